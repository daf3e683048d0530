/*
 * Message queue that dispatches each posted message at once on the posting thread instead of
 * holding it.
 */
package torvator;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;
import com.aldavik.dds.services.logging.BDLSLogger;

public class ImmediateMessageQueue implements MessageQueue {

  @Override
  public void postMessage(Message msg) {
    try {
      msg.dispatch();
    } catch (InterruptedException e) {
      BDLSLogger.getInstance().log("[IMQ]Exception", e);
      // Restores the interrupt flag that catching InterruptedException cleared, so callers still
      // see the interruption.
      Thread.currentThread().interrupt();
    }
  }
}

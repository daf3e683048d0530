/*
 * Turns each completed media selection into a SelectEventMessage posted on the given queue, so
 * handling happens where that queue's messages are processed rather than inside the listener
 * callback.
 */
package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import javax.tv.media.MediaSelectEvent;
import javax.tv.media.MediaSelectListener;

class MediaSelectForwarder implements MediaSelectListener {
    private final MessageQueue messageQueue;
    
    public MediaSelectForwarder(MessageQueue messageQueue) {
        this.messageQueue = messageQueue;
    }
    
    public void selectionComplete(MediaSelectEvent evt) {
        messageQueue.postMessage(new SelectEventMessage(evt));
    }
}

// Stand-in for com.bydeluxe.bluray.msg.MessageQueue, an outside library that no registry serves (stubs/).
package com.bydeluxe.bluray.msg;

/**
 * Takes messages for later dispatch.
 */
public interface MessageQueue {
    void postMessage(Message m);
}

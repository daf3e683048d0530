// Stand-in for com.bydeluxe.bluray.msg.Message, an outside library that no registry serves (stubs/).
package com.bydeluxe.bluray.msg;

/**
 * A unit of work posted on a MessageQueue and run later by the queue's consumer.
 */
public interface Message {
    void dispatch() throws InterruptedException;
}

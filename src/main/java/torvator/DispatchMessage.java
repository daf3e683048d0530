/*
 * A queued message that, when dispatched, calls its handler's handleMessage with the type,
 * parameter and throwable fixed at construction; toString shows only the handler.
 */
package torvator;

import com.bydeluxe.bluray.msg.Message;

class DispatchMessage implements Message {
    
    private final MessageHandler handler;
    private final int messageType;
    private final Object param;

    private final Throwable exception;

    public DispatchMessage(MessageHandler handler, int messageType, Object param, Throwable exception) {
        this.handler = handler;
        this.messageType = messageType;
        this.param = param;
        this.exception = exception;
    }

    public void dispatch() throws InterruptedException {
        handler.handleMessage(messageType, param, exception);
    }

    public String toString()
    {
        return String.valueOf(handler);
    }
}

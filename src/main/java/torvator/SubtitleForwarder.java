package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import java.util.EventObject;

import org.dvb.media.SubtitleListener;

/**
 * Forwards SubtitleListener.subtitleStatusChanged events onto a MessageQueue
 * as EventMessages.
 */
class SubtitleForwarder implements SubtitleListener
{
    /**
     * The MessageQueue to forward the events onto.
     */
    private final MessageQueue queue;

    /**
     * Creates a SubtitleForwarder which forwards onto the specified
     * MessageQueue.
     *
     * @param queue the MessageQueue to forward the events onto.
     */
    public SubtitleForwarder(MessageQueue queue)
    {
        // Events arrive on the platform's thread and are only posted here, so they are handled
        // later on the application thread.
        this.queue = queue;
    }   

    // Specified by SubtitleListener
    public void subtitleStatusChanged(EventObject evt)
    {
        // The queue's own postMessage is relied on to be callable from this thread.
        queue.postMessage(new EventMessage(evt));
    }   
}

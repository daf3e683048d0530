package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;

/**
 * Forwards playback mark and play item events to a message queue.
 */
class PlaybackEventForwarder implements PlaybackListener {
	private final MessageQueue queue;
	
	public PlaybackEventForwarder(MessageQueue queue) {
		this.queue = queue;
	}
	
	/**
	 * Called on the playback thread; the queue decides where the wrapped event is handled.
	 */
	public void markReached(PlaybackMarkEvent event) {
		queue.postMessage(new PlaybackMarkMessage(event));
	}
	
	public void playItemReached(PlaybackPlayItemEvent event) {
		queue.postMessage(new PlayItemMessage(event));
	}
}

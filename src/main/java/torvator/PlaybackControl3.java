/*
 * Each method is one player notification: start, stopping, stop at time, angle, audio and subtitle
 * changes, marks, rate, play item, data starvation, withdrawn resources, presentation, prefetch,
 * duration, end of media and media time.
 */
package torvator;

import org.davic.media.MediaTimePositionChangedEvent;

/**
 * Callbacks for the player's events, called by PlayerController on the application thread.
 */
public interface PlaybackControl3
{
  public void onStart();
  public void onStopping();
  public void onStopAtTime();
  public void onAngleChanged(int angle);
  public void onAudioStreamChanged(int stream);
  public void onMark(int mark);
  public void onSubtitleChanged(int stream, boolean subtitlingOn);
  public void onRateChange();
  public void onPlayItem(int playItem);
  public void onDataStarved();
  public void onResourceWithdrawn();
  public void onMediaPresented();
  public void onPrefetchComplete();
  public void onDurationUpdate(long duration);
  public void onEndOfMedia();
  public void onMediaTimeChanged(MediaTimePositionChangedEvent e);
}

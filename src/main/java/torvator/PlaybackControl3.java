package torvator;

import org.davic.media.MediaTimePositionChangedEvent;

/**
 * Playback operations and position-change callback.
 */
public interface PlaybackControl3
{
  public void start();
  public void stop();
  public void pause();
  public void setRate(int rate);
  public void setVolume(int volume);
  public void setSpeed(int speed);
  public void setMuted(int mutestate, boolean fade);
  public void resume();
  public void setPosition(int position);
  public void reset();
  public void release();
  public void refresh();
  public void prepare();
  public void seekTo(long time);
  public void finish();
  public void onPositionChanged(MediaTimePositionChangedEvent e);
}

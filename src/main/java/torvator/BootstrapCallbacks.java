/*
 * Services a bootstrap updater asks of its host: listener, disc metadata, PRF location, message
 * queue, logging, UI messages, and notices of completion, failure, no update or a silent download
 * being ready.
 */
package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

public interface BootstrapCallbacks
{
	public DownloadListener getDownloadListener();
	public TitleMetadata getDiscInfo();
	public String getPRFLocation();
	public MessageQueue getBootstrapMessageQueue();
	public void bsLog(String message);
	public void bsLog(String message, Throwable e);
	public void bsLog(Throwable e);
	public void showUIMessage(ActionBase action, EventRegistry layout);

	public void notifyUpdateComplete(int value);
	public void notifyFailed();
	public void notifyNoUpdate();

	public void notifySilentDownloadReady();
}

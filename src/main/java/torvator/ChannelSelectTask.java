/*
 * A background task that asks the display from the service locator to select a channel;
 * setChannelId must be called before it runs, or the id is 0. Its listener hooks do nothing.
 */
package torvator;

public class ChannelSelectTask extends BaseTask implements Listener {
    private long channelId;

    public Object doInBackground() throws Exception {
        ServiceLocator.getInstance().getDisplay().selectChannel(channelId);
        return null;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void onEvent(Object event) {}

    public void onStart() {}

    public void onStop() {}
}

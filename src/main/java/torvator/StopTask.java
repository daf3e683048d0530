package torvator;

/**
 * Stops playback on an event or on start, then runs the pending end callback and cleans up the
 * media host.
 */
public class StopTask extends BaseTask implements Listener {
    
    private LiveLookup mediaHost;

    public StopTask() {
    }
    
    /**
     * The shared graphics are held only while playback starts; the measured time is never used.
     */
    public Object prepareAndLoad() throws Exception {
        long start = System.currentTimeMillis();
        LiveLookup.getSharedGraphics();
        ServiceLocator.getInstance().getPlayback().start();
        LiveLookup.disposeSharedGraphics();
        long realizeTime = System.currentTimeMillis() - start;
        return null;
    }
    
    public void onEvent(Object resourceObj) {
        if (ScreenManager.instance().getTimeView() != null) {
            ScreenManager.instance().getTimeView().reset();
        }
        if (ScreenManager.instance().getHelpView() != null) {
            ScreenManager.instance().getHelpView().reset();
        }
        ServiceLocator.getInstance().getPlayback().stop();
        notifyListener();
        // mediaHost is never assigned in this class, so it must be set before these callbacks run.
        mediaHost.cleanup();
    }
    
    public void onStart() {
        notifyListener();
        mediaHost.cleanup();
    }

    public void onStop() {
    }    
    
    private void notifyListener() {
        CompletionCallback cb = mediaHost.getPendingHandler();
        if (cb != null) {
            cb.onEnd();
        }
    }
}

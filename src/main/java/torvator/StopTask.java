package torvator;

/**
 * Stops playback on an event or on start, then runs the pending end callback and cleans up the
 * media host.
 */
public class StopTask extends BaseTask implements Listener {
    
    private LiveLookup mediaHost;

    public StopTask() {
    }

    public StopTask(LiveLookup mediaHost) {
        this.mediaHost = mediaHost;
    }
    
    /**
     * The shared graphics are held only while playback starts; the measured time is never used.
     */
    public Object doInBackground() throws Exception {
        long start = System.currentTimeMillis();
        LiveLookup.getSharedGraphics();
        try {
            ServiceLocator.getInstance().getPlayback().start();
        } finally {
            LiveLookup.disposeSharedGraphics();
        }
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
        mediaHost.clearPendingHandler();
    }
    
    public void onStart() {
        notifyListener();
        mediaHost.clearPendingHandler();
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

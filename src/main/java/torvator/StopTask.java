package torvator;

/**
 * Stops playback on an event or on start, then runs the pending end callback and clears the
 * lookup's pending handler.
 */
public class StopTask extends BaseTask implements Listener {
    
    private LiveLookup lookup;

    public StopTask() {
    }

    public StopTask(LiveLookup lookup) {
        this.lookup = lookup;
    }
    
    /**
     * The shared graphics are held only while playback starts.
     */
    public Object doInBackground() throws Exception {
        LiveLookup.getSharedGraphics();
        try {
            ServiceLocator.getInstance().getPlayback().start();
        } finally {
            LiveLookup.disposeSharedGraphics();
        }
        return null;
    }
    
    public void onEvent(Object result) {
        if (ScreenManager.instance().getTimeView() != null) {
            ScreenManager.instance().getTimeView().reset();
        }
        if (ScreenManager.instance().getHelpView() != null) {
            ScreenManager.instance().getHelpView().reset();
        }
        ServiceLocator.getInstance().getPlayback().stop();
        notifyListener();
        lookup.clearPendingHandler();
    }
    
    public void onStart() {
        notifyListener();
        lookup.clearPendingHandler();
    }

    public void onStop() {
    }    
    
    private void notifyListener() {
        CompletionCallback cb = lookup.getPendingHandler();
        if (cb != null) {
            cb.onEnd();
        }
    }
}

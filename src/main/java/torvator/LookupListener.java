package torvator;

/**
 * Listener for lookup region status, entry and bounds changes.
 */
public interface LookupListener
{
    void onStatusChanged(LayeredRegion activeRegion, int type);
    void onEntryChanged(LayeredRegion activeRegion);
    void onRegionChanged(int rx, int ry, int rw, int rh);
}

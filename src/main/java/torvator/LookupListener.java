/*
 * Receives regions added with a type, removed, and changed bounds.
 */
package torvator;

public interface LookupListener
{
    void addRegion(LayeredRegion activeRegion, int type);
    void removeRegion(LayeredRegion activeRegion);
    void onRegionChanged(int x1, int y1, int x2, int y2);
}

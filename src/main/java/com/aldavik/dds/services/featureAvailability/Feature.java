/*
 * Pairs a feature key string with an integer gpr value and a mutable enabled flag, with one shared
 * static instance per key. The enabled flag starts false and changes only through setEnabled.
 * Because the static instances are shared, enabling one is seen by every holder of that reference.
 */
package com.aldavik.dds.services.featureAvailability;

public class Feature
{
    // keys of features
    public static final String DIGITAL_COPY = "PBDigitalCopy";
    public static final String PREROLL = "PreRoll";
    public static final String LIVE_EXTRAS = "LiveExtras";
    public static final String POCKET_BLU_REMOTE = "PocketBlu";
    public static final String LIVE_LOOKUP = "LiveLookup";
    public static final String ANALYTICS = "analytics";
    
    // feature availability
    public static final Feature FEATURE_PREROLL = new Feature(1200, PREROLL);
    public static final Feature FEATURE_POCKET_BLU_REMOTE = new Feature(1201, POCKET_BLU_REMOTE);
    public static final Feature FEATURE_DIGITAL_COPY = new Feature(1202, DIGITAL_COPY);
    public static final Feature FEATURE_LIVE_EXTRAS = new Feature(1203, LIVE_EXTRAS);
    public static final Feature FEATURE_LIVE_LOOKUP = new Feature(1204, LIVE_LOOKUP);
    public static final Feature FEATURE_ANALYTICS = new Feature(1205, ANALYTICS);

    private String name;
    /**
     * Set only at construction; the static instances use consecutive values 1200 to 1205.
     */
    private int gpr;
    private boolean enabled;
    
    public Feature(int gpr_, String name_)
    {
        gpr = gpr_;
        name = name_;
    }
    
    public int getGPR()
    {
        return gpr;
    }
    
    public boolean isEnabled()
    {
        return enabled;
    }
    
    public void setEnabled(boolean enabled_)
    {
        enabled = enabled_;
    }
    
    public String getName()
    {
        return name;
    }
}

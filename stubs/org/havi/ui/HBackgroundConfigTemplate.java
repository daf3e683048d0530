// Stand-in for the Blu-ray player's BD-J platform class org.havi.ui.HBackgroundConfigTemplate (stubs/: the platform stand-in).
package org.havi.ui;

import java.util.Hashtable;

/**
 * The features a background configuration is asked for, each with a priority
 * (1 = required, 2 = preferred, 3 = don't care, 4 = preferred not, 5 = required not).
 */
public class HBackgroundConfigTemplate {
    private final Hashtable preferences = new Hashtable();

    public void setPreference(int preference, int priority) {
        preferences.put(new Integer(preference), new Integer(priority));
    }

    int getPreferencePriority(int preference) {
        Integer priority = (Integer) preferences.get(new Integer(preference));
        return priority == null ? 3 : priority.intValue();
    }
}

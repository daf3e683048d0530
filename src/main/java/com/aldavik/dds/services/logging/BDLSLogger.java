/*
 * Lazily created singleton that passes each log call to its registered listeners in the order they
 * were added, skipping any whose isLoggingEnabled returns false. Listeners are held in an untyped
 * list and cast back on each call. Null listeners are ignored by both add and remove.
 */
package com.aldavik.dds.services.logging;

import java.util.ArrayList;

public class BDLSLogger
{
    private static BDLSLogger instance;
    
    private ArrayList listeners = new ArrayList();
    
    public static BDLSLogger getInstance()
    {
        if (instance == null)
        {
            instance = new BDLSLogger();
        }
        return instance;
    }
    
    public void log(String string)
    {
        // The size is read on every pass, so adding or removing a listener inside a callback
        // changes which listeners this loop reaches.
        for (int i = 0; i < listeners.size(); i++)
        {
            BDLSLogListener aListener = (BDLSLogListener)listeners.get(i);
            if (aListener.isLoggingEnabled())
            {
                aListener.log(string);
            }
        }
    }
    
    public void log(Throwable throwable)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            BDLSLogListener aListener = (BDLSLogListener)listeners.get(i);
            if (aListener.isLoggingEnabled())
            {
                aListener.log(throwable);
            }
        }
    }
    
    public void log(String string, Throwable throwable)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            BDLSLogListener aListener = (BDLSLogListener)listeners.get(i);
            if (aListener.isLoggingEnabled())
            {
                aListener.log(string, throwable);
            }
        }
    }
    
    public void addLogListener(BDLSLogListener listener)
    {
        if (listener != null)
        {
            // Duplicates are allowed, so a listener added twice receives each message twice.
            listeners.add(listener);
        }
    }
    
    public void removeLogListener(BDLSLogListener listener)
    {
        if (listener != null)
        {
            // ArrayList.remove drops only the first equal entry, so one copy of a duplicate stays
            // registered.
            listeners.remove(listener);
        }
    }
}

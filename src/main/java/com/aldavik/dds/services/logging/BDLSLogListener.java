/*
 * Receives log output; BDLSLogger checks isLoggingEnabled before each call and skips disabled
 * listeners.
 */
package com.aldavik.dds.services.logging;

public interface BDLSLogListener
{
    public boolean isLoggingEnabled();
    
    public void log(String string);
    
    public void log(String string, Throwable throwable);
    
    public void log(Throwable throwable);
}

/*
 * Runs an update check and download through the inherited downloader and turns each outcome into
 * an UpdaterCommunicator status. makeRequest sets the success and failure titles, marks the
 * request pending and starts the updater. The base class then calls the notify and onDownload
 * methods. Each of these records a status and, unless events are ignored, forwards it to the
 * communicator. The latest status and target title stay readable through getters, so a caller that
 * ignored events can still poll them. Log calls from the base class go to the shared BDLSLogger.
 */
package com.aldavik.dds.services.bootstrap;

import torvator.ActionBase;
import torvator.BootstrapDownloader;
import torvator.EventRegistry;

import com.bydeluxe.bluray.msg.MessageQueue;
import com.aldavik.dds.services.logging.BDLSLogger;

public class UpdaterController extends BootstrapDownloader
{
    private String prfLocation;
    private UpdaterCommunicator communicator;
    /**
     * Latest status code. It is still written while events are ignored, so getUpdateStatus stays
     * current.
     */
    private int updateStatus;
    /**
     * Stays -1 until showUIMessage or notifyUpdaterUpdateComplete sets a title.
     */
    private int targetTitle;
    /**
     * When true, callbacks still change the status but do not call the communicator.
     */
    private boolean eventsIgnored;

    public UpdaterController(UpdaterCommunicator communicator_, MessageQueue mq, String prfLocation_)
    {
        super(mq);
        updateStatus = UpdaterCommunicator.UNATTEMPTED;
        targetTitle = -1;
        eventsIgnored = false;
        communicator = communicator_;
        prfLocation = prfLocation_;
    }
    
    public void makeRequest()
    {
        // Titles are set before execute so the updater already has them for whichever result it
        // reaches.
        setupTitles();
        updateStatus = UpdaterCommunicator.RESPONSE_PENDING;
        updater.execute();
    }
    
    public void terminateDownload()
    {
        // Cancels an active download first, if one exists, then aborts the updater itself.
        if (updater.getActiveDownload() != null)
        {
            updater.getActiveDownload().cancel();
        }
        updater.abort();
    }
    
    public int getTargetTitle()
    {
        return targetTitle;
    }
    
    public int getUpdateStatus()
    {
        return updateStatus;
    }
    
    public void ignoreEvents()
    {
        eventsIgnored = true;
    }
    
    public void unignoreEvents()
    {
        eventsIgnored = false;
    }
    
    public void startDownload()
    {
        // The status is set before the base download starts, so a completion callback that fires
        // during that call is not overwritten afterwards.
        updateStatus = UpdaterCommunicator.DOWNLOAD_IN_PROGRESS;
        super.startDownload();
    }
    
    /* (non-Javadoc)
     * @see torvator.BootstrapDownloader#setupTitles()
     */
    protected void setupTitles()
    {
        setSuccessTitle(65);
        setFailureTitle(0);
    }
    
    public String getPRFLocation()
    {
        return prfLocation;
    }
    
    public void showUIMessage(ActionBase action, EventRegistry registry)
    {
        // Unlike the other callbacks, this one also changes the target title.
        targetTitle = 89;
        updateStatus = UpdaterCommunicator.UPDATE_SHOW_UI;
        if (!eventsIgnored)
        {
            communicator.updaterComplete(updateStatus);
        }
    }
    
    public void notifyFailed()
    {
        updateStatus = UpdaterCommunicator.UPDATE_FAILED;
        if (!eventsIgnored)
        {
            communicator.updaterComplete(updateStatus);
        }
    }
    
    public void notifyNoUpdate()
    {
        updateStatus = UpdaterCommunicator.NO_UPDATE;
        if (!eventsIgnored)
        {
            communicator.updaterComplete(updateStatus);
        }
    }
    
    public void notifySilentDownloadReady()
    {
        updateStatus = UpdaterCommunicator.UPDATE_READY_TO_DOWNLOAD;
        if (!eventsIgnored)
        {
            communicator.updaterComplete(updateStatus);
        }
    }
    
    public void onDownloadCancelled()
    {
        updateStatus = UpdaterCommunicator.UPDATE_FAILED;
        if (!eventsIgnored)
        {
            communicator.updaterComplete(updateStatus);
        }
    }
    
    public void onDownloadComplete()
    {
        updateStatus = UpdaterCommunicator.DOWNLOAD_COMPLETE;
        if (!eventsIgnored)
        {
            communicator.updaterComplete(updateStatus);
        }
    }
    
    public void notifyUpdaterUpdateComplete(final int resultTitle)
    {
        targetTitle = resultTitle;
        updateStatus = UpdaterCommunicator.UPDATE_SUCCESSFUL;
        if (!eventsIgnored)
        {
            communicator.updaterComplete(updateStatus);
        }
    }

    /**
     * Progress reports are ignored.
     */
    public void updateProgress(long newProgress) { }

    public void bsLog(String string)
    {
        BDLSLogger.getInstance().log(string);
    }

    public void bsLog(String string, Throwable throwable)
    {
        BDLSLogger.getInstance().log(string, throwable);
    }

    public void bsLog(Throwable throwable)
    {
        BDLSLogger.getInstance().log(throwable);
    }
    
    public void apply()
    {
        finishDownload();
    }
}

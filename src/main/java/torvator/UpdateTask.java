/*
 * Downloads an update package. downloadFiles walks the controller's disc info entries, resolves
 * each path inside the work directory and fetches it through a Connector watchdog with a per-file
 * timeout, unpacking zip entries as they arrive. For update.prp the template version is read
 * before and after its download, and a preroll.zip template is put aside and fetched at the end
 * only when those versions differ. complete turns the run's final state into listener or
 * controller calls, cancel stops a running download, and requestVfsUpdate hands the manifest and
 * signature files to the Blu-ray VFS.
 */
package torvator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.bluray.vfs.PreparingFailedException;
import org.bluray.vfs.VFSManager;

public class UpdateTask implements BackgroundTask {
    
    private TorvaTorController mContext;
    /**
     * Performs every download and is told to stop by cancel.
     */
    private Connector mWatchdog;
    private DownloadListener mListener;
    /**
     * Taken from the entry marked isBumf; read by requestVfsUpdate.
     */
    private File manifestFile;
    
    /**
     * Taken from the entry marked isBusf; read by requestVfsUpdate.
     */
    private File signatureFile;
    
    /**
     * The last preroll.zip entry seen; null means no template step.
     */
    private DiscInfo2 mTemplate;
    
    /**
     * The two defaults differ, so with no update.prp at all the versions never match and any
     * template entry is fetched.
     */
    private String mPrevTemplateVersion = "no previousTemplateVersion";
    
    private String mServerTemplateVersion = "serverTemplateVersion";
    
    /**
     * volatile so a value written by cancel on one thread is seen when complete reads it on
     * another.
     */
    private volatile boolean mCancelled;
    
    public UpdateTask(TorvaTorController context, DownloadListener listener) {
        mContext = context;
        mListener = listener;
        mWatchdog = new Connector();
    }
    
    public int getOrder() {
        return 0;
    }
    
    public Object runTask() throws Throwable {
        downloadFiles();
        return null;
    }
    
    /**
     * States handled: 0 logs pending, 1 is success, 2 is cancelled, 3 is error; any other value is
     * only logged.
     */
    public void complete(int state, Object result, Throwable t) {
        mContext.getTorvaTor().bsLog("Download Process completed");
        mContext.getTorvaTor().bsLog("State: " + state);
        switch (state) {
        case 0:
            mContext.getTorvaTor().bsLog("Download Task is pending!");
            break;
        case 2:
            mContext.getTorvaTor().bsLog("Download Task was cancelled!");
            mContext.cleanup();
            break;
        case 1:
            // A run that returned normally can still carry a cancel, e.g. after a failed zip
            // extract set mCancelled, and then cleans up instead of reporting success.
            if (mCancelled) {
                mContext.getTorvaTor().bsLog("Download Task was cancelled!");
                mContext.cleanup();
                break;
            }
            mContext.getTorvaTor().bsLog("Download Task Completed Successfully!");
            mListener.onDownloadComplete();
            break;
        case 3:
            // Error stats are sent even when the error came from a cancel.
            reportStats(false, "DownloadError");
            if (mCancelled) {
                mContext.getTorvaTor().bsLog("Download Task was cancelled!");
                mContext.cleanup();
                break;
            }
            // Exceptions go to the listener; a null or non-Exception throwable aborts the
            // controller.
            if (t instanceof Exception) {
                mListener.onDownloadError((Exception) t);
            } else {
                mContext.getTorvaTor().bsLog("Download Task had an error!", t);
                mContext.abort();
            }
            break;
        }
    }
    
    public void cancel() {
        // The flag is set before the watchdog stops, so a blocking download that returns early and
        // throws "Cancelled" ends in cleanup.
        mCancelled = true;
        mWatchdog.stopDownloading();
    }
    
    public void downloadFiles() throws IOException {
        ArrayList entries = mContext.getDiscInfo().getEntries();
        String workDir = mContext.getWorkDir();
        // The watchdog and the extractor both report progress to the same listener.
        mWatchdog.setProgressListener(mListener);
        ZipExtractor ze = new ZipExtractor(0, workDir);
        ze.setProgressListener(mListener);
        int numFiles = entries.size();
        for (int i = 0; i < numFiles; i++) {
            DiscInfo2 entry = (DiscInfo2) entries.get(i);
            // Throws IOException for a path resolving outside the work directory, which ends the
            // whole run.
            File outFile = resolveInWorkDir(workDir, entry.getPath());
            if (entry.getPath().endsWith("update.prp")) {
                // Reads the local copy's version before it is overwritten; a missing file leaves
                // the default.
                readTemplateVersion(outFile, true);
            }
            // Matched case-insensitively, e.g. Preroll.ZIP; such entries are not downloaded inside
            // the loop.
            if (entry.getPath().toLowerCase().endsWith("preroll.zip")) {
                setTemplateEntry(entry);
            } else {
                if (entry.isBumf()) {
                    manifestFile = outFile;
                }
                if (entry.isBusf()) {
                    signatureFile = outFile;
                }
                setTimeout(entry);
                // download returns false when stopped; turning that into an IOException ends the
                // loop at once.
                if (!mWatchdog.download(entry.getUrl(), outFile)) {
                    throw new IOException("Cancelled");
                }
                if (entry.getPath().endsWith("update.prp")) {
                    // Now reads the downloaded copy's version, then adds the package version
                    // fields to the file.
                    readTemplateVersion(outFile, false);
                    writeVersionProperties(outFile);
                }
                if (entry.isZip()) {
                    // A failed extract stops the loop and skips the template, returning normally
                    // with mCancelled set.
                    if (!ze.extract(entry)) {
                        reportStats(false, "zipError");
                        mListener.onDownloadCancelled();
                        mCancelled = true;
                        return;
                    }
                }
            }
        }
        // The template is handled last, after every other entry succeeded.
        if (mTemplate != null) {
            unzipTemplate();
        }
    }
    
    private void writeVersionProperties(File inFile) {
        // store version id whenever we have an app update
        try {
            // The properties are read fully and the file closed before it is reopened for writing,
            // because FileOutputStream truncates it.
            FileInputStream fis = new FileInputStream(inFile);
            Properties update = new Properties();
            try {
                update.load(fis);
                update.setProperty("packageVersion", mContext.getDiscInfo()
                        .getVersion());
                mContext.getTorvaTor().bsLog(
                        "Writing package version "
                              + mContext.getDiscInfo().getVersion());
                update.setProperty("versionId", mContext.getDiscInfo()
                        .getVersionId());
                mContext.getTorvaTor().bsLog(
                        "Writing versionId guid "
                                + mContext.getDiscInfo().getVersionId());
            } finally {
                fis.close();
            }
            FileOutputStream out = new FileOutputStream(inFile);
            FilterOutputStream os = new BufferedOutputStream(out);
            try {
                update.store(os, "Update Properties");
            } finally {
                out.close();
                os.close();
            }
        } catch (Exception e) {
            // Any failure is logged and reported, but the download run goes on.
            mContext.getTorvaTor().bsLog(
                    "Fatal error! Unable to write versionId to update.prp", e);
            reportStats(false, "versionError");
        }
    }
    
    /**
     * Arms the watchdog for one entry's download. Timeout grows with the entry size, with a floor
     * of 5 s: size 150000 gives 10000 ms, size 30000 gives 2000 and is raised to 5000. A
     * non-numeric size throws NumberFormatException and ends the download.
     */
    private void setTimeout(DiscInfo2 entry) {
        // Multiplying before dividing keeps precision, e.g. size 14999 gives 999 ms rather than 0
        // before the floor applies.
        long timeout = Math.max(Long.parseLong(entry.getSize()) * 1000
                / 15000, 5000);
        mWatchdog.setTimeoutMs(timeout);
        mContext.getTorvaTor().bsLog(
                "File time out set to: " + timeout + " for file: "
                        + entry.getUrl());
    }
    
    private void setTemplateEntry(DiscInfo2 entry) {
        mTemplate = entry;
    }
    
    private static File resolveInWorkDir(String workDir, String path)
            throws IOException {
        // The canonical form of workDir/. resolves links and dots, giving a base to compare
        // against.
        File base = new File(workDir, ".").getCanonicalFile();
        File file = new File(workDir, path);
        String prefix = base.getPath();
        // The trailing separator stops a sibling such as work2 from matching the base work.
        if (!prefix.endsWith(File.separator)) {
            prefix += File.separator;
        }
        // e.g. ../x canonicalises outside the base and is rejected; otherwise the non-canonical
        // file is returned.
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid path: " + path);
        }
        return file;
    }
    
    private void readTemplateVersion(File inFile, boolean before) {
        // Without a file the version field keeps its current value.
        if (!inFile.exists()) {
            return;
        }
        try {
            FileInputStream fis = new FileInputStream(inFile);
            try {
                Properties update = new Properties();
                update.load(fis);
                if (before) {
                    // A file with no templateVersion key gives none.
                    mPrevTemplateVersion = update.getProperty("templateVersion",
                            "none");
                } else {
                    mServerTemplateVersion = update.getProperty("templateVersion",
                            "none");
                }
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            // Read errors are only logged and the versions stay as they were.
            mContext.getTorvaTor().bsLog(e);
        }
    }
    
    private void unzipTemplate() {
        try {
            // Equal versions skip the template entirely, including its download.
            if (!mServerTemplateVersion.equals(mPrevTemplateVersion)) {
                mContext.getTorvaTor().bsLog(
                        "New template detected, unzipping...");
                ZipExtractor ze = new ZipExtractor(0, mContext.getWorkDir());
                ze.setProgressListener(mListener);
                File outFile = resolveInWorkDir(mContext.getWorkDir(),
                        mTemplate.getPath());
                setTimeout(mTemplate);
                // A cancel, timeout or failed extract ends in the catch below, without feed.prp.
                if (!mWatchdog.download(mTemplate.getUrl(), outFile)
                        || !ze.extract(mTemplate)) {
                    throw new IOException("Template not updated");
                }
                // feed.prp is written only after the template has downloaded and extracted.
                writeFeedProperties();
            }
        } catch (Exception e) {
            mContext.getTorvaTor().bsLog(e);
            reportStats(false, "templateError");
            // Any template failure reports stats, tells the listener the download was cancelled
            // and sets mCancelled, so a following success state cleans up.
            mListener.onDownloadCancelled();
            mCancelled = true;
        }
    }
    
    private void writeFeedProperties() {
        try {
            File feedPrp = new File(mContext.getWorkDir(), "feed.prp");
            FileOutputStream fos = new FileOutputStream(feedPrp);
            FilterOutputStream os = new BufferedOutputStream(fos);
            try {
                Properties feed = new Properties();
                // Records the disc info version as bootloaderVersion in feed.prp in the work
                // directory.
                feed.setProperty("bootloaderVersion", String.valueOf(mContext
                        .getDiscInfo().getVersion()));
                feed.store(os, "Properties for Media Feed API");
            } finally {
                fos.close();
                os.close();
            }
        } catch (Exception e) {
            // A failed write is only logged.
            mContext.getTorvaTor().bsLog("Unable to write file feed.prp", e);
        }
    }
    
    /**
     * Hands the manifest and signature files to the VFS; needs downloadFiles to have set both,
     * otherwise the NullPointerException ends in cleanup.
     */
    public void requestVfsUpdate() {
        try {
            mContext.getTorvaTor().bsLog(
                    "BUMF: " + manifestFile.getAbsolutePath());
            mContext.getTorvaTor().bsLog(
                    "BUSF: " + signatureFile.getAbsolutePath());
            VFSManager.getInstance().requestUpdating(
                   manifestFile.getAbsolutePath(),
                   signatureFile.getAbsolutePath(), true);
            // The update is marked, success reported and the target title passed on only after
            // requestUpdating returned without throwing.
            mContext.markVfsUpdate();
            reportStats(true, null);
            mContext.getTorvaTor().notifyUpdateComplete(
                    mContext.getDiscInfo().getTargetTitle());

        } catch (PreparingFailedException pfe) {
            System.out
                    .println("----------PreparingFailedException while requestUpdating-----------");
            mContext.getTorvaTor()
                    .bsLog("echo----------PreparingFailedException while requestUpdating-----------");
            // A VFS preparation failure is reported as PFE before cleanup.
            reportStats(false, "PFE");
            mContext.cleanup();
        } catch (Exception e) {
            mContext.getTorvaTor().bsLog("failed to perform VFS update", e);
            mContext.cleanup();
        }
    }
    
    private void reportStats(boolean success, String info) {
        // Sends one statistics report; code 100 is logged as complete, and any other code or an
        // exception only logs a problem and never reaches the caller.
        StatsReporter reporter = new StatsReporter(mContext, success, info);
        try {
            Status status = reporter.report();
            if (status.getCode() == 100) { 
                mContext.getTorvaTor().bsLog("Report Stats Complete");
            } else {
                mContext.getTorvaTor().bsLog("Problem Reporting Stats");
            }
        } catch (Exception e) {
            mContext.getTorvaTor()
                    .bsLog("Problem Reporting Stats", e);
        }
    }
}

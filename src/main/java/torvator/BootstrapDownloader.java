/*
 * Drives a bootstrap update. startDownload either starts the TorvaTorController or, when the
 * disc's update mode is not "0", goes straight to completion, which reverts to the saved
 * bootloader package and reports 89. After a real download, finishDownload copies the current
 * bumf.xml and bumf.sf to common/boot.xml and boot.bin; a later revert stages those copies in temp
 * and hands them to VFSManager.requestUpdating. Success and failure titles are kept in player
 * registers, and logging, UI and outcome notices are left to subclasses.
 */
package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import java.io.File;
import java.io.IOException;

import org.bluray.system.RegisterAccess;
import org.bluray.vfs.VFSManager;

public abstract class BootstrapDownloader implements BootstrapCallbacks, DownloadListener
{
	protected TitleMetadata discInfo;
	protected TorvaTorController updater = null;
	protected MessageQueue messageQueue;

	/**
	 * discInfo is set before the controller is built, and the controller gets this object as its
	 * callbacks.
	 */
	public BootstrapDownloader(MessageQueue mq)
	{
		messageQueue = mq;
		discInfo = new BootstrapDiscInfo();
		updater = new TorvaTorController(this, null);
	}

	public DownloadListener getDownloadListener()
	{
		return this;
	}

	public String getResourceDirName()
	{
		return "88889";
	}

	public TitleMetadata getDiscInfo()
	{
		return discInfo;
	}

	public final MessageQueue getBootstrapMessageQueue()
	{
		return messageQueue;
	}

	/**
	 * The passed value, the update's target title, is handed on to the subclass.
	 */
	public final void notifyUpdateComplete(int value)
	{
		notifyUpdaterUpdateComplete(value);
	}

	/**
	 * When no download is due, completion runs at once, so finishDownload takes its revert branch.
	 */
	protected void startDownload()
	{
		if (shouldDownload())
		{
			updater.startDownload();
		}
		else
		{
			onDownloadComplete();
		}
	}

	protected boolean shouldDownload()
	{
		// Only the exact string "0" enables downloading; a null mode throws NullPointerException.
		return discInfo.getUpdateMode().equals("0");
	}

	/**
	 * Stages common/boot.xml and boot.bin in temp and requests a VFS update to them; with no
	 * common boot.xml it requests an update with null paths, meaning the disc package. Every path
	 * that reaches requestUpdating then counts a revert.
	 */
	protected void revertToBootloader()
	{
		bsLog("Reverting to bootloader package...");

		try
		{

			File bumfPath = new File(updater.getBindingUnitPath());
			File commonBUPath = new File(bumfPath, "common");
			File tempBUPath = new File(bumfPath, "temp");

			// Make sure we have temp directory
			if (!tempBUPath.exists())
			{
				// The copies below need the temp directory to exist.
				tempBUPath.getAbsoluteFile().mkdirs();
			}

			// Check that we have common xml files and copy them to temp location
			File commonXml = new File(commonBUPath, "boot.xml");
			File tempXml = new File(tempBUPath, "boot.xml");
			File commonSig = new File(commonBUPath, "boot.bin");
			File tempSig = new File(tempBUPath, "boot.bin");

			if(!commonXml.exists())
			{
				// If the boot.xml doesn't exist in the common directory, then there is no previous BOOT package. Revert to disc package.
				bsLog("No previous bootloader package found, reverting to disc package.");
				VFSManager.getInstance().requestUpdating(null,null,true);
				updater.countRevert();
			}
			else
			{

				// A failing copy throws into the catch, which falls back to the disc package; the
				// existence checks after a successful copy only log.
				FileUtils.copyFile(commonXml, tempXml);
				FileUtils.copyFile(commonSig, tempSig);

				if (tempXml.exists() == false)
				{
					bsLog( "boot.xml file does not exist in " + tempBUPath.getAbsolutePath());
				}
				if (tempSig.exists() == false)
				{
					bsLog("boot.bin file does not exist in " + tempBUPath.getAbsolutePath());
				}

				bsLog("Request Updating to Bootloader BUMF");
				bsLog("bumf path " + tempXml.getAbsolutePath());
				bsLog("busf path " + tempSig.getAbsolutePath());
				VFSManager.getInstance().requestUpdating(tempXml.getAbsolutePath(),
				                                                tempSig.getAbsolutePath(), true);
				updater.countRevert();
			}

		}
		catch (Exception ex)
		{
			bsLog("Exception during revert process:");
			bsLog(ex);
			bsLog("Attempting revert to disc package...");
			try
			{
				VFSManager.getInstance().requestUpdating(null, null, true);
				updater.countRevert();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Runs after the fallback whether or not its own requestUpdating succeeded.
			updater.clearVfsUpdate();
		}
	}

	public void onDownloadComplete()
	{
		bsLog("DownloadListener:: onDownloadComplete!");
		finishDownload();
	}

	/**
	 * With a download, the current package is backed up before stopDownload; without one, the
	 * revert runs before the subclass is told 89.
	 */
	protected void finishDownload()
	{
		if (shouldDownload())
		{
			backupBootFiles();
			updater.stopDownload();
		}
		else
		{
			// otherwise go back to the bootloader package
			revertToBootloader();
			notifyUpdaterUpdateComplete(89);
		}
	}

	/**
	 * Fills common/ with the files revertToBootloader later restores from; with no bumf.xml there
	 * is nothing to save and common/ stays as it was.
	 */
	protected void backupBootFiles()
	{
		File bumfPath = new File(updater.getBindingUnitPath());
		File commonBUPath = new File(bumfPath, "common");
		commonBUPath.mkdirs();

		File commonXml = new File(commonBUPath, "boot.xml");
		File commonSig = new File(commonBUPath, "boot.bin");

		File currentXml = new File(bumfPath, "bumf.xml");
		File currentSig = new File(bumfPath, "bumf.sf");

		if(!currentXml.exists())
		{
			// If the bumf.xml doesn't exist in the bind unit directory, then there is no PREVIOUS bootstrap package.
			// No backup is needed in this scenario.
			bsLog("No previous bootstrap package detected. No backup needed.");
		}
		else
		{
			try
			{
				FileUtils.copyFile(currentXml, commonXml);
				FileUtils.copyFile(currentSig, commonSig);
			}
			catch (IOException ex)
			{
				// Copy failures are logged only, so finishDownload still goes on to stopDownload.
				bsLog("Fatal error: Unable to write common xml files!");
				bsLog(ex);
			}
		}
	}

	/**
	 * Titles are stored in player general-purpose registers 1890 and 1891, so any code reading
	 * those registers sees the same values.
	 */
	public int getSuccessTitle()
	{
		return RegisterAccess.getInstance().getGPR(1890);
	}

	public int getFailureTitle()
	{
		return RegisterAccess.getInstance().getGPR(1891);
	}

	public void setSuccessTitle(int title)
	{
		RegisterAccess.getInstance().setGPR(1890, title);
	}

	public void setFailureTitle(int title)
	{
		RegisterAccess.getInstance().setGPR(1891, title);
	}

	/**
	 * Only logs and reports to the controller; no revert is done here.
	 */
	public void onDownloadError(Exception e)
	{
		bsLog(e);
		updater.reportError();
	}

	public abstract void bsLog(String message);

	public abstract void bsLog(String message, Throwable e);

	public abstract void bsLog(Throwable e);

	public abstract void showUIMessage(ActionBase action, EventRegistry layout);

	public abstract void notifyFailed();

	public abstract void notifyNoUpdate();

	public abstract void updateProgress(long bytesDownloaded);

	public abstract String getPRFLocation();

	public abstract void notifySilentDownloadReady();

	/**
	 * Receives the value passed to notifyUpdateComplete, and 89 from finishDownload's revert
	 * branch.
	 */
	public abstract void notifyUpdaterUpdateComplete(int value);

	public abstract void onDownloadCancelled();
}

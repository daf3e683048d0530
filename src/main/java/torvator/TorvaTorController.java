package torvator;

import java.io.File;
import java.net.URL;
import java.util.Timer;

/**
 * The update engine of a BootstrapDownloader. execute asks the update server that the PRF
 * location names whether there is an update (POST http://<host>/update.xml with the disc's
 * identity) and answers the host, on its bootstrap queue, with no update, a silent download, a
 * card to show, or a failure. startDownload runs the download as an UpdateTask, and stopDownload
 * hands the downloaded package to the VFS.
 */
public class TorvaTorController implements BackgroundTask, MessageHandler, Callback
{
	/**
	 * Milliseconds that a card waits for the user before its silent action runs.
	 */
	private static final long CARD_TIMEOUT = 30000;

	private BootstrapCallbacks callbacks;

	private String workDir;

	private ResourceInfo discInfo;

	private UpdateTask activeDownload;

	private ActionBase card;

	/**
	 * A daemon timer, so pending cards do not keep the VM alive.
	 */
	private Timer timer = new Timer(true);

	/**
	 * Requests to go back to the bootloader or disc package, and whether a VFS update is
	 * pending; StatsReporter sends both.
	 */
	int revertCount;

	boolean vfsUpdate;

	/**
	 * @param workDir where the update's files go; null means the binding unit path
	 */
	public TorvaTorController(BootstrapCallbacks callbacks, String workDir)
	{
		this.callbacks = callbacks;
		this.workDir = workDir;
	}

	public BootstrapCallbacks getTorvaTor()
	{
		return callbacks;
	}

	public ResourceInfo getDiscInfo()
	{
		return discInfo;
	}

	public UpdateTask getActiveDownload()
	{
		return activeDownload;
	}

	public String getBindingUnitPath()
	{
		// With root "/bu", certificate id "c" and disc id "d", this gives "/bu/c/d" on Unix. An
		// unset root puts "null" at the start.
		return System.getProperty("bluray.bindingunit.root") + File.separator
				+ OrgIdSource.getCertificateId() + File.separator
				+ callbacks.getDiscInfo().getDiscOrVolumeId();
	}

	public String getWorkDir()
	{
		return workDir != null ? workDir : getBindingUnitPath();
	}

	public void execute()
	{
		// runTask runs on a BackgroundWorker; its outcome comes back through complete.
		AppContext.getInstance().getHandler().add(this);
	}

	public int getOrder()
	{
		return 0;
	}

	/**
	 * Runs on the worker thread; the filled reply becomes the result passed to complete.
	 */
	public Object runTask() throws Throwable
	{
		ResourceInfo reply = new ResourceInfo(this);
		send("update.xml", "<updateRequest discId=\""
				+ callbacks.getDiscInfo().getDiscOrVolumeId() + "\"/>", reply);
		return reply;
	}

	public void complete(int state, Object result, Throwable failure)
	{
		// Posting moves handleMessage off the worker thread onto the bootstrap queue's thread.
		callbacks.getBootstrapMessageQueue().postMessage(
				new DispatchMessage(this, state, result, failure));
	}

	/**
	 * Nothing to stop: once removed from the handler, the worker's result is simply dropped.
	 */
	public void cancel()
	{
	}

	/**
	 * The reply to the update request, on the bootstrap queue.
	 */
	public void handleMessage(int state, Object result, Throwable failure)
	{
		if (failure != null)
		{
			callbacks.bsLog("Update request failed", failure);
			callbacks.notifyFailed();
			return;
		}
		// Kept for startDownload and StatsReporter, which both expect it to be set by now.
		discInfo = (ResourceInfo) result;
		// A missing or non-directory binding unit root means there is no storage for the update.
		String root = System.getProperty("bluray.bindingunit.root");
		try
		{
			// Order matters: no entries wins over missing storage, which wins over the prompt
			// card; otherwise the download is silent.
			if (discInfo.getEntries().isEmpty())
			{
				callbacks.notifyNoUpdate();
			}
			else if (root == null || !new File(root).isDirectory())
			{
				if (discInfo.isStorageNotPresentDisplayed())
				{
					show(new StorageNotPresentCard(this, 3, CARD_TIMEOUT, 0),
							discInfo.getStorageNotPresentUi());
				}
				else
				{
					callbacks.notifyFailed();
				}
			}
			else if (discInfo.isPromptUser() && discInfo.isUpdateInfoDisplay())
			{
				show(new InfoCardUpdater(this, 1, CARD_TIMEOUT, 0), discInfo.getUpdateInfoUi());
			}
			else
			{
				callbacks.notifySilentDownloadReady();
			}
		}
		catch (Exception e)
		{
			callbacks.bsLog("Unable to show the update card", e);
			callbacks.notifyFailed();
		}
	}

	/**
	 * Request timeout of the network loader; the closed connection fails the request.
	 */
	public void invoke()
	{
		callbacks.bsLog("Update server did not answer in time");
	}

	/**
	 * Posts body to path on the update server and parses the reply into handler.
	 */
	void send(String path, String body, Handler handler) throws Exception
	{
		String host = new PermFile(callbacks.getPRFLocation()).getHostName();
		new ContentCard(this).request("http://" + host + "/" + path, body, handler);
	}

	/**
	 * Shows a card with the layout that ui names (a resource of the disc) and starts its timer.
	 */
	private void show(ActionBase action, String ui) throws Exception
	{
		// A ui that names no resource gives a null url, and the exception here reaches the
		// caller's catch.
		URL url = getClass().getResource("/" + ui);
		String base = url.toString();
		// The parser gets the layout's folder: ".../ui/card.xml" gives ".../ui".
		ScreenParser parser = new ScreenParser(base.substring(0, base.lastIndexOf('/')));
		Utils.load(url, parser);
		// Closed only after the layout loaded, so a failed load leaves the old card up.
		closeCard();
		card = action;
		callbacks.showUIMessage(action, parser.getRoot());
		// Each card must be a new TimerTask, since a TimerTask can be scheduled only once.
		if (action.repeatDelay > 0)
		{
			timer.schedule(action, action.firstFireTime, action.repeatDelay);
		}
		else
		{
			timer.schedule(action, action.firstFireTime);
		}
	}

	private void closeCard()
	{
		if (card != null)
		{
			card.cancel();
			card = null;
		}
	}

	public void startDownload()
	{
		// Cancels the info card so its timed silent action does not also fire.
		closeCard();
		// A download card that fails to show is logged; the download still starts.
		if (discInfo.isPromptUser() && discInfo.isDownloadDisplay())
		{
			try
			{
				show(new DownloadCard(this, 2, CARD_TIMEOUT, 0), discInfo.getDownloadUi());
			}
			catch (Exception e)
			{
				callbacks.bsLog("Unable to show the download card", e);
			}
		}
		activeDownload = new UpdateTask(this, callbacks.getDownloadListener());
		AppContext.getInstance().getHandler().add(activeDownload);
	}

	/**
	 * Applies the finished download: the VFS is asked for its BUMF and BUSF.
	 */
	public void stopDownload()
	{
		// Called with no download running: the host is told the update failed.
		if (activeDownload == null)
		{
			callbacks.notifyFailed();
		}
		else
		{
			activeDownload.requestVfsUpdate();
		}
	}

	/**
	 * Ends the update check or download and reports the update failed.
	 */
	public void abort()
	{
		// Removed first, so a pending reply to the update request never reaches complete.
		AppContext.getInstance().getHandler().remove(this);
		if (activeDownload != null)
		{
			activeDownload.cancel();
		}
		activeDownload = null;
		closeCard();
		callbacks.notifyFailed();
	}

	/**
	 * Drops a download that was cancelled or could not be applied.
	 */
	public void cleanup()
	{
		activeDownload = null;
	}

	public void reportError()
	{
		closeCard();
		activeDownload = null;
		callbacks.notifyFailed();
	}

	/**
	 * Goes on without the update.
	 */
	public void proceed()
	{
		// Carries on exactly as a failure does: the card closes and the host gets notifyFailed.
		reportError();
	}

	public void retry()
	{
		closeCard();
		// Sends the update request again; its reply replaces discInfo.
		execute();
	}

	public void markVfsUpdate()
	{
		vfsUpdate = true;
	}

	public void countRevert()
	{
		revertCount++;
		// A revert also counts as a pending VFS update.
		vfsUpdate = true;
	}

	public void clearVfsUpdate()
	{
		vfsUpdate = false;
	}
}

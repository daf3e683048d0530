package torvator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;

public class Connector
{
	private DownloadListener progressListener;

	private boolean downloading;

	private long writeTimeMs;

	private long readTimeMs;

	private long bytesRead;

	private Timer timeoutTimer;

	private long timeoutMs;

	public Connector()
	{
		setProgressListener(new DefaultDownloadListener());
	}

	/**
	 * Arms a timeout for the next download; a new timer, since a download cancels its timer.
	 */
	public void setTimeoutMs(long timeoutMs)
	{
		this.timeoutMs = timeoutMs;
		timeoutTimer = new Timer(true);
	}

	public void setProgressListener(DownloadListener listener)
	{
		if (listener != null)
		{
			progressListener = listener;
		}
	}

	/**
	 * Download a file from a URL. Fires progress update events using a specified
	 * DownloadListener.
	 * 
	 * @param urlStr
	 *            the remote url to download from
	 * @param destination
	 *            the destination file to store data in
	 * @return true means file download is complete; false if interrupted
	 * @throws IOException
	 *             when something goes wrong receiving or writing data
	 */
	public boolean download(String urlStr, File destination) throws IOException
	{
		// Downloads with a 128 KiB buffer.
		return downloadWithBuffer(urlStr, destination, 131072);
	}

	private void scheduleTimeout()
	{
		// Without a timer no timeout is scheduled.
		if (timeoutTimer == null) return;

		timeoutTimer.schedule(new TimeoutTask2(this), timeoutMs);
	}

	private void onTimeout()
	{
		System.out.println("DOWNLOAD TIMEOUT EXPIRED!");
		// A timeout only clears the downloading flag; the read loop stops at its next check.
		ErrorReporter.log("DOWNLOAD TIMEOUT EXPIRED!", 300);

		stopDownloading();
	}

	public boolean downloadWithBuffer(String urlStr, File destination, int bufferSize) throws IOException
	{
		ErrorReporter.log("FileDownloader downloading url " + urlStr + " to file "
				+ destination.getAbsolutePath(), 400);
		URL url = new URL(urlStr);
		URLConnection connection = url.openConnection();
		// A stalled read also ends after the timeout, not only at the next check of the flag.
		connection.setReadTimeout((int) timeoutMs);

		// get and create parent dirs
		File parentDir = destination.getAbsoluteFile().getParentFile();
		// Parent directories are created first so opening the output file does not fail on a
		// missing path.
		parentDir.mkdirs();

		InputStream in = null;
		FileOutputStream fos = null;

		scheduleTimeout();

		// Measures how long opening the input stream takes.
		long readTime = System.currentTimeMillis();
		in = connection.getInputStream();
		readTime = System.currentTimeMillis() - readTime;

		byte[] buf = new byte[bufferSize];
		int len = 0;
		readTimeMs = writeTimeMs = bytesRead = 0;
		startDownloading();
		try
		{
			fos = new FileOutputStream(destination);

			// go until we run out or our thread is stopped
			while (len != -1 && isDownloading())
			{
				long readChunkTime = System.currentTimeMillis();
				len = in.read(buf);
				long finReadChunkTime = System.currentTimeMillis() - readChunkTime;
				// The final read returns -1, so bytesRead ends one lower than the bytes written.
				bytesRead += len;
				readTimeMs += finReadChunkTime;

				// The listener is called also on the final -1 read.
				if (progressListener != null) progressListener.updateProgress(len);

				if (len != -1)
				{
					long writeChunkTime = System.currentTimeMillis();
					fos.write(buf, 0, len);
					writeTimeMs += System.currentTimeMillis() - writeChunkTime;
				}
			}

			if (timeoutTimer != null)
			{
				System.out.println("CANCEL TIMER.");
				System.out.println("continueDownloading = " + downloading);
				// Cancelling the Timer stops all its tasks, and the timer cannot schedule again
				// afterwards.
				timeoutTimer.cancel();
			}
		}
		finally
		{
			// Close time is counted as write time.
			long closeTime = System.currentTimeMillis();
			if (fos != null) fos.close();
			in.close();
			closeTime = System.currentTimeMillis() - closeTime;
			writeTimeMs += closeTime;
		}

		// return true if nobody interfered with our tread run state
		return isDownloading();
	}

	/**
	 * Access to the flag is synchronized because the timeout task clears it from the timer thread.
	 */
	public synchronized void startDownloading()
	{
		downloading = true;
	}

	public synchronized void stopDownloading()
	{
		downloading = false;
	}

	public synchronized boolean isDownloading()
	{
		return downloading;
	}

	static void fireTimeout(Connector connector)
	{
		connector.onTimeout();
	}
}

package torvator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded zip file of an update into the work directory, reporting the bytes
 * written to a DownloadListener.
 */
public class ZipExtractor
{
	private int bufferSize;

	private String workDir;

	private DownloadListener progressListener = new DefaultDownloadListener();

	/**
	 * A buffer size of 0 or less uses 8 KiB.
	 */
	public ZipExtractor(int bufferSize, String workDir)
	{
		// Passing 0 or -1 gives 8192.
		this.bufferSize = bufferSize > 0 ? bufferSize : 8192;
		this.workDir = workDir;
	}

	public void setProgressListener(DownloadListener listener)
	{
		progressListener = listener;
	}

	/**
	 * @return false when the file is no zip or an entry cannot be written
	 */
	public boolean extract(DiscInfo2 entry)
	{
		try
		{
			// Both the zip and its entries resolve relative to workDir.
			ZipFile zip = new ZipFile(new File(workDir, entry.getPath()));
			try
			{
				byte[] buf = new byte[bufferSize];
				for (Enumeration e = zip.entries(); e.hasMoreElements();)
				{
					ZipEntry ze = (ZipEntry) e.nextElement();
					File out = new File(workDir, ze.getName());
					if (ze.isDirectory())
					{
						out.mkdirs();
						continue;
					}
					// getAbsoluteFile gives a bare relative name a parent, so mkdirs is not called
					// on null.
					out.getAbsoluteFile().getParentFile().mkdirs();
					InputStream in = zip.getInputStream(ze);
					FileOutputStream fos = new FileOutputStream(out);
					try
					{
						int len;
						while ((len = in.read(buf)) != -1)
						{
							fos.write(buf, 0, len);
							// Progress counts uncompressed bytes written, not bytes read from the
							// zip.
							progressListener.updateProgress(len);
						}
					}
					finally
					{
						// Closed even on failure; an IOException ends the whole extract with false
						// and keeps files already written.
						fos.close();
						in.close();
					}
				}
			}
			finally
			{
				zip.close();
			}
			return true;
		}
		catch (IOException e)
		{
			ErrorReporter.report(e, 300);
			return false;
		}
	}
}

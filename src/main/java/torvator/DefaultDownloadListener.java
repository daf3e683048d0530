/*
 * A no-op DownloadListener for callers that must pass a listener but need no notices.
 */
package torvator;

/**
 * DownloadListener that ignores every callback.
 */
public class DefaultDownloadListener implements DownloadListener
{
	public void updateProgress(long amountWritten)
	{
	}

	public void onDownloadComplete()
	{
	}

	public void onDownloadError(Exception e)
	{
	}

	public void onDownloadCancelled()
	{
	}
}

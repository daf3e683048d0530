package torvator;

/**
 * Callbacks for a download's progress amount and for its completion, error or cancellation.
 */
public interface DownloadListener {
	void updateProgress(long amountWritten);

	void onDownloadComplete();

	void onDownloadError(Exception e);

	void onDownloadCancelled();
}

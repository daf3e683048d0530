/*
 * Callbacks for warnings with a level, exceptions flagged fatal or not, and throwables with or
 * without an error code.
 */
package torvator;

public interface ErrorListener {

	public void onWarning(String warning, int level);

	public void onException(Exception e, boolean fatal);

	public void onThrowable(Throwable t);

	public void onThrowableWithCode(Throwable t, int errorCode);
}

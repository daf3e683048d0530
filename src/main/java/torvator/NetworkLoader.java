package torvator;

import java.io.BufferedReader;
import java.util.Timer;

/**
 * Sends a request over the network and parses the XML response into a
 * handler, giving up when the connection times out.
 */
public class NetworkLoader {

	protected HttpClient loader;

	private boolean timedOut;
	private Callback callback;
	private long timeout;

	protected HttpHeaders headers = new HttpHeaders();

	public NetworkLoader(Callback callback) {
		this.callback = callback;
		loader = new HttpClient();
		// Timeout in milliseconds before a request is abandoned.
		timeout = 15000L;
	}

	private void send(String body, String uri) throws Exception {
		loader.post(body, headers, uri);
	}

	/**
	 * The timer and the request race: if the timeout fires first it marks the loader timed out, so
	 * the response is then neither read nor checked.
	 */
	protected void request(String uri, String body,
			Handler responseHandler) throws Exception {
		Timer timer = new Timer();
		try {
			clearTimedOut();
			timer.schedule(new ConnectionTimeoutTask(this), timeout);
			send(body, uri);
			timer.cancel();
			if (!isTimedOut()) {
				readResponse(responseHandler);
				checkResponse(responseHandler);
			}
		} catch (Exception e) {
			timer.cancel();
			throw e;
		}

	}

	private void readResponse(Handler responseHandler) throws Exception {
		BufferedReader r = loader.getReader();
		try {
			new XmlParser().parse(r, responseHandler);
		} catch (Exception e) {
			// Parse errors are only printed; checkResponse still runs on whatever the handler
			// collected.
			e.printStackTrace();
		} finally {
			r.close();
		}
	}

	protected void checkResponse(Handler responseHandler) throws StatusException {
		// Status 100 or an Information or Warning type passes; anything else throws
		// StatusException.
		if (responseHandler.getId() != 100
				&& !isInformational(responseHandler)) {
			throw new StatusException(responseHandler.getId(),
					responseHandler.getType(), responseHandler.getContent());
		}
	}

	private boolean isInformational(Handler responseHandler) {
		return responseHandler.getType().equalsIgnoreCase("Information")
		|| responseHandler.getType().equalsIgnoreCase("Warning");
	}

	/**
	 * Runs on the timer thread; closing the client aborts the pending request.
	 */
	private void onTimeout() {
		ErrorReporter.report(new StringBuffer().append("Connection Timeout. ")
				.append(timeout).append(" milliseconds since attempted connection.")
				.toString(), 300);
		loader.close();
		ErrorReporter.report("Network closed", 300);
		markTimedOut();
		callback.invoke();
	}

	private synchronized void clearTimedOut() {
		timedOut = false;
	}

	private synchronized void markTimedOut() {
		timedOut = true;
	}

	private synchronized boolean isTimedOut() {
		return timedOut;
	}

	static void triggerTimeout(NetworkLoader l) {
		l.onTimeout();
	}
}

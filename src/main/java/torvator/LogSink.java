/*
 * Sends each message to the DVB test log with an empty second argument; an IOException is printed,
 * not rethrown, and finish does nothing.
 */
package torvator;

import java.io.IOException;

import org.dvb.test.DVBTest;

public class LogSink implements LoadCallback {
    public void showMessage(String message) {
        try {
            DVBTest.log(message, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void finish() {}
}

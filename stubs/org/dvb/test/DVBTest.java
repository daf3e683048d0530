// Stand-in for the Blu-ray player's BD-J platform class org.dvb.test.DVBTest (stubs/: the platform stand-in).
package org.dvb.test;

import java.io.FileWriter;
import java.io.IOException;

/**
 * The player's test log: each line goes to the file named by the dvb.test.log property,
 * or to standard output when it is unset.
 */
public class DVBTest {
    public static synchronized void log(String id, String message) throws IOException {
        String line = "[DVBTest] " + id + (message.length() > 0 ? ": " + message : "");
        String file = System.getProperty("dvb.test.log");
        if (file == null) {
            System.out.println(line);
            return;
        }
        FileWriter out = new FileWriter(file, true);
        try {
            out.write(line + System.getProperty("line.separator"));
        } finally {
            out.close();
        }
    }
}

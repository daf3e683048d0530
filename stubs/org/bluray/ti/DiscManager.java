// Stand-in for the Blu-ray player's BD-J platform class org.bluray.ti.DiscManager (stubs/: the platform stand-in).
package org.bluray.ti;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Gives the disc in the drive: the folder named by the bluray.vfs.root property. Its id is the
 * 16-byte disc id at offset 44 of CERTIFICATE/id.bdmv, as 32 hex digits.
 */
public class DiscManager {
    private static final DiscManager instance = new DiscManager();

    public static DiscManager getDiscManager() {
        return instance;
    }

    public Disc getCurrentDisc() {
        final String id = readDiscId();
        return new Disc() {
            public String getId() {
                return id;
            }
        };
    }

    private static String readDiscId() {
        File file = new File(System.getProperty("bluray.vfs.root"),
                "CERTIFICATE" + File.separator + "id.bdmv");
        try {
            RandomAccessFile in = new RandomAccessFile(file, "r");
            byte[] id = new byte[16];
            try {
                in.seek(44);
                in.readFully(id);
            } finally {
                in.close();
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < id.length; i++) {
                String hex = Integer.toHexString(id[i] & 0xff).toUpperCase();
                if (hex.length() < 2) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("no disc id in " + file + ": " + e);
        }
    }
}

// Stand-in for the Blu-ray player's BD-J platform class org.bluray.vfs.VFSManager (stubs/: the platform stand-in).
package org.bluray.vfs;

import java.io.File;
import java.util.Vector;

/**
 * The virtual file system: requestUpdating asks the player to bind the binding unit that a
 * manifest file (BUMF) and its signature file (BUSF) describe, at the next title change. Both
 * null means going back to the disc alone. Each accepted request is recorded as
 * {bumf, busf, initBackupRegs}.
 */
public class VFSManager {
    private static final VFSManager instance = new VFSManager();

    private final Vector requests = new Vector();

    public static VFSManager getInstance() {
        return instance;
    }

    public void requestUpdating(String bumf, String busf, boolean initBackupRegs)
            throws PreparingFailedException {
        // Only checks both files exist; unlike the player, nothing verifies the manifest or
        // signature.
        if (bumf != null || busf != null) {
            checkFile(bumf);
            checkFile(busf);
        }
        requests.addElement(new String[] {bumf, busf, String.valueOf(initBackupRegs)});
        System.out.println("[VFS] update requested: " + bumf + ", " + busf + ", "
                + initBackupRegs);
    }

    private static void checkFile(String path) throws PreparingFailedException {
        if (path == null || !new File(path).isFile()) {
            throw new PreparingFailedException("missing file: " + path);
        }
    }

    /** Stand-in only: the requests accepted so far, each a String[3]. */
    public Vector getRequests() {
        return requests;
    }
}

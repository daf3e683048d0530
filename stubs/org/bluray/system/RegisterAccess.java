// Stand-in for the Blu-ray player's BD-J platform class org.bluray.system.RegisterAccess (stubs/: the platform stand-in).
package org.bluray.system;

/**
 * The player's registers: 4096 general purpose registers (GPR) and 128 player status
 * registers (PSR). PSR 1 = audio stream, 2 = subtitle stream, 3 = angle, 4 = title,
 * 6 = playlist.
 */
public class RegisterAccess {
    private static final RegisterAccess instance = new RegisterAccess();

    private final int[] gprs = new int[4096];

    private final int[] psrs = new int[128];

    public static RegisterAccess getInstance() {
        return instance;
    }

    /**
     * Bad numbers throw ArrayIndexOutOfBoundsException here, not BD-J's IllegalArgumentException.
     */
    public synchronized int getGPR(int num) {
        return gprs[num];
    }

    public synchronized void setGPR(int num, int value) {
        gprs[num] = value;
    }

    public synchronized int getPSR(int num) {
        return psrs[num];
    }

    /** Stand-in only: the player (launcher, stand-in player, tests) sets its status registers. */
    public synchronized void setPSR(int num, int value) {
        psrs[num] = value;
    }
}

// Stand-in for the Blu-ray player's BD-J platform class org.bluray.ti.Disc (stubs/: the platform stand-in).
package org.bluray.ti;

public interface Disc {
    String getId();
}

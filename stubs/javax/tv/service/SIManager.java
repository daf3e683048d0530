// Stand-in for the Blu-ray player's BD-J platform class javax.tv.service.SIManager (stubs/: the platform stand-in).
package javax.tv.service;

import javax.tv.locator.Locator;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;

/**
 * Finds the disc's services: a BDLocator's title number gives that title.
 */
public class SIManager {
    public static SIManager createInstance() {
        return new SIManager();
    }

    public Service getService(Locator locator) {
        final BDLocator bd = (BDLocator) locator;
        if (bd.getTitleNumber() < 0) {
            // JavaTV throws InvalidLocatorException here; this stub, IllegalArgumentException.
            throw new IllegalArgumentException("no title in " + bd.toExternalForm());
        }
        return new Title() {
            public Locator getLocator() {
                return bd;
            }

            public String toString() {
                return "Title " + bd.getTitleNumber();
            }
        };
    }
}

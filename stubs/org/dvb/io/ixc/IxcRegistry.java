// Stand-in for the Blu-ray player's BD-J platform class org.dvb.io.ixc.IxcRegistry (stubs/: the platform stand-in).
package org.dvb.io.ixc;

import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.tv.xlet.XletContext;

/**
 * Inter-xlet communication: an xlet binds an object under a name, filed under
 * /<dvb.org.id>/<dvb.app.id>/<name> of its context; other xlets look it up by that full path.
 */
public class IxcRegistry {
    private static final Hashtable bound = new Hashtable();

    public static void bind(XletContext xc, String name, Remote remote)
            throws AlreadyBoundException {
        String path = pathOf(xc, name);
        synchronized (bound) {
            if (bound.containsKey(path)) {
                throw new AlreadyBoundException(path);
            }
            bound.put(path, remote);
        }
        System.out.println("[IXC] bound " + path);
    }

    public static void unbind(XletContext xc, String name) throws NotBoundException {
        String path = pathOf(xc, name);
        if (bound.remove(path) == null) {
            throw new NotBoundException(path);
        }
        System.out.println("[IXC] unbound " + path);
    }

    /**
     * Gives the bound object itself; the platform gives a generated stub that copies serializable
     * arguments.
     */
    public static Remote lookup(XletContext xc, String path)
            throws NotBoundException, RemoteException {
        Remote remote = (Remote) bound.get(path);
        if (remote == null) {
            throw new NotBoundException(path);
        }
        return remote;
    }

    private static String pathOf(XletContext xc, String name) {
        return "/" + xc.getXletProperty("dvb.org.id") + "/"
                + xc.getXletProperty("dvb.app.id") + "/" + name;
    }
}

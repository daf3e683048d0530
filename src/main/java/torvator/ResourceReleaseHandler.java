/*
 * A DAVIC resource client that refuses every release request and ignores release notices. The
 * Marker constructor only delegates to the private no-argument one.
 */
package torvator;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

class ResourceReleaseHandler implements ResourceClient {
    private ResourceReleaseHandler() {}

    public boolean requestRelease(ResourceProxy proxy, Object context) {
        return false;
    }

    public void release(ResourceProxy proxy) {}

    public void notifyRelease(ResourceProxy proxy) {}

    ResourceReleaseHandler(Marker marker) {
        this();
    }
}

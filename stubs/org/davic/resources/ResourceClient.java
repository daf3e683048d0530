// Stand-in for the Blu-ray player's BD-J platform class org.davic.resources.ResourceClient (stubs/: the platform stand-in).
package org.davic.resources;

public interface ResourceClient {
    boolean requestRelease(ResourceProxy proxy, Object requestData);

    void release(ResourceProxy proxy);

    void notifyRelease(ResourceProxy proxy);
}

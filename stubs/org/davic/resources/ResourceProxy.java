// Stand-in for the Blu-ray player's BD-J platform class org.davic.resources.ResourceProxy (stubs/: the platform stand-in).
package org.davic.resources;

public interface ResourceProxy {
}

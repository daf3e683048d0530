// Stand-in for the Blu-ray player's BD-J platform class org.bluray.ti.Title (stubs/: the platform stand-in).
package org.bluray.ti;

import javax.tv.service.Service;

/**
 * A disc title; its locator (a BDLocator) carries the title number.
 */
public interface Title extends Service {
}

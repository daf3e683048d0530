// Stand-in for the Blu-ray player's BD-J platform class org.bluray.ti.selection.TitleContext (stubs/: the platform stand-in).
package org.bluray.ti.selection;

import javax.tv.service.selection.ServiceContext;

import org.bluray.ti.Title;

/**
 * The service context that runs the disc's titles: start selects a title.
 */
public interface TitleContext extends ServiceContext {
    void start(Title title, boolean restartIfSame);
}

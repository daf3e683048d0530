// Stand-in for the Blu-ray player's BD-J platform: the service context that runs the disc's titles (stubs/).
package player;

import javax.tv.service.selection.ServiceContentHandler;

import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

/**
 * Holds the running title's player, which getServiceContentHandlers gives. start(title) makes
 * the title current: through the launcher when there is one (xlets and player change with it),
 * else by setting PSR 4 alone. A test installs one with
 * ServiceContextFactory.getInstance().setServiceContext(new TitleServiceContext(null, player)).
 */
public class TitleServiceContext implements TitleContext {
    private final Launcher launcher;

    private PlaylistPlayer player;

    public TitleServiceContext(Launcher launcher, PlaylistPlayer player) {
        this.launcher = launcher;
        this.player = player;
    }

    public synchronized ServiceContentHandler[] getServiceContentHandlers() {
        if (player == null) {
            return new ServiceContentHandler[0];
        }
        return new ServiceContentHandler[] {player};
    }

    public synchronized void setPlayer(PlaylistPlayer player) {
        this.player = player;
    }

    /**
     * Runs synchronously with no events, unlike BD-J, where start returns at once and reports by
     * events.
     */
    public void start(Title title, boolean restartIfSame) {
        int number = ((BDLocator) title.getLocator()).getTitleNumber();
        System.out.println("[PLAYER] TitleContext.start(" + number + ")");
        if (!restartIfSame && number == RegisterAccess.getInstance().getPSR(4)) {
            return;
        }
        if (launcher != null) {
            launcher.changeTitle(number);
        } else {
            RegisterAccess.getInstance().setPSR(4, number);
        }
    }
}

package torvator;

import javax.media.Player;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.xlet.XletContext;

/**
 * Finds the title's player for PlayerController and releases a player it no longer keeps.
 */
public class PlayerHost {
    
    public Player findPlayer(XletContext xletContext)
            throws ServiceContextException {
        return PlayerController.findPlayer(xletContext);
    }
    
    public void releasePlayer(Player player) {
        // A closed player cannot be used again.
        player.close();
    }
}

/*
 * Runs BlurayApp on a 60-second playlist player and sends the popup key through the scene's first
 * key listener, checking the video rectangle the app sets on the player. The video moves from full
 * screen to a 960x540 window at 496,77 and back on the next press.
 */
package torvator;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Properties;

import javax.tv.service.selection.ServiceContextFactory;

import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.junit.Test;

import player.Launcher;
import player.PlaylistPlayer;
import player.TitleServiceContext;

/**
 * The start: BlurayApp on a title's player, with the remote's popup-menu key going through its
 * queue to Live Lookup.
 */
public class BlurayAppTest {
    @Test
    public void popupKeyOpensAndClosesLiveLookupOverTheScaledVideo() throws Exception {
        System.setProperty("bluray.vfs.root", "stubs/disc");
        Properties p = new Properties();
        p.setProperty("duration", "60000");
        PlaylistPlayer player = new PlaylistPlayer(p, 1);
        ServiceContextFactory.getInstance().setServiceContext(new TitleServiceContext(null, player));
        BlurayApp app = new BlurayApp();
        app.initXlet(new Launcher.Context("7fff0001", "4000", new String[0]));
        app.startXlet();
        HScene scene = HSceneFactory.getInstance().getDefaultHScene();
        try {
            // The first presses may come before the menus and data are loaded, and are ignored.
            for (int i = 0; i < 50 && !player.getVideoSize().getDestination().equals(
                    new Rectangle(496, 77, 960, 540)); i++) {
                // Each press waits 200 ms, so at most 50 presses give the app about ten seconds to
                // get ready.
                popup(scene);
            }
            assertEquals(new Rectangle(496, 77, 960, 540), player.getVideoSize().getDestination());
            popup(scene);
            assertEquals(new Rectangle(0, 0, 1920, 1080), player.getVideoSize().getDestination());
        } finally {
            // Teardown sits in finally so the app and the player are stopped even when an
            // assertion fails.
            app.destroyXlet(true);
            player.close();
        }
    }

    private static void popup(HScene scene) throws InterruptedException {
        KeyEvent press = new KeyEvent(scene, KeyEvent.KEY_PRESSED, 0L, 0, 461, KeyEvent.CHAR_UNDEFINED);
        // Before the app registers a key listener the press is dropped, but the pause below still
        // happens.
        if (scene.getKeyListeners().length > 0) {
            scene.getKeyListeners()[0].keyPressed(press);
        }
        // The pause gives the app's queue time to handle the key before the rectangle is read.
        Thread.sleep(200);
    }
}

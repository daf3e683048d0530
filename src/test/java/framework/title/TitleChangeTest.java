/*
 * Checks that PlayerController reports title starts and ends to a TitleListener when each message
 * is dispatched later on one separate thread, as title bound xlets start and are destroyed. Both
 * starts are reported, only the destroy that follows a PSR 4 change reports an end, and afterwards
 * no title is current.
 */
package framework.title;

import static org.junit.Assert.assertEquals;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.XletContext;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Test;

import player.PlaylistPlayer;
import player.TitleServiceContext;
import torvator.PlayerController;
import torvator.PlayerHost;
import torvator.TitleListener;

public class TitleChangeTest {
    /**
     * A Vector, which is synchronised, because the listener adds to it from the app thread while
     * the test thread reads the result.
     */
    private final Vector heard = new Vector();
    private final ExecutorService appThread = Executors.newSingleThreadExecutor();
    private PlaylistPlayer player;

    /**
     * Builds a minimal XletContext carrying organisation id 7fff0001, the given application id and
     * empty arguments; its lifecycle notifications do nothing.
     */
    static XletContext context(String appId) {
        final Hashtable props = new Hashtable();
        props.put("dvb.org.id", "7fff0001");
        props.put("dvb.app.id", appId);
        props.put("javax.tv.xlet.args", new String[0]);
        return new XletContext() {
            public Object getXletProperty(String key) {
                return props.get(key);
            }
            public void notifyDestroyed() {
            }
            public void notifyPaused() {
            }
            public void resumeRequest() {
            }
        };
    }

    @After
    public void tearDown() {
        // Runs after each test: stops PlayerController, then ends the app thread and closes the
        // player that the test created.
        PlayerController.terminate();
        appThread.shutdown();
        player.close();
    }

    @Test
    public void titleStartAndEndReachTheTitleListenerThroughIxc() throws Exception {
        // The app thread dispatches each message a little later, as XletApp's loop does.
        MessageQueue queue = new MessageQueue() {
            public void postMessage(final Message m) {
                appThread.execute(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(100);
                            m.dispatch();
                        } catch (InterruptedException e) {
                        }
                    }
                });
            }
        };
        TitleListener listener = new TitleListener() {
            public void onTitleStarted(int title) {
                heard.add("started " + title);
            }
            public void onTitleDestroyed(int title) {
                heard.add("destroyed " + title + ", playlist "
                        + PlayerController.getCurrentTitle());
            }
        };
        // PSR 4 = 2 is the title that every report below names.
        RegisterAccess.getInstance().setPSR(4, 2);
        player = new PlaylistPlayer(new Properties(), 2);
        ServiceContextFactory.getInstance()
                .setServiceContext(new TitleServiceContext(null, player));
        // The controller itself runs as application 4000, while the title bound xlets use 4001.
        PlayerController.init(new PlayerHost(), context("4000"), queue, listener, null);

        // The title restarts: PSR 4 is unchanged, so no end is reported.
        TitleBoundXlet restarted = new TitleBoundXlet();
        restarted.initXlet(context("4001"));
        restarted.startXlet();
        restarted.destroyXlet(true);

        TitleBoundXlet title = new TitleBoundXlet();
        title.initXlet(context("4001"));
        title.startXlet();
        // Changing PSR 4 before destroyXlet is what makes this destroy count as the end of title
        // 2.
        RegisterAccess.getInstance().setPSR(4, 3);
        title.destroyXlet(true);
        // titleDestroyed returned only once the message was done, and the player was let go.
        assertEquals(Arrays.asList(new String[] {"started 2", "started 2",
                "destroyed 2, playlist 1"}), heard);
        // getCurrentTitle falls back to -1 once the title has ended.
        assertEquals(-1, PlayerController.getCurrentTitle());
    }
}

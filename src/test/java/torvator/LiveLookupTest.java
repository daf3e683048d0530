/*
 * Drives Live Lookup through BasicTorvaTorServices with a queue that only collects posted
 * messages, so each test dispatches them itself on the test thread. setUp installs that queue and
 * initialises Live Lookup, load() feeds in the menu assets and disc data and runs the two
 * resulting messages, and press() sends key events straight to the services. tearDown stops Live
 * Lookup after every test.
 */
package torvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldavik.dds.services.BasicTorvaTorServices;
import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Live Lookup through BasicTorvaTorServices and FsmLiveLookup: load, hide after a while, navigate.
 */
public class LiveLookupTest {
    /**
     * Messages posted by the services; every access holds this list's monitor, and postMessage
     * notifies so load() wakes as soon as one arrives.
     */
    private final LinkedList queue = new LinkedList();
    /**
     * Records the completion callbacks in call order, e.g. "begin;end;" after a full load.
     */
    private final StringBuffer calls = new StringBuffer();
    private BasicTorvaTorServices services;
    /**
     * A singleton, so every test reads focus and the shown menus from the same ScreenManager.
     */
    private ScreenManager screen = ScreenManager.instance();

    @Before
    public void setUp() {
        ServiceLocator.getInstance().setQueue(new MessageQueue() {
            public void postMessage(Message m) {
                synchronized (queue) {
                    queue.add(m);
                    queue.notifyAll();
                }
            }
        });
        services = new BasicTorvaTorServices(null, "portal.prf", "eng", null);
        // The playback control does nothing, so segment and seek requests from the menus have no
        // effect here.
        services.initializeLiveLookup(new PlaybackControl2() {
            public void setSegment(int x, int y, int segment) {
            }

            public void seekTo(int type) {
            }
        }, new DownloadStateListener());
    }

    @After
    public void tearDown() {
        services.stopLiveLookup();
    }

    private void load() throws Exception {
        services.loadLiveLookupAssets(Placeholder.load("/livelookup/menus.txt"));
        services.reloadLiveLookupDataFromDisc(new CompletionCallback() {
            public void onBegin() {
                calls.append("begin;");
            }

            public void onEnd() {
                calls.append("end;");
            }
        });
        // Two results come back on the queue: the text formatting's, then the stop task's.
        int results = 0;
        // The loop gives up after five seconds without failing; a load that stalls shows up in the
        // assertions that follow it.
        long end = System.currentTimeMillis() + 5000;
        while (results < 2 && System.currentTimeMillis() < end) {
            Message m;
            synchronized (queue) {
                // Waits only when empty and checks again afterwards, since wait may return on its
                // timeout with nothing posted.
                if (queue.isEmpty()) {
                    queue.wait(100);
                }
                m = queue.isEmpty() ? null : (Message) queue.removeFirst();
            }
            if (m != null) {
                // Dispatch runs outside the lock, so threads posting further messages are not held
                // up while one runs.
                m.dispatch();
                results++;
            }
        }
    }

    private void press(int code) {
        // The key goes to keyPressed directly rather than through AWT, with a new Container as its
        // source.
        services.keyPressed(new KeyEvent(new Container(), KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void loadsTheMenusAndTheDiscData() throws Exception {
        assertFalse(services.isLiveLookupLoadingInProgress());
        load();
        assertEquals(4, services.getLiveLookupState());
        assertTrue(services.isLiveLookupAvailable());
        assertFalse(services.isLiveLookupLoadingInProgress());
        assertEquals("begin;end;", calls.toString());
        assertEquals("Main Feature", ServiceLocator.getInstance().getResources().getTitleNames("eng")[0]);
    }

    @Test
    public void menusHiddenAfterThirtySecondsComeBackOnTheNextKey() throws Exception {
        load();
        services.startLiveLookup(null, null, 0);
        assertSame(screen.getListNode(), screen.getFocused());
        // Ticking the hide event directly plays out the timeout without waiting for it.
        new HideEvent().tick();
        assertNull(screen.getFocused());
        press(KeyEvent.VK_RIGHT);
        assertSame(screen.getListNode(), screen.getFocused());
        // This key only brings the menus back: the selection stays 0, whereas in the next test the
        // same RIGHT moves it to 1.
        assertEquals(0, screen.getListNode().getSelectedIndex());
    }

    @Test
    public void arrowsAndEnterMoveThroughTheMenus() throws Exception {
        load();
        services.startLiveLookup(null, null, 0);
        MenuList list = screen.getListNode();
        press(KeyEvent.VK_RIGHT);
        assertEquals(1, list.getSelectedIndex());
        press(KeyEvent.VK_ENTER);
        assertSame(screen.getTitleLoader(), screen.getFocused());
        assertFalse(screen.isShowing(list));
        // BACK_SPACE works as back here, returning focus from the title loader to the list.
        press(KeyEvent.VK_BACK_SPACE);
        assertSame(list, screen.getFocused());

        // Actor Info on the bar: playlists in the list, option list 1 below it.
        press(KeyEvent.VK_UP);
        press(KeyEvent.VK_RIGHT);
        press(KeyEvent.VK_ENTER);
        assertEquals("00001", list.getLabels()[0]);
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_UP);
        press(KeyEvent.VK_ENTER);
        PlaybackMenu info = screen.getInfoView();
        assertSame(info, screen.getFocused());
        assertEquals("Score", info.getModel().getTitle());
        press(KeyEvent.VK_RIGHT);
        assertEquals(1, info.getModel().getPage());
        assertEquals(4, info.getSelectedIndex());
        press(KeyEvent.VK_BACK_SPACE);
        assertSame(screen.getSecondaryMenu(), screen.getFocused());
    }
}

// Stand-in for the Blu-ray player's part: starts a title and its xlets, shows the HScene, sends the remote's keys (stubs/).
package player;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.bluray.system.RegisterAccess;
import org.dvb.io.ixc.IxcRegistry;
import org.havi.ui.HBackgroundConfiguration;
import org.havi.ui.HBackgroundImage;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HScreen;
import org.havi.ui.HStillImageBackgroundConfiguration;

/**
 * java player.Launcher MAINCLASS [ARG...]
 * <p>
 * Does what a Blu-ray player does when a title starts: sets the player's system properties, makes
 * the first title of stubs/player/playlist.properties current (PSR 4) with its player, runs the
 * main xlet (initXlet, startXlet) and the title-bound xlet beside it, each with its own
 * XletContext, starts the player, shows the HScene in a window and hands it the keyboard as the
 * remote. Keys: arrows, Enter, digits go on as they are; P = popup menu (461); F = rate 1, 2, 4,
 * 0.5; Space = pause or play; N = next angle; A = next audio stream; S = next subtitle stream (then
 * off); T = next title; Escape or closing the window = destroy the xlets and quit.
 */
public class Launcher implements KeyEventDispatcher {
    private static final int VK_POPUP_MENU = 461;

    private static final float[] RATES = {1.0f, 2.0f, 4.0f, 0.5f};

    private final Properties playlist;
    /**
     * The organisation id, both application ids and the title-bound xlet's class are fixed here. A
     * Blu-ray player takes them from the application table of the title's BD-J object on the disc.
     */
    private final String orgId = "7fff0001";
    private final String mainClass;
    private final String mainAppId = "4000";
    private final String[] mainArgs;
    private final String titleClass = "framework.title.TitleBoundXlet";
    private final String titleAppId = "4001";
    private final int[] titles;

    private final TitleServiceContext serviceContext = new TitleServiceContext(this, null);
    private Xlet mainXlet;
    private Xlet titleXlet;
    private volatile PlaylistPlayer player;
    private Frame frame;
    private HScene scene;
    private int rateIndex;
    private boolean exiting;

    Launcher(Properties playlist, String mainClass, String[] mainArgs) {
        this.playlist = playlist;
        this.mainClass = mainClass;
        this.mainArgs = mainArgs;
        StringTokenizer st = new StringTokenizer(playlist.getProperty("titles", "1"), ", ");
        titles = new int[st.countTokens()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = Integer.parseInt(st.nextToken());
        }
    }

    public static void main(String[] args) throws Exception {
        String[] mainArgs = new String[args.length - 1];
        System.arraycopy(args, 1, mainArgs, 0, mainArgs.length);
        new Launcher(PlaylistPlayer.readProperties("stubs/player/playlist.properties"), args[0],
                mainArgs).run();
    }

    static void log(String message) {
        System.out.println("[PLAYER] " + message);
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
        log(key + "=" + System.getProperty(key));
    }

    void run() throws Exception {
        setDefault("bluray.vfs.root", new File("stubs/disc").getAbsolutePath());
        File bindingUnit = new File("target/bindingunit").getAbsoluteFile();
        bindingUnit.mkdirs();
        setDefault("bluray.bindingunit.root", bindingUnit.getPath());
        setDefault("bluray.network.connectable", "YES");
        setDefault("bluray.profile.2", "YES");
        ServiceContextFactory.getInstance().setServiceContext(serviceContext);

        log("title " + titles[0] + " starts");
        RegisterAccess.getInstance().setPSR(4, titles[0]);
        newPlayer(titles[0]);
        scene = HSceneFactory.getInstance().getDefaultHScene();
        showWindow();

        mainXlet = (Xlet) Class.forName(mainClass).newInstance();
        Context mainContext = new Context(orgId, mainAppId, mainArgs);
        mainContext.owner = this;
        log("initXlet " + mainClass + " (app " + mainAppId + ")");
        mainXlet.initXlet(mainContext);
        log("startXlet " + mainClass);
        mainXlet.startXlet();
        startTitleXlet();
        startPlayer();
    }

    private void newPlayer(int title) {
        player = new PlaylistPlayer(playlist, title);
        serviceContext.setPlayer(player);
        log("player for title " + title + ": playlist " + player.getPlayList());
    }

    private void startPlayer() throws InterruptedException {
        // The title's xlets get a moment to take the player over before it starts.
        Thread.sleep(500);
        log("player start");
        player.start();
    }

    /** Starts the title-bound xlet, once the main xlet's IXC name that it looks up is bound. */
    private void startTitleXlet() throws Exception {
        String handler = mainArgs.length > 0 ? mainArgs[0] : "TitleChangeHandler";
        String path = "/" + orgId + "/" + mainAppId + "/" + handler;
        // This polls the IXC registry up to 50 times, 100 ms apart, which is about 5 seconds. It
        // then starts the title-bound xlet even if the name was never bound. A Blu-ray player
        // launches a title's xlets from the disc's application table and does not wait on IXC
        // names.
        for (int i = 0; i < 50 && !isBound(path); i++) {
            Thread.sleep(100);
        }
        log(path + (isBound(path) ? " is bound" : " is not bound"));
        titleXlet = (Xlet) Class.forName(titleClass).newInstance();
        log("initXlet " + titleClass + " (app " + titleAppId + ", title "
                + RegisterAccess.getInstance().getPSR(4) + ")");
        titleXlet.initXlet(new Context(orgId, titleAppId,
                new String[] {mainAppId, handler}));
        log("startXlet " + titleClass);
        titleXlet.startXlet();
    }

    private static boolean isBound(String path) {
        try {
            IxcRegistry.lookup(null, path);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void destroyTitleXlet() {
        if (titleXlet != null) {
            log("destroyXlet " + titleClass);
            try {
                titleXlet.destroyXlet(true);
            } catch (Exception e) {
                log("destroyXlet failed: " + e);
            }
            titleXlet = null;
        }
    }

    /** Makes the title current, off the caller's thread (the main xlet may be waiting on it). */
    void changeTitle(final int title) {
        new Thread(new Runnable() {
            public void run() {
                switchTitle(title);
            }
        }, "title-change").start();
    }

    private synchronized void switchTitle(int title) {
        if (exiting) {
            return;
        }
        log("title change " + RegisterAccess.getInstance().getPSR(4) + " -> " + title);
        RegisterAccess.getInstance().setPSR(4, title);
        // On a title change only the title-bound xlet is destroyed and started again, and the main
        // xlet keeps running. A Blu-ray player instead ends or keeps each xlet according to the
        // new title's application table.
        destroyTitleXlet();
        log("player of title " + player.getTitle() + " closed");
        player.close();
        newPlayer(title);
        try {
            startTitleXlet();
            startPlayer();
        } catch (Exception e) {
            log("title " + title + " failed: " + e);
        }
    }

    private synchronized void exit() {
        if (exiting) {
            return;
        }
        exiting = true;
        destroyTitleXlet();
        log("destroyXlet " + mainClass);
        try {
            mainXlet.destroyXlet(true);
        } catch (Exception e) {
            log("destroyXlet failed: " + e);
        }
        player.close();
        frame.dispose();
        log("exit");
        System.exit(0);
    }

    private void showWindow() {
        Container screen = new Container() {
            public void paint(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                g2.scale(getWidth() / 1920.0, getHeight() / 1080.0);
                paintPlanes(g2);
                super.paint(g2);
            }
        };
        screen.setLayout(null);
        screen.setPreferredSize(new Dimension(960, 540));
        screen.add(scene);
        scene.setBounds(0, 0, 1920, 1080);
        frame = new Frame("BD-J player");
        frame.setBackground(Color.black);
        frame.add(screen);
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exitLater();
            }
        });
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
        frame.setVisible(true);
        // There is no video decoding here. The video plane is only a box with a text line of the
        // play state, and the whole window is repainted every 500 ms.
        Thread repainter = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    frame.repaint();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "video");
        repainter.setDaemon(true);
        repainter.start();
        log("window shown, HScene 1920x1080 at 960x540");
    }

    /** The background plane (colour, still) and the video plane (a box with the play state). */
    private void paintPlanes(Graphics2D g) {
        HBackgroundConfiguration background = HScreen.getDefaultHScreen()
                .getDefaultHBackgroundDevice().getCurrentConfiguration();
        g.setColor(background.getColor());
        g.fillRect(0, 0, 1920, 1080);
        if (background instanceof HStillImageBackgroundConfiguration) {
            HBackgroundImage still = ((HStillImageBackgroundConfiguration) background).getImage();
            if (still != null && still.getImage() != null) {
                g.drawImage(still.getImage(), 0, 0, 1920, 1080, null);
            }
        }
        PlaylistPlayer p = player;
        Rectangle video = p.getVideoSize().getDestination();
        g.setColor(new Color(20, 30, 60));
        g.fillRect(video.x, video.y, video.width, video.height);
        g.setColor(Color.lightGray);
        g.setFont(new Font("SansSerif", Font.PLAIN, 36));
        long seconds = p.getMediaNanoseconds() / 1000000000L;
        g.drawString("video: title " + p.getTitle() + ", playlist " + p.getPlayList() + ", "
                + seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60 + ", rate "
                + p.getRate(), video.x + 40, video.y + video.height - 40);
    }

    private void exitLater() {
        new Thread(new Runnable() {
            public void run() {
                exit();
            }
        }, "exit").start();
    }

    /** The player's own keys act here; every other key goes to the HScene as the remote's. */
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getID() == KeyEvent.KEY_TYPED) {
            char c = Character.toUpperCase(e.getKeyChar());
            if (isPlayerKey(c) || c == 'P' || c == KeyEvent.VK_ESCAPE) {
                return true;
            }
            return forward(e, e.getKeyCode());
        }
        int code = e.getKeyCode();
        if (isPlayerKey(code) || code == KeyEvent.VK_ESCAPE) {
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                playerKey(code);
            }
            return true;
        }
        return forward(e, code == KeyEvent.VK_P ? VK_POPUP_MENU : code);
    }

    private static boolean isPlayerKey(int code) {
        return code == KeyEvent.VK_F || code == KeyEvent.VK_SPACE || code == KeyEvent.VK_N
                || code == KeyEvent.VK_A || code == KeyEvent.VK_S || code == KeyEvent.VK_T;
    }

    private boolean forward(KeyEvent e, int code) {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        Component target = owner != null && (owner == scene || scene.isAncestorOf(owner))
                ? owner : scene;
        KeyEvent key = new KeyEvent(target, e.getID(), e.getWhen(), e.getModifiers(), code,
                e.getKeyChar());
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            log("remote key " + code + " to " + target.getClass().getName());
        }
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(target, key);
        return true;
    }

    private void playerKey(int code) {
        RegisterAccess registers = RegisterAccess.getInstance();
        PlaylistPlayer p = player;
        if (code == KeyEvent.VK_ESCAPE) {
            exitLater();
        } else if (code == KeyEvent.VK_F) {
            rateIndex = (rateIndex + 1) % RATES.length;
            log("rate " + p.setRate(RATES[rateIndex]));
        } else if (code == KeyEvent.VK_SPACE) {
            log("rate " + p.setRate(p.getRate() == 0 ? RATES[rateIndex] : 0));
        } else if (code == KeyEvent.VK_N) {
            p.selectAngle(registers.getPSR(3) % p.getAngleCount() + 1);
            log("angle " + registers.getPSR(3));
        } else if (code == KeyEvent.VK_A) {
            p.selectAudioStream(registers.getPSR(1) % p.getAudioStreamCount() + 1);
            log("audio stream " + registers.getPSR(1));
        } else if (code == KeyEvent.VK_S) {
            int psr2 = registers.getPSR(2);
            int stream = psr2 & 0xfff;
            if ((psr2 & 0x80000000) == 0) {
                p.selectSubtitleStream(1, true);
            } else if (stream < p.getSubtitleStreamCount()) {
                p.selectSubtitleStream(stream + 1, true);
            } else {
                p.selectSubtitleStream(stream, false);
            }
            log("subtitle PSR 2 = 0x" + Integer.toHexString(registers.getPSR(2)));
        } else if (code == KeyEvent.VK_T) {
            int current = registers.getPSR(4);
            int next = titles[0];
            for (int i = 0; i < titles.length; i++) {
                if (titles[i] == current) {
                    next = titles[(i + 1) % titles.length];
                }
            }
            changeTitle(next);
        }
    }

    /**
     * The XletContext that the player gives an xlet: dvb.org.id, dvb.app.id and
     * javax.tv.xlet.args. The main xlet ending itself ends the player. Tests may make their own.
     */
    public static class Context implements XletContext {
        private final Hashtable properties = new Hashtable();
        private Launcher owner;

        public Context(String orgId, String appId, String[] args) {
            properties.put("dvb.org.id", orgId);
            properties.put("dvb.app.id", appId);
            properties.put("javax.tv.xlet.args", args);
        }

        public Object getXletProperty(String key) {
            return properties.get(key);
        }

        public void notifyDestroyed() {
            log("notifyDestroyed by app " + properties.get("dvb.app.id"));
            // Only the main xlet's context has an owner, so notifyDestroyed from the title-bound
            // xlet only logs. Nothing records that xlet as destroyed, unlike the platform.
            if (owner != null) {
                owner.exitLater();
            }
        }

        /**
         * This only logs. The xlet's paused state is not tracked, and a resumeRequest never leads
         * to startXlet being called again.
         */
        public void notifyPaused() {
            log("notifyPaused by app " + properties.get("dvb.app.id"));
        }

        public void resumeRequest() {
            log("resumeRequest by app " + properties.get("dvb.app.id"));
        }
    }
}

package torvator;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.ArrayList;

import org.dvb.ui.DVBBufferedImage;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * The root of the Live Lookup drawing: one AWT component over the whole HScene. It holds the
 * shown regions in z-order and collects the areas they mark dirty; flush() renders those areas
 * through the OffscreenBuffer into the frame that paint() shows.
 */
public class Screen extends Component implements LookupListener {
    public static final int WIDTH = 1920;
    public static final int HEIGHT = 1080;

    private static Screen instance;

    /**
     * Static so the static drawImage can reach it; it is also the lock shared by drawImage and
     * paint().
     */
    private static Image frame;

    private ArrayList regions = new ArrayList();

    private RectPool dirty = new RectPool();

    private Screen() {
        // drawImage and paint lock on the frame, so no drawing can happen before the root is
        // created.
        frame = createBuffer(WIDTH, HEIGHT);
        OffscreenBuffer.createBuffer(WIDTH, HEIGHT);
        setBounds(0, 0, WIDTH, HEIGHT);
        // The remote's keys go to the HScene, never to the drawing.
        setFocusable(false);
    }

    /**
     * The root, created and put on the default HScene on first use.
     */
    public static synchronized Screen getInstance() {
        if (instance == null) {
            instance = new Screen();
            HScene scene = HSceneFactory.getInstance().getDefaultHScene();
            // Added to the scene only once; later calls return the same root.
            scene.add(instance);
            scene.setVisible(true);
        }
        return instance;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    public static Image createBuffer(int width, int height) {
        return new DVBBufferedImage(width, height);
    }

    public static void destroyBuffer(Image buffer) {
        buffer.flush();
    }

    /**
     * Copies the source area of the image onto the destination area of the frame, replacing its
     * pixels.
     */
    public static void drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
            int sx2, int sy2) {
        synchronized (frame) {
            Graphics2D graphics = (Graphics2D) frame.getGraphics();
            // Src replaces the pixels, alpha included, instead of blending with what was there.
            graphics.setComposite(AlphaComposite.Src);
            graphics.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
            graphics.dispose();
        }
    }

    public void addRegion(LayeredRegion region, int zOrder) {
        // Regions of equal z-order stay in the order they were shown.
        int index = regions.size();
        // Goes before the first region with a higher z-order: with z-orders 1, 2, 2, 3, a new 2
        // goes before the 3.
        for (int i = 0; i < regions.size(); i++) {
            if (((LayeredRegion) regions.get(i)).getZOrder() > zOrder) {
                index = i;
                break;
            }
        }
        regions.add(index, region);
    }

    public void removeRegion(LayeredRegion region) {
        regions.remove(region);
    }

    public void onRegionChanged(int x1, int y1, int x2, int y2) {
        // Areas are kept as x, y, width, height; x2 and y2 are exclusive edges.
        dirty.add(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Redraws every dirty area from the regions that cross it and shows the result. Returns
     * false when nothing was dirty.
     */
    public boolean flush() {
        if (dirty.isEmpty()) {
            return false;
        }
        for (int i = 0; i < dirty.size(); i++) {
            Bounds area = dirty.get(i);
            // Clipped to the screen: an area at x -10 and width 50 becomes x 0, width 40.
            int x = Math.max(area.x, 0);
            int y = Math.max(area.y, 0);
            int width = Math.min(area.x + area.width, WIDTH) - x;
            int height = Math.min(area.y + area.height, HEIGHT) - y;
            // An area wholly off the screen is skipped.
            if (width <= 0 || height <= 0) {
                continue;
            }
            OffscreenBuffer.setClipRect(x, y, width, height);
            // Cleared first, because the regions blend over it and old pixels would show through.
            OffscreenBuffer.clearRect(x, y, width, height);
            OffscreenBuffer.setCompositeSrcOver();
            // Regions paint in z-order, lowest first.
            for (int j = 0; j < regions.size(); j++) {
                LayeredRegion region = (LayeredRegion) regions.get(j);
                if (region.intersects(x, y, x + width, y + height)) {
                    region.paint(OffscreenBuffer.bufferGraphics);
                }
            }
            // Src copies the finished area onto the frame as it is.
            OffscreenBuffer.setCompositeSrc();
            OffscreenBuffer.drawBufferRegion(x, y, width, height);
            repaint(x, y, width, height);
        }
        OffscreenBuffer.clearClip();
        dirty.clear();
        return true;
    }

    public void paint(Graphics graphics) {
        synchronized (frame) {
            // The same lock as drawImage, so a half-drawn frame is never shown.
            graphics.drawImage(frame, 0, 0, null);
        }
    }
}

package torvator;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dvb.ui.DVBBufferedImage;

/**
 * An image read from a file; a file that is missing or unreadable gives a blank image.
 */
public class SpriteImage extends Picture {
    /**
     * The image is kept as given.
     */
    public SpriteImage(Image image) {
        super(image);
    }

    public SpriteImage(String path) {
        super(null);
        try {
            image = ImageIO.read(new File(path));
        } catch (IOException e) {
            image = null;
        }
        // ImageIO.read returns null for a format no reader knows; that and a read error both end
        // in a 1x1 blank image.
        if (image == null) {
            ErrorReporter.log("image missing: " + path, 200);
            image = new DVBBufferedImage(1, 1);
        }
    }
}

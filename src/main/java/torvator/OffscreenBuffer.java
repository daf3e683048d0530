package torvator;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * OffscreenBuffer provides an offscreen image buffer that can be used for double buffering.
 */
public class OffscreenBuffer
{
	
    /** The offscreen image buffer */
    public static Image buffer;
    
    /** The graphics to be used for the offscreen image buffer */
    public static Graphics2D bufferGraphics;
    
    /** The width of the offscreen buffer */
    private static int width;
    
    /** The height of the offscreen buffer */
    private static int height;

    /**
     * Creates an offscreen image buffer and sets up the buffer graphics.
     * @param width     the width of the buffer
     * @param height    the height of the buffer
     */
    public static void createBuffer(int width, int height)
    {
        // The fields are static, so a second call replaces the buffer without disposing of the
        // previous one.
        buffer = Screen.createBuffer(width, height);
        bufferGraphics = (Graphics2D) buffer.getGraphics();
       
        OffscreenBuffer.width = width;
        OffscreenBuffer.height = height;
        
        // Src is the default so that drawing replaces pixels, alpha included, rather than blending
        // with old content.
        setCompositeSrc();
    }

    /**
     * Draws the offscreen image buffer to the screen at the specified coordinates.
     * @param x         the x coordinate at which to draw the buffer on the screen
     * @param y         the y coordinate at which to draw the buffer on the screen
     * @param width     the width of the area to draw
     * @param height    the height of the area to draw
     * @throws IllegalArgumentException if the area to draw is larger than the size
     *  of the buffer (determined by the width and height).
     */
    public static void drawBufferAt(int x, int y, int width, int height)
    {
        // Only the size is checked against the buffer; x and y are the screen position here, and
        // the source is always the buffer's top-left corner.
        if (width <= OffscreenBuffer.width && height <= OffscreenBuffer.height) {
		    Screen.drawImage(buffer, x, y, x + width, y + height,
			    0, 0, width, height);
		} else {
			throw new IllegalArgumentException("Attempting to draw area larger than buffer");
		}
    }
    
    /**
     * Draws a region of the offscreen image buffer to the screen at the specified
     * coordinates.
     * @param x         the x coordinate at which to draw the buffer on the screen
     * @param y         the y coordinate at which to draw the buffer on the screen
     * @param width     the width of the area to draw
     * @param height    the height of the area to draw
     * @throws IllegalArgumentException if the area to draw is larger than the size
     *  of the buffer (determined by the width and height).
     */
    public static void drawBufferRegion(int x, int y, int width, int height)
    {
        if (width <= OffscreenBuffer.width && height <= OffscreenBuffer.height) {
		    // Unlike drawBufferAt, the same x and y choose the source region as well, so a region
		    // beyond the buffer's far edge can pass this check.
		    Screen.drawImage(buffer, x, y, x + width, y + height,
			    x, y, x + width, y + height);
		} else {
			throw new IllegalArgumentException("Attempting to draw area larger than buffer");
		}
    }

    /**
     * Disposes of the offscreen buffer.
     */
    public static void disposeBuffer()
    {
        // Each step is guarded by a null check and the field is cleared afterwards, so a second
        // call does nothing.
        if (bufferGraphics != null) {
            bufferGraphics.dispose();
            bufferGraphics = null;
        }
        if (buffer != null) {
            Screen.destroyBuffer(buffer);
            buffer = null;
        }
    }

    /**
     * Sets the clipping area of the buffer graphics.
     * @param x         the x coordinate of the corner of the clip rect
     * @param y         the y coordinate of the corner of the clip rect
     * @param width     the width of the clip rect
     * @param height    the height of the clip rect
     */
    public static void setClipRect(int x, int y, int width, int height)
    {
        bufferGraphics.setClip(x, y, width, height);
    }
    
    /**
     * Clears the current clipping area of the buffer graphics.
     */
    public static void clearClip()
    {
        bufferGraphics.setClip(null);
    }
    
    /**
     * Clears the specified rect of the buffer graphics.
     * @param x         the x coordinate of the corner of the rect
     * @param y         the y coordinate of the corner of the rect
     * @param width     the width of the rect
     * @param height    the height of the rect
     */
    public static void clearRect(int x, int y, int width, int height)
    {
        Composite comp = bufferGraphics.getComposite();
        // Clear makes the pixels fully transparent whatever colour is set. The caller's composite
        // is put back afterwards, so clearing does not change the current drawing mode.
        bufferGraphics.setComposite(AlphaComposite.Clear);
        bufferGraphics.fillRect(x, y, width, height);
        bufferGraphics.setComposite(comp);
    }
    
    /**
     * Sets the composite to SrcOver to allow transparent drawing.
     */
    public static void setCompositeSrcOver()
    {
        bufferGraphics.setComposite(AlphaComposite.SrcOver);
    }
    
    /**
     * Sets the composite to Src.
     */
    public static void setCompositeSrc()
    {
        bufferGraphics.setComposite(AlphaComposite.Src);
    }
    
    /**
     * Translates the origin of the buffer graphics.
     * @param x         the x coordinate to become the origin
     * @param y         the y coordinate to become the origin
     */
    public static void translateOrigin(int x, int y)
    {
        bufferGraphics.translate(x,y);
    }
}

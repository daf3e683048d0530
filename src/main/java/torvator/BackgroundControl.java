/*
 * Switches the default HAVi background device between a plain black colour and a packaged still
 * image. Both paths build the same still-image template, reserve the device and install the best
 * matching configuration. They then set the colour or display the image, but only when that
 * configuration is a still-image one. The static imageShown flag links them: showBackgroundImage
 * acts at most once until releaseBackground switches back to black and clears the flag.
 */
package torvator;

import com.aldavik.dds.services.logging.BDLSLogger;

import java.awt.Color;

import org.havi.ui.HBackgroundConfigTemplate;
import org.havi.ui.HBackgroundConfiguration;
import org.havi.ui.HBackgroundDevice;
import org.havi.ui.HBackgroundImage;
import org.havi.ui.HScreen;
import org.havi.ui.HStillImageBackgroundConfiguration;

/**
 * BackgroundControl controls the showing and clearing of the background image.
 */
public class BackgroundControl
{
    

    /**
     * Loaded once from a classpath resource when the class initialises, and reused by every
     * showBackgroundImage call.
     */
    private static HBackgroundImage image;

    private static Color color;
    
    private static boolean imageShown;
    
    static {
        color = new Color(0, 0, 0);
        image = new HBackgroundImage(BackgroundControl.class.getResource("/livelookup/background.png"));
    }
    
    public static void setBlackBackground()
    {
        HScreen           screen;
        HBackgroundDevice device;
        screen = HScreen.getDefaultHScreen();
        device = screen.getDefaultHBackgroundDevice();
        HBackgroundConfigTemplate template = new HBackgroundConfigTemplate();
        // preference 11 with priority 1: a still image configuration is required
        template.setPreference(11, 1);
        HBackgroundConfiguration config = device.getBestConfiguration(template);
        // When the reservation is refused nothing is changed and no error is reported.
        if (device.reserveDevice(new ResourceReleaseHandler(null))) {
            try {
                device.setBackgroundConfiguration(config);
                if (config instanceof HStillImageBackgroundConfiguration) {
                    ((HStillImageBackgroundConfiguration)config).setColor(color);
                }
            } catch (Exception e) {
                BDLSLogger.getInstance().log(e);
            }
        }
    }
    
    public static void showBackgroundImage()
    {
        // Repeat calls return at once, so the image is installed at most once per release.
        if (imageShown) return;
        
        HBackgroundDevice configDevice =
            HScreen.getDefaultHScreen().getDefaultHBackgroundDevice();
        HBackgroundConfigTemplate template =
            new HBackgroundConfigTemplate();
        // preference 11 with priority 1: a still image configuration is required
        template.setPreference(11, 1);
        HBackgroundConfiguration config =
            configDevice.getBestConfiguration(template);
        if (configDevice.reserveDevice(new ResourceReleaseHandler(null))) {
            try {
                configDevice.setBackgroundConfiguration(config);
                if (config instanceof HStillImageBackgroundConfiguration) {
                    ((HStillImageBackgroundConfiguration)config).displayImage(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }  
        // Set even when the reservation or display failed, so a failed attempt is not retried
        // until releaseBackground runs.
        imageShown = true;
    }    
   
    public static void releaseBackground()
    {
        if (imageShown) {
            // Acts only after an image was shown; without one the background is left untouched.
            setBlackBackground();
            imageShown = false;
        }
    }
}

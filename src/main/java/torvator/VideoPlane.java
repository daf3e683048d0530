package torvator;

import com.aldavik.dds.services.logging.BDLSLogger;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.media.Control;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.XletContext;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

/**
 * The title's video plane: places the video full screen (segment 1) or in the 960x540 window at
 * the given origin (segment 2) through the player's AWTVideoSizeControl, returns playback to
 * normal speed when Live Lookup is left, and starts a title.
 */
public class VideoPlane implements PlaybackControl2
{
   private XletContext context;

   public VideoPlane(XletContext context)
   {
      this.context = context;
      ServiceLocator.getInstance().setDisplay(this);
   }

   public void setSegment(int x, int y, int segment)
   {
      try
      {
         // With no AWTVideoSizeControl this is null, and the exception from the next call is
         // logged.
         AWTVideoSizeControl control = getSizeControl();
         Dimension source = control.getSourceVideoSize();
         // Only segment 2 gives the window; any other value places a full-screen rectangle at (x,
         // y).
         Rectangle target = segment == 2 ? new Rectangle(x, y, 960, 540) : new Rectangle(x, y, Screen.WIDTH, Screen.HEIGHT);
         // The whole source frame is scaled into the target rectangle.
         control.setSize(new AWTVideoSize(new Rectangle(0, 0, source.width, source.height), target));
      }
      catch (Exception e)
      {
         BDLSLogger.getInstance().log("video not placed", e);
      }
   }

   /**
    * Live Lookup was left (0 popup key, 1 exit key, 2 stopped by the menus): normal speed again.
    */
   public void seekTo(int type)
   {
      try
      {
         // type is not used: every way out returns the player to rate 1.0.
         PlayerController.findPlayer(context).setRate(1.0f);
      }
      catch (Exception e)
      {
         BDLSLogger.getInstance().log("playback not resumed", e);
      }
   }

   public void selectChannel(long title) throws Exception
   {
      // title is narrowed to int for the locator.
      Title service = (Title) SIManager.createInstance().getService(new BDLocator(null, (int) title, -1));
      ((TitleContext) ServiceContextFactory.getInstance().getServiceContext(context)).start(service, true);
   }

   private AWTVideoSizeControl getSizeControl() throws Exception
   {
      // Returns the first AWTVideoSizeControl among the player's controls, or null if there is
      // none.
      Control[] controls = PlayerController.findPlayer(context).getControls();
      for (int i = 0; i < controls.length; i++)
      {
         if (controls[i] instanceof AWTVideoSizeControl)
            return (AWTVideoSizeControl) controls[i];
      }
      return null;
   }
}

package torvator;

/**
 * State of the Live Lookup session: the list's view mode, whether the video is scaled and the
 * controls shown, and the menus' descriptor grid.
 */
public class Session
{
   private int viewMode;
   /**
    * A new session starts with the video scaled and the controls shown.
    */
   private boolean videoScaled = true;
   private boolean controlsVisible = true;
   private Placeholder[][] menus = new Placeholder[0][];

   public String getTitle()
   {
      return ServiceLocator.getInstance().getResources().getTitle();
   }

   public void setMenus(Placeholder[][] menus)
   {
      this.menus = menus;
   }

   public boolean isItemEnabled(int screen, int item)
   {
      // A screen or item past the end reads as disabled rather than failing; a negative index
      // still throws.
      return screen < menus.length && item < menus[screen].length && menus[screen][item].isEnabled();
   }

   public String getItemValue(int screen, int item)
   {
      // Unlike isItemEnabled this has no bounds check, so an index past the end throws.
      return menus[screen][item].getLabel();
   }

   /**
    * 0 titles, 1 playlists, 2 chapters.
    */
   public int getViewMode() { return viewMode; }

   public void setViewMode(int mode) { viewMode = mode; }

   public boolean isVideoScaled() { return videoScaled; }

   public void setVideoScaled(boolean scaled) { videoScaled = scaled; }

   public boolean isControlsVisible() { return controlsVisible; }

   public void setControlsVisible(boolean visible) { controlsVisible = visible; }

   /**
    * The next session starts again on the titles.
    */
   public void endSession()
   {
      viewMode = 0;
   }
}

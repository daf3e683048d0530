package torvator;

/**
 * One item of the Live Lookup lists: its label, player (what plays it), id, title and how often it
 * was opened.
 */
public class ServiceEntry
{
   /**
    * Fields start empty, never null, so an item without some attribute reads as empty.
    */
   private String label = "";
   private String player = "";
   private String id = "";
   private String title = "";
   private int hits;

   public String getLabel() { return label; }
   public String getPlayer() { return player; }
   public String getId() { return id; }
   public String getTitle() { return title; }

   public void increment()
   {
      hits++;
   }

   void set(String name, String value)
   {
      // Unknown names are ignored; a null name throws.
      if (name.equals("label")) label = value;
      else if (name.equals("player")) player = value;
      else if (name.equals("id")) id = value;
      else if (name.equals("title")) title = value;
   }
}

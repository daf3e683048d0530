package torvator;

import java.util.ArrayList;

/**
 * The Live Lookup data, read from its XML file: the film's title, the titles by language, the
 * playlists, the chapters, an entry for each list item, an info record (items) for each entry
 * label or option, and the three option lists.
 * <pre>
 * &lt;liveLookup title="..."&gt;
 *   &lt;title lang="eng" name="..."/&gt; &lt;playlist name="..."/&gt; &lt;chapter name="..."/&gt;
 *   &lt;entry label="..." player="..." id="..." title="..."/&gt;
 *   &lt;info label="..." name="..."&gt;&lt;item&gt;...&lt;/item&gt;&lt;/info&gt;
 *   &lt;option list="0|1|2" name="..."/&gt;
 * &lt;/liveLookup&gt;
 * </pre>
 */
public class LookupData extends BaseResponseHandler
{
   private String title = "";
   private ArrayList titles = new ArrayList();
   private ArrayList playlists = new ArrayList();
   private ArrayList chapters = new ArrayList();
   private ArrayList entries = new ArrayList();
   private ArrayList infos = new ArrayList();
   private ArrayList[] options = { new ArrayList(), new ArrayList(), new ArrayList() };

   /**
    * The title element being read, created when it starts.
    */
   private String[] pendingTitle;
   /**
    * The last list attribute seen; it carries over to later option elements.
    */
   private int optionList;
   /**
    * Non-null only inside an item element.
    */
   private StringBuffer itemText;

   public void startElement(String name) throws Exception
   {
      super.startElement(name);
      if (name.equals("title"))
      {
         // Slot 0 holds lang and slot 1 the name. The pair is added now and filled in as its
         // attributes arrive.
         pendingTitle = new String[2];
         titles.add(pendingTitle);
      }
      else if (name.equals("entry"))
         entries.add(new ServiceEntry());
      else if (name.equals("info"))
         infos.add(new ChapterInfo("", ""));
      else if (name.equals("item"))
         itemText = new StringBuffer();
   }

   public void setAttribute(String name, String value) throws Exception
   {
      super.setAttribute(name, value);
      // Attributes are routed by the current element. Playlist and chapter add one name for each
      // attribute, whatever the attribute is called, and attributes of unknown elements are
      // ignored here.
      if (currentElement.equals("liveLookup") && name.equals("title"))
         title = value;
      else if (currentElement.equals("title"))
         pendingTitle[name.equals("lang") ? 0 : 1] = value;
      else if (currentElement.equals("playlist"))
         playlists.add(value);
      else if (currentElement.equals("chapter"))
         chapters.add(value);
      else if (currentElement.equals("entry"))
         ((ServiceEntry) entries.get(entries.size() - 1)).set(name, value);
      else if (currentElement.equals("info"))
      {
         // Attributes go to the info started last: label sets the label and any other attribute
         // sets the name.
         ChapterInfo info = (ChapterInfo) infos.get(infos.size() - 1);
         if (name.equals("label"))
            info.setLabel(value);
         else
            info.setName(value);
      }
      else if (currentElement.equals("option"))
      {
         // The list attribute must come before name, or the name goes to the list seen before (0
         // at first). A non-number throws here, and a list outside 0 to 2 throws on the next
         // attribute.
         if (name.equals("list"))
            optionList = Integer.parseInt(value);
         else
            options[optionList].add(value);
      }
   }

   public void characters(String text) throws Exception
   {
      super.characters(text);
      // Text is collected only between the start and end of an item.
      if (itemText != null)
         itemText.append(text);
   }

   public void endElement(String name)
   {
      // Item text is trimmed and added to the info started last. An item that comes before any
      // info throws here.
      if (name.equals("item"))
      {
         ((ChapterInfo) infos.get(infos.size() - 1)).addItem(itemText.toString().trim());
         itemText = null;
      }
   }

   public String getTitle()
   {
      return title;
   }

   /**
    * The titles' names in the language; { "dummy" }, which the list treats as no titles, if the data has
    * none in it.
    */
   public String[] getTitleNames(String language)
   {
      ArrayList names = new ArrayList();
      for (int i = 0; i < titles.size(); i++)
      {
         String[] t = (String[]) titles.get(i);
         if (t[0] != null && t[0].equals(language))
            names.add(t[1]);
      }
      // Titles without a lang never match. With (eng, A), (fra, B) and (eng, C), "eng" gives { A,
      // C } and "deu" gives { "dummy" }.
      return names.size() == 0 ? new String[] { "dummy" } : toArray(names);
   }

   public String[] getPlaylistNames()
   {
      return toArray(playlists);
   }

   public String[] getChapterNames()
   {
      return toArray(chapters);
   }

   /**
    * list must be 0, 1 or 2.
    */
   public String[] getSelectionList(int list)
   {
      return toArray(options[list]);
   }

   public ServiceEntry getServiceEntry(String label)
   {
      for (int i = 0; i < entries.size(); i++)
      {
         ServiceEntry entry = (ServiceEntry) entries.get(i);
         // The first match wins when labels repeat; no match returns null.
         if (entry.getLabel().equals(label))
            return entry;
      }
      return null;
   }

   public ChapterInfo getChapterInfo(String label)
   {
      for (int i = 0; i < infos.size(); i++)
      {
         ChapterInfo info = (ChapterInfo) infos.get(i);
         // The first match wins when labels repeat; no match returns null.
         if (info.getLabel().equals(label))
            return info;
      }
      return null;
   }

   private static String[] toArray(ArrayList list)
   {
      return (String[]) list.toArray(new String[list.size()]);
   }
}

/*
 * Builds LiveExtrasItem entries from a streamed XML feed. startElement, setAttribute and
 * characters record uiControl elements (id, geometry, alpha, image URL) and button elements (six
 * state references and action data), each reading the base handler's currentElement after calling
 * super. When a buttons element closes, each button's references are resolved by name against the
 * controls, checked against the ids read from views.txt, and turned into an item. The button list
 * is then emptied while controls and items are kept, so items from several button groups collect
 * until clear.
 */
package torvator;

import com.aldavik.dds.services.liveextras.LiveExtrasItem;
import com.aldavik.dds.services.logging.BDLSLogger;

import java.io.File;
import java.util.ArrayList;

public class LiveExtrasResponseHandler extends BaseResponseHandler
{
	/**
	 * The control most recently opened; id, geometry and data text are written to it.
	 */
	protected MediaInfo currentControl;
	protected MetaRecord currentButton;
	/**
	 * The last state element opened; it picks which setter receives the next uiControlReferenceId
	 * text.
	 */
	protected String buttonState;
	protected ArrayList controls;
	protected ArrayList buttons;
	protected ArrayList items;
	/**
	 * Counts closed buttons elements.
	 */
	int elementCount = 0;

	protected TextFileReader viewStore;
	/**
	 * Lines of views.txt in the portalFeed directory; stays null if reading fails.
	 */
	protected ArrayList viewedIds;
	
	public LiveExtrasResponseHandler(String portalFeed)
	{
		controls = new ArrayList();	
		buttons = new ArrayList();

		currentControl = null;
		currentButton = null;

		buttonState = "normalState";

		items = new ArrayList();
		
		try
		{
			// If this throws, viewedIds stays null; the contains call in endElement then throws,
			// is caught, and every item is treated as unviewed.
			viewStore = new TextFileReader(new File(portalFeed),"views.txt");
			viewedIds = viewStore.readLines();
		}
		catch(Exception e)
		{
			BDLSLogger.getInstance().log("LiveExtrasResponseHandler constructor portalFeed exception: ");
			e.printStackTrace();
		}
	}

	/**
	 * Leaves currentControl, currentButton, buttonState and viewedIds as they are.
	 */
	public void clear()
	{
		if (items != null) { items.clear(); }
		if (controls != null) { controls.clear(); }
		if (buttons != null) { buttons.clear(); }		
	}
		
	public void startElement(String name) throws Exception
	{
		super.startElement(name);
		// The new object is listed at once, so later attribute and data callbacks fill in the
		// listed instance.
		if (currentElement.equals("uiControl"))
		{
			currentControl = new MediaInfo();
			controls.add(currentControl);
		}
		else if (currentElement.equals("button"))
		{
			currentButton = new MetaRecord();
			buttons.add(currentButton);
		}
		else if (currentElement.equals("normalState") ||
				 currentElement.equals("selectedState") ||
				 currentElement.equals("activatedState") ||
		 		 currentElement.equals("normalStateNew") ||
				 currentElement.equals("selectedStateNew") ||
				 currentElement.equals("activatedStateNew"))
		{
			buttonState = name;
		}
	}

	/**
	 * Attributes apply only while the current element is uiControl; any other attribute names are
	 * ignored.
	 */
	public void setAttribute(String attrName, String value) throws Exception
	{
		super.setAttribute(attrName, value);
		if (currentElement.equals("uiControl"))
		{
			if (attrName.equals("id"))
			{
				currentControl.setName(value);
			}
			else if (attrName.equals("x"))
			{
				// A non-numeric value throws NumberFormatException, which reaches the parser's
				// caller.
				currentControl.setX(Integer.parseInt(value));
			}
			else if (attrName.equals("y"))
			{
				currentControl.setY(Integer.parseInt(value));
			}
			else if (attrName.equals("width"))
			{
				currentControl.setWidth(Integer.parseInt(value));
			}
			else if (attrName.equals("height"))
			{
				currentControl.setHeight(Integer.parseInt(value));
			}
			else if (attrName.equals("alpha"))
			{
				currentControl.setAlpha(Integer.parseInt(value));
			}
		}
	}

	public void characters(String text) throws Exception
	{
		super.characters(text);
		// Needs a uiControl opened earlier, or currentControl is null and this throws.
		if (currentElement.equals("data"))
		{
			currentControl.setImageUrl(text);
		}
		else if (currentElement.equals("uiControlReferenceId"))
		{
			// After a selectedState element opens, a uiControlReferenceId text of "b1" becomes the
			// button's selected state; buttonState stays set until another state element opens.
			if (buttonState.equals("normalState"))
			{
				currentButton.setNormalState(text);
			}
			else if (buttonState.equals("selectedState"))
			{
				currentButton.setSelectedState(text);
			}
			else if (buttonState.equals("activatedState"))
			{
				currentButton.setActivatedState(text);
			}
			else if (buttonState.equals("normalStateNew"))
			{
				currentButton.setNormalStateNew(text);
			}
			else if (buttonState.equals("selectedStateNew"))
			{
				currentButton.setSelectedStateNew(text);
			}
			else if (buttonState.equals("activatedStateNew"))
			{
				currentButton.setActivatedStateNew(text);
			}
		}
		else if (currentElement.equals("actionData"))
		{
			currentButton.setActionData(text);
		}
	}

	/**
	 * Only the closing of a buttons element does any work here.
	 */
	public void endElement(String name)
	{
		super.endElement(name);
		if (name.equals("buttons"))
		{
			MetaRecord button;
			for (int i=0;i<buttons.size();i++)
			{
				// findControl returns null for an unknown id, so each of the six state references
				// must name a control defined earlier in the feed, or the getter calls below throw
				// NullPointerException.
				button = (MetaRecord)buttons.get(i);
				// Button action ID
				String actionId = button.getActionData();
				// Normal button
				String normalUrl = findControl(button.getNormalState()).getImageUrl();
				// Selected Button
				String selectedUrl = findControl(button.getSelectedState()).getImageUrl();
				// Activated Button
				String activatedUrl = findControl(button.getActivatedState()).getImageUrl();
				// Normal starred button
				String normalStarredUrl = findControl(button.getNormalStateNew()).getImageUrl();
				// Selected starred button
				String selectedStarredUrl = findControl(button.getSelectedStateNew()).getImageUrl();
				// Activated starred button
				String activatedStarredUrl = findControl(button.getActivatedStateNew()).getImageUrl();

				// has this content been viewed
				boolean hasViewed = false;

				// The item's flag is the negation: ids missing from views.txt give true.
				try
				{
					// has this content been viewed
					hasViewed = viewedIds.contains(actionId);
				}
				catch(Exception e)
				{
					BDLSLogger.getInstance().log("LiveExtrasResponseHandler elementClosed() hasViewed exception: ");
					e.printStackTrace();
				}

				// Normal button x position
				int normalX = findControl(button.getNormalState()).getX();
				// Normal button y position
				int normalY = findControl(button.getNormalState()).getY();
				// Normal button width
				int normalWidth = findControl(button.getNormalState()).getWidth();
				// Normal button height
				int normalHeight = findControl(button.getNormalState()).getHeight();

				// Selected button x position
				int selectedX = findControl(button.getSelectedState()).getX();
				// Selected button y position
				int selectedY = findControl(button.getSelectedState()).getY();
				// Selected button width
				int selectedWidth = findControl(button.getSelectedState()).getWidth();
				// Selected button height
				int selectedHeight = findControl(button.getSelectedState()).getHeight();

				// Activated button x position
				int activatedX = findControl(button.getActivatedState()).getX();
				// Activated button y position
				int activatedY = findControl(button.getActivatedState()).getY();
				// Activated button width
				int activatedWidth = findControl(button.getActivatedState()).getWidth();
				// Activated button height
				int activatedHeight = findControl(button.getActivatedState()).getHeight();

				// Normal starred button x position
				int normalStarredX = findControl(button.getNormalStateNew()).getX();
				// Normal starred button y position
				int normalStarredY = findControl(button.getNormalStateNew()).getY();
				// Normal starred button width
				int normalStarredWidth = findControl(button.getNormalStateNew()).getWidth();
				// Normal starred button height
				int normalStarredHeight = findControl(button.getNormalStateNew()).getHeight();

				// Selected starred button x position
				int selectedStarredX = findControl(button.getSelectedStateNew()).getX();
				// Selected starred button y position
				int selectedStarredY = findControl(button.getSelectedStateNew()).getY();
				// Selected starred button width
				int selectedStarredWidth = findControl(button.getSelectedStateNew()).getWidth();
				// Selected starred button height
				int selectedStarredHeight = findControl(button.getSelectedStateNew()).getHeight();

				// Activated starred button x position
				int activatedStarredX = findControl(button.getActivatedStateNew()).getX();
				// Activated starred button y position
				int activatedStarredY = findControl(button.getActivatedStateNew()).getY();
				// Activated starred button width
				int activatedStarredWidth = findControl(button.getActivatedStateNew()).getWidth();
				// Activated starred button height
				int activatedStarredHeight = findControl(button.getActivatedStateNew()).getHeight();

				// Each array follows the same order as the URLs: normal, selected, activated, then
				// the three starred states.
				int[] buttonsX = new int[]{ normalX, selectedX, activatedX, normalStarredX, selectedStarredX, activatedStarredX };
				int[] buttonsY = new int[]{ normalY, selectedY, activatedY, normalStarredY, selectedStarredY, activatedStarredY };
				int[] buttonsW = new int[]{ normalWidth, selectedWidth, activatedWidth, normalStarredWidth, selectedStarredWidth, activatedStarredWidth };
				int[] buttonsH = new int[]{ normalHeight, selectedHeight, activatedHeight, normalStarredHeight, selectedStarredHeight, activatedStarredHeight };

				// Action id and URLs come first, then the unviewed flag, then the four geometry
				// arrays.
				LiveExtrasItem item = new LiveExtrasItem(actionId, normalUrl, selectedUrl, activatedUrl, normalStarredUrl, selectedStarredUrl, activatedStarredUrl, !hasViewed,
													 buttonsX, buttonsY, buttonsW, buttonsH);
				
				items.add(item);
			}
			// Emptying buttons keeps a later group from rebuilding this group's items; controls
			// stay, so later buttons may reference them.
			elementCount++;
			buttons.clear();
		}
	}

	/**
	 * The list handed out is the one this handler keeps adding to.
	 */
	public ArrayList getItems()
	{
		return items;
	}

	/**
	 * Linear search by name; with duplicate ids the first listed control wins, and no match gives
	 * null. A control with no id makes getName return null and equals throw.
	 */
	protected MediaInfo findControl(String id)
	{
		for (int i=0;i<controls.size();i++)
		{
			if (((MediaInfo)controls.get(i)).getName().equals(id))
			{
				return (MediaInfo)controls.get(i);
			}
		}
		return null;
	}

}

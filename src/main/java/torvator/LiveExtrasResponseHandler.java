package torvator;

import com.aldavik.dds.services.liveextras.LiveExtrasItem;
import com.aldavik.dds.services.logging.BDLSLogger;

import java.io.File;
import java.util.ArrayList;

/**
 * Parses a live extras feed into LiveExtrasItem entries, one per button, with six visual states
 * each.
 */
public class LiveExtrasResponseHandler extends BaseResponseHandler
{
	protected MediaInfo currentControl;
	protected MetaRecord currentButton;
	protected String buttonState;
	protected ArrayList controls;
	protected ArrayList buttons;
	protected ArrayList items;
	      int elementCount = 0;

	protected TextFileReader viewStore;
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
			// If views.txt cannot be read, viewedIds stays null and every item is later marked
			// unviewed.
			viewStore = new TextFileReader(new File(portalFeed),"views.txt");
			viewedIds = viewStore.readLines();
		}
		catch(Exception e)
		{
			BDLSLogger.getInstance().log("LiveExtrasResponseHandler constructor portalFeed exception: ");
			e.printStackTrace();
		}
	}

	public void clear()
	{
		if (items != null) { items.clear(); };
		if (controls != null) { controls.clear(); };
		if (buttons != null) { buttons.clear(); };		
	}
		
	public void startElement(String name) throws Exception
	{
		super.startElement(name);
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
			// State is kept by element name and chooses which slot later reference ids fill.
			buttonState = name;
		}
	}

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
				// Feed x and y go to width and height, and width and height to x and y; the
				// getters used later read back the same pairs.
				currentControl.setWidth(Integer.parseInt(value));
			}
			else if (attrName.equals("y"))
			{
				currentControl.setHeight(Integer.parseInt(value));
			}
			else if (attrName.equals("width"))
			{
				currentControl.setX(Integer.parseInt(value));
			}
			else if (attrName.equals("height"))
			{
				currentControl.setY(Integer.parseInt(value));
			}
			else if (attrName.equals("alpha"))
			{
				// Alpha is stored as z-order.
				currentControl.setZOrder(Integer.parseInt(value));
			}
		}
	}

	public void characters(String text) throws Exception
	{
		super.characters(text);
		if (currentElement.equals("data"))
		{
			// Text is set on the most recent uiControl; data before any uiControl has no target.
			currentControl.setTitle(text);
		}
		else if (currentElement.equals("uiControlReferenceId"))
		{
			if (buttonState.equals("normalState"))
			{
				currentButton.setSlot0(text);
			}
			else if (buttonState.equals("selectedState"))
			{
				currentButton.setSlot1(text);
			}
			else if (buttonState.equals("activatedState"))
			{
				currentButton.setSlot2(text);
			}
			else if (buttonState.equals("normalStateNew"))
			{
				currentButton.setSlot3(text);
			}
			else if (buttonState.equals("selectedStateNew"))
			{
				currentButton.setSlot4(text);
			}
			else if (buttonState.equals("activatedStateNew"))
			{
				currentButton.setSlot5(text);
			}
		}
		else if (currentElement.equals("actionData"))
		{
			currentButton.setTitle(text);
		}
	}

	public void endElement(String name)
	{
		super.endElement(name);
		// Items are built only when buttons closes, so all controls must already be parsed; a
		// reference with no match makes findControl return null.
		if (name.equals("buttons"))
		{
			MetaRecord button;
			for (int i=0;i<buttons.size();i++)
			{
				button = (MetaRecord)buttons.get(i);
				// Button action ID
				String bActId = button.getTitle();
				// Normal button
				String bNorId = findControl(button.getSlot0()).getTitle();
				// Selected Button
				String bSelId = findControl(button.getSlot1()).getTitle();
				// Activated Button
				String bActtId = findControl(button.getSlot2()).getTitle();
				// Normal starred button
				String bNorStId = findControl(button.getSlot3()).getTitle();
				// Selected starred button
				String bSelStId = findControl(button.getSlot4()).getTitle();
				// Activated starred button
				String bActtStId = findControl(button.getSlot5()).getTitle();

				// has this content been viewed
				boolean hasViewed = false;

				try
				{
					// has this content been viewed
					hasViewed = viewedIds.contains(bActId);
				}
				catch(Exception e)
				{
					BDLSLogger.getInstance().log("LiveExtrasResponseHandler elementClosed() hasViewed exception: ");
					e.printStackTrace();
				}

				// Normal button width
				int bNormalWOffset = findControl(button.getSlot0()).getWidth();
				// Normal button height
				int bNormalHOffset = findControl(button.getSlot0()).getHeight();
				// Normal button x position
				int bNormalXOffset = findControl(button.getSlot0()).getX();
				// Normal button y position
				int bNormalYOffset = findControl(button.getSlot0()).getY();

				// Selected button width
				int bSelecWOffset = findControl(button.getSlot1()).getWidth();
				// Selected button height
				int bSelecHOffset = findControl(button.getSlot1()).getHeight();
				// Selected button x position
				int bSelecXOffset = findControl(button.getSlot1()).getX();
				// Selected button y position
				int bSelecYOffset = findControl(button.getSlot1()).getY();

				// Activated button width
				int bActivatedWOffset = findControl(button.getSlot2()).getWidth();
				// Activated button height
				int bActivatedHOffset = findControl(button.getSlot2()).getHeight();
				// Activated button x position
				int bActivatedXOffset = findControl(button.getSlot2()).getX();
				// Activated button y position
				int bActivatedYOffset = findControl(button.getSlot2()).getY();

				// Normal starred button width
				int bNorStWOffset = findControl(button.getSlot3()).getWidth();
				// Normal starred button height
				int bNorStHOffset = findControl(button.getSlot3()).getHeight();
				// Normal starred button x position
				int bNorStXOffset = findControl(button.getSlot3()).getX();
				// Normal starred button y position
				int bNorStYOffset = findControl(button.getSlot3()).getY();

				// Selected starred button width
				int bSelStWOffset = findControl(button.getSlot4()).getWidth();
				// Selected starred button height
				int bSelStHOffset = findControl(button.getSlot4()).getHeight();
				// Selected starred button x position
				int bSelStXOffset = findControl(button.getSlot4()).getX();
				// Selected starred button y position
				int bSelStYOffset = findControl(button.getSlot4()).getY();

				// Activated starred button width
				int bActStWOffset = findControl(button.getSlot5()).getWidth();
				// Activated starred button height
				int bActStHOffset = findControl(button.getSlot5()).getHeight();
				// Activated starred button x position
				int bActStXOffset = findControl(button.getSlot5()).getX();
				// Activated starred button y position
				int bActStYOffset = findControl(button.getSlot5()).getY();

				int[] buttonsW = new int[]{ bNormalWOffset, bSelecWOffset, bActivatedWOffset, bNorStWOffset, bSelStWOffset, bActStWOffset };
				int[] buttonsH = new int[]{ bNormalHOffset, bSelecHOffset, bActivatedHOffset, bNorStHOffset, bSelStHOffset, bActStHOffset };
				int[] buttonsX = new int[]{ bNormalXOffset, bSelecXOffset, bActivatedXOffset, bNorStXOffset, bSelStXOffset, bActStXOffset };
				int[] buttonsY = new int[]{ bNormalYOffset, bSelecYOffset, bActivatedYOffset, bNorStYOffset, bSelStYOffset, bActStYOffset };

				LiveExtrasItem item = new LiveExtrasItem(bActId, bNorId, bSelId, bActtId, bNorStId, bSelStId, bActtStId, !hasViewed,
													 buttonsW, buttonsH, buttonsX, buttonsY);
				
				items.add(item);
			}
			// Counts buttons blocks; buttons is cleared so each block adds only its own items.
			elementCount++;
			buttons.clear();
		}
	}

	public ArrayList getItems()
	{
		return items;
	}

	/**
	 * Linear search by name returning the first match, or null when none matches.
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

package torvator;

/**
 * One button of a Live Extras feed: the uiControl ids of its six states and its action data.
 */
public class MetaRecord
{
	private String title;
	private String slot0;
	private String slot1;
	private String slot2;
	private String slot3;
	private String slot4;
	private String slot5;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }

	public String getSlot0() { return slot0; }
	public void setSlot0(String id) { slot0 = id; }

	public String getSlot1() { return slot1; }
	public void setSlot1(String id) { slot1 = id; }

	public String getSlot2() { return slot2; }
	public void setSlot2(String id) { slot2 = id; }

	public String getSlot3() { return slot3; }
	public void setSlot3(String id) { slot3 = id; }

	public String getSlot4() { return slot4; }
	public void setSlot4(String id) { slot4 = id; }

	public String getSlot5() { return slot5; }
	public void setSlot5(String id) { slot5 = id; }
}

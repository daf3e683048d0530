/*
 * Holds one button's action data and the uiControl ids for its normal, selected and activated
 * states, each in a plain and a New variant; every field is null until set.
 */
package torvator;

/**
 * One button of a Live Extras feed: the uiControl ids of its six states and its action data.
 */
public class MetaRecord
{
	private String actionData;
	private String normalState;
	private String selectedState;
	private String activatedState;
	/**
	 * The New ids are stored apart from the plain ones; setting one never changes its counterpart.
	 */
	private String normalStateNew;
	private String selectedStateNew;
	private String activatedStateNew;

	/**
	 * The action data is kept as a raw string; nothing here parses or checks it.
	 */
	public String getActionData() { return actionData; }
	public void setActionData(String actionData) { this.actionData = actionData; }

	public String getNormalState() { return normalState; }
	public void setNormalState(String id) { normalState = id; }

	public String getSelectedState() { return selectedState; }
	public void setSelectedState(String id) { selectedState = id; }

	public String getActivatedState() { return activatedState; }
	public void setActivatedState(String id) { activatedState = id; }

	public String getNormalStateNew() { return normalStateNew; }
	public void setNormalStateNew(String id) { normalStateNew = id; }

	public String getSelectedStateNew() { return selectedStateNew; }
	public void setSelectedStateNew(String id) { selectedStateNew = id; }

	public String getActivatedStateNew() { return activatedStateNew; }
	public void setActivatedStateNew(String id) { activatedStateNew = id; }
}

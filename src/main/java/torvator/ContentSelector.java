/*
 * Button menu with no navigation target in any direction that stores resources, a version id and
 * version tags. Each setter stores its value first, then tells the controller which value changed
 * (option 0 for resources, 1 for the version id, 2 for the tags), but only while the owner reports
 * this menu showing.
 */
package torvator;

/**
 * Button menu holding resources, a version id and version tags.
 */
public class ContentSelector extends ButtonMenu {

	private String versionId;
	private String[] versionTags;
	private SpriteImage resources[];
	private static final String[] EMPTY_TAGS = {};

	public ContentSelector(LiveLookup owner, PlaybackHost host) {
		super(owner, 0, host);
		host.register(this);
	}

	protected boolean hasUpTarget() {
		return false;
	}

	protected boolean hasDownTarget() {
		return false;
	}

	protected boolean hasLeftTarget() {
		return false;
	}

	protected boolean hasRightTarget() {
		return false;
	}

	/**
	 * Wraps the single resource in a one-element array, so getResources returns an array after
	 * this call.
	 */
	public void setResource(SpriteImage resource) {
		setResources(new SpriteImage[] { resource, });
	}

	public void setResources(SpriteImage[] resources) {
		this.resources = resources;
		if (owner.isShowing(this)) {
			controller.setOption(0);
		}
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
		if (owner.isShowing(this)) {
			controller.setOption(1);
		}
	}

	public void setVersionTags(String[] versionTags) {
		this.versionTags = versionTags;
		if (owner.isShowing(this)) {
			controller.setOption(2);
		}
	}

	/**
	 * Uses a shared empty array rather than null, so callers can loop over the tags without a null
	 * check.
	 */
	public void resetVersionTags() {
		setVersionTags(EMPTY_TAGS);
	}

	public SpriteImage[] getResources() {
		return resources;
	}

	public String getVersionId() {
		return versionId;
	}

	public String[] getVersionTags() {
		return versionTags;
	}

}

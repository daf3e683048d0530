package torvator;

import java.net.URL;
import java.util.ArrayList;

/**
 * Reads the XML response that lists the resource files to download and the
 * settings of the cards to show.
 */
public class ResourceInfo implements Handler {

	/**
	 * Handler for the resource list response; collects resource entries and card settings by
	 * element name.
	 */
	TorvaTorController player;

	private String currentElement;

	private ArrayList entries = new ArrayList();

	private DiscInfo2 currentResource;

	/**
	 * True only when the promptUser attribute is exactly "yes", case-sensitive.
	 */
	private boolean promptUser;

	/**
	 * The target title given by the update element.
	 */
	private int targetTitle = 0;

	/**
	 * The minimum number of bytes required to be available for the resource to
	 * be downloaded/updated.
	 */
	private long minimumRequiredSize = 0;

	/**
	 * The minimum required size plus the sizes of all resource files, computed
	 * on first use.
	 */
	private long totalSize = -1;

	private int id;

	private int playlistId = -1;

	private String versionId;

	private String version = "0";

	private String statusType;

	/**
	 * The attributes from the update info card.
	 */
	private boolean updateInfoDisplay = true;

	private String updateInfoUi;

	/**
	 * Is the download card displayed? 
	 * 
	 * The boolean value is obtained by parsing the value of the display 
	 * attribute.
	 */
	private boolean downloadDisplay = true;

	/**
	 * The ui attribute of the download card.
	 */
	private String downloadUi;

	/**
	 * The attributes from the storage full card. 
	 */
	private boolean storageFullDisplay = true;

	private String storageFullUi;

	/**
	 * The attributes from the try again card. 
	 */
	private boolean tryAgainDisplay = true;

	private String tryAgainUi;

	/**
	 * The attributes from the storage not present card. 
	 */
	private boolean storageNotPresentDisplay = true;

	private String storageNotPresentUi;

	private boolean bumf;

	private boolean busf;

	private int xCoordinates = 0;

	private int yCoordinates = 0;

	private URL imageUri = null;

	public ResourceInfo(TorvaTorController player) {
		this.player = player;
	}

	/**
	 * Helper to clear references that could cause memory problems if not
	 * explicitly cleaned up.
	 */
	public void clearEntries() {
		// After this, getEntries returns null and getTotalSize or further parsing would throw
		// NullPointerException.
		entries = null;
	}

	/**
	 * All content of this handler is contained in tags, not in constructions of
	 * the form "<element>content</element>". 
	 * 
	 * The empty String
	 * is returned.
	 */
	public String getContent() {
		return "";
	}

	public String getType() {
		return statusType;
	}

	public void startElement(String name) {
		currentElement = name;

		// Once bumf or busf is seen the flag stays set, so every later resource file is marked;
		// busf also clears bumf.
		if (currentElement.equals("bumf")) {
			bumf = true;
		} else if (currentElement.equals("busf")) {
			bumf = false;
			busf = true;
		}

		if (currentElement.equals("resourceFile")
				|| currentElement.equals("bumfFile")
				|| currentElement.equals("busfFile")) {

			currentResource = new DiscInfo2();

			if (bumf) {
				currentResource.setBumf(true);
			}
			if (busf) {
				currentResource.setBusf(true);
			}
			// An entry is added at the start tag, before its attributes are read, so each
			// attribute goes to the newest entry.
			entries.add(currentResource);
		}
	}

	public void setAttribute(String name, String value) {
		// Attributes are routed by the most recent start tag, because endElement does not reset
		// currentElement.
		if (currentElement.equals("update")) {
			readUpdate(name, value);
		} else if (currentElement.equals("statusCode")) {
			readStatus(name, value);
		} else if (currentElement.equals("resourceFile")
				|| currentElement.equals("bumfFile")
				|| currentElement.equals("busfFile")) {
			readResourceFile(name, value);
		} else if (currentElement.equals("updateInfoCard")) {
			readUpdateInfoCard(name, value);
		} else if (currentElement.equals("downloadCard")) {
			readDownloadCard(name, value);
		} else if (currentElement.equals("storageFull")) {
			readStorageFull(name, value);
		} else if (currentElement.equals("tryAgainCard")) {
			readTryAgainCard(name, value);
		} else if (currentElement.equals("storageNotPresent")) {
			readStorageNotPresent(name, value);
		} else if (currentElement.equals("cards")) {
			readCards(name, value);
		} else if (currentElement.equals("descriptionImage")) {
			readDescriptionImage(name, value);
		}
	}

	public void characters(String text) {
		// nothing
	}

	public void endElement(String name) {
	}

	protected void readDescriptionImage(String name, String value) {
		if (name.equals("imageUri")) {
			// A malformed URL leaves imageUri null instead of failing the parse.
			imageUri = parseUrl(value, null);
		} else if (name.equals("xCoordinates")) {
			xCoordinates = parseIntOr(value, 0);
		} else if (name.equals("yCoordinates")) {
			yCoordinates = parseIntOr(value, 0);
		}
	}

	protected void readCards(String name, String value) {
		if (name.equals("playlistId")) {
			playlistId = parseIntOr(value, -1);
		}
	}

	protected void readStatus(String name, String value) {
		if (name.equals("id")) {
			// A non-numeric id becomes 0, which checkResponse treats as an error status unless the
			// type is Information or Warning.
			id = parseIntOr(value, 0);
		} else if (name.equals("type")) {
			this.statusType = value;
		}
	}

	protected void readUpdateInfoCard(String name, String value) {
		if (name.equals("display")) {
			// Any value but "true", ignoring case, hides the card; a missing attribute leaves it
			// shown.
			updateInfoDisplay = "true".equalsIgnoreCase(value);
		} else if (name.equals("ui")) {
			updateInfoUi = value;
		}
	}

	protected void readDownloadCard(String name, String value) {
		if (name.equals("display")) {
			downloadDisplay = "true".equalsIgnoreCase(value);
		} else if (name.equals("ui")) {
			downloadUi = value;
		}
	}

	protected void readStorageFull(String name, String value) {
		if (name.equals("display")) {
			storageFullDisplay = "true".equalsIgnoreCase(value);
		} else if (name.equals("ui")) {
			storageFullUi = value;
		}
	}

	protected void readTryAgainCard(String name, String value) {
		if (name.equals("display")) {
			tryAgainDisplay = "true".equalsIgnoreCase(value);
		} else if (name.equals("ui")) {
			tryAgainUi = value;
		}
	}

	protected void readStorageNotPresent(String name, String value) {
		if (name.equals("display")) {
			storageNotPresentDisplay = "true".equalsIgnoreCase(value);
		} else if (name.equals("ui")) {
			storageNotPresentUi = value;
		}
	}

	protected void readUpdate(String name, String value) {
		if (name.equals("promptUser")) {
			promptUser = value.equals("yes");
		} else if (name.equals("targetTitle")) {
			// A non-numeric targetTitle falls back to 1, not the field default of 0.
			targetTitle = parseIntOr(value, 1);
		} else if (name.equals("minimumRequiredSizeInBytes")) {
			minimumRequiredSize = parseLongOr(value, 0);
		} else if (name.equals("versionId")) {
			versionId = value;
		} else if (name.equals("version")) {
			version = value;
		}
	}

	/**
	 * Parses attribute values of resource file elements.
	 */
	protected void readResourceFile(String name, String value) {

		readResourceValue(name, value);
	}

	protected URL parseUrl(String s, URL fallback) {
		URL retval = fallback;
		try {
			retval = new URL(s);
		} catch (Exception e) {
			;
		}
		return retval;
	}

	/**
	 * Reads the uri, size and local storage attributes of the current
	 * resource file.
	 */
	protected void readResourceValue(String name, String value) {
		if (name.equals("uri")) {
			currentResource.setUrl(value);
			// Zip resources are reported and flagged for unpacking.
			if (value.endsWith("zip")) {
				ErrorReporter.report(new StringBuffer().append("Found zip file: ")
						.append(value).toString(),
						400);
				currentResource.setZip(true);
			}
		} else if (name.equals("fileSizeInBytes")) {
			// The file size in bytes is kept as a string and parsed in
			// getTotalSize.
			currentResource.setSize(value);
		} else if (name.equals("localStorage")) {
			currentResource.setPath(value);
			player.getTorvaTor().bsLog(
					new StringBuffer().append("value = ").append(value)
							.toString());
		}
	}

	/**
	 * @return an ArrayList containing the resource file entries.
	 */
	public ArrayList getEntries() {
		return this.entries;
	}

	public int getId() {
		return id;
	}

	/**
	 * Computed once and cached; -1 means not yet computed, e.g. a minimum of 1000 plus files of
	 * 200 and 300 bytes gives 1500.
	 */
	public long getTotalSize() {
		if (totalSize == -1) {
			totalSize = minimumRequiredSize;
			for (int i = 0; i < entries.size(); i++) {
				DiscInfo2 info = (DiscInfo2) entries.get(i);
				// Each size is parsed as a long, so a missing or non-numeric size throws
				// NumberFormatException.
				totalSize += Long.parseLong(info.getSize());
			}
		}
		return totalSize;
	}

	public boolean isStorageFullDisplay() {
		return storageFullDisplay;
	}

	public boolean isUpdateInfoDisplay() {
		return updateInfoDisplay;
	}

	public boolean isDownloadDisplay() {
		return downloadDisplay;
	}

	public boolean isTryAgainDisplay() {
		return tryAgainDisplay;
	}

	public boolean isStorageNotPresentDisplayed() {
		return storageNotPresentDisplay;
	}

	public boolean isPromptUser() {
		return promptUser;
	}

	public int getTargetTitle() {
		return targetTitle;
	}

	public long getMinimumRequiredSize() {
		return minimumRequiredSize;
	}

	public String getUpdateInfoUi() {
		return updateInfoUi;
	}

	public String getDownloadUi() {
		return downloadUi;
	}

	public String getStorageFullUi() {
		return storageFullUi;
	}

	public String getTryAgainUi() {
		return tryAgainUi;
	}

	public String getStorageNotPresentUi() {
		return storageNotPresentUi;
	}

	public String getVersionId() {
		return versionId;
	}

	public String getVersion() {
		return version;
	}

	private long parseLongOr(String value, long fallback) {
		long returnValue = fallback;

		try {
			returnValue = Long.parseLong(value);
		} catch (Exception e) {
			;
		}

		return returnValue;
	}

	private int parseIntOr(String value, int fallback) {
		int retval = fallback;
		try {
			retval = Integer.parseInt(value);
		} catch (Exception e) {
			;
		}
		return retval;
	}
}

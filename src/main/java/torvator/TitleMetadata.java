package torvator;

/**
 * What the updater knows of the disc: the id that the update server knows it by, and the
 * update mode ("0" takes updates, any other mode goes back to the bootloader package).
 */
public interface TitleMetadata
{
	String getUpdateMode();

	/**
	 * Used as the disc id in update requests and in the binding unit path.
	 */
	String getDiscOrVolumeId();
}

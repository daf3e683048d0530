package torvator;

/**
 * The player's identity for portal requests: device binding id, volume id and PMSN, read as hex
 * from the system properties bluray.device.bindingid, bluray.volume.id and bluray.pmsn (zeros
 * when a property is not set).
 */
public class SystemInfo {
    /**
     * 32 hex digits, the length of a 128-bit id, used when a property is unset.
     */
    private static final String ZEROS = "00000000000000000000000000000000";

    public static boolean isOnlineEnabled() {
        return !NetworkUtil.isOffline();
    }

    /**
     * The Text getters return the raw property; these pass it through OrgIdSource.formatUuid.
     */
    public static String getDeviceBindingId() {
        return OrgIdSource.formatUuid(getDeviceBindingIdText());
    }

    public static String getDeviceBindingIdText() {
        return System.getProperty("bluray.device.bindingid", ZEROS);
    }

    public static String getVolumeId() {
        return OrgIdSource.formatUuid(getVolumeIdText());
    }

    public static String getVolumeIdText() {
        return System.getProperty("bluray.volume.id", ZEROS);
    }

    public static String getPmsnText() {
        return System.getProperty("bluray.pmsn", ZEROS);
    }
}

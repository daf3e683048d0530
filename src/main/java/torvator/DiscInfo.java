/*
 * Builds HTTP headers that identify the disc and the organization, with both values read when the
 * fields are initialized, before the constructor body runs. When online features are enabled it
 * adds the player, volume and PMSN identifiers in both formatted and raw text forms. Otherwise it
 * sends fixed placeholder values for Player-Id and PMSN only.
 */
package torvator;

public class DiscInfo extends HttpHeaders {
    private String discId = OrgIdSource.currentUuid();
    private String orgId = OrgIdSource.getCertificateId();

    public DiscInfo() {
        addHeader("Disc-Id", discId);
        addHeader("Organization-Id", orgId);
        if (SystemInfo.isOnlineEnabled()) {
            addHeader("Player-Id", SystemInfo.getDeviceBindingId());
            addHeader("Volume-Id", SystemInfo.getVolumeId());
            addHeader("PMSN", SystemInfo.getPmsnText());
            addHeader("Unformatted-Disc-Id", OrgIdSource.getDiscId());
            addHeader("Unformatted-Player-Id", SystemInfo.getDeviceBindingIdText());
            addHeader("Unformatted-Volume-Id", SystemInfo.getVolumeIdText());
        } else {
            addHeader("Player-Id", "00000000-0000-0000-0000-000000000000");
            addHeader("PMSN", "null");
        }
    }
}

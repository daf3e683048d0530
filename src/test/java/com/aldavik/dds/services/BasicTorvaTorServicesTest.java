/*
 * Tests BasicTorvaTorServices against the register singleton, system properties and permission
 * request files. Language setters write packed values into GPRs, showPortal writes a data id and a
 * title before changing PSR 4, and the network and feature checks follow properties, PRF hosts and
 * feature GPRs.
 */
package com.aldavik.dds.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.system.RegisterAccess;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import player.TitleServiceContext;

import com.aldavik.dds.services.featureAvailability.Feature;

public class BasicTorvaTorServicesTest {
    static final String PRF = "src/main/resources/torvator/bluray.BlurayApp.perm";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final RegisterAccess registers = RegisterAccess.getInstance();

    private final BasicTorvaTorServices services = new BasicTorvaTorServices(null, PRF, "eng", null);

    @Test
    public void languagesArePackedIntoTheirGprs() {
        services.setMenuLanguage("french");
        services.setAudioLanguage("JAPANESE");
        services.setSubtitleLanguage("KLINGON");
        assertEquals(0x667261, registers.getGPR(BasicTorvaTorServices.PORTAL_MENU_LANGUAGE_GPR));
        assertEquals(0x6A706E, registers.getGPR(BasicTorvaTorServices.PORTAL_AUDIO_LANGUAGE_GPR));
        // An unrecognised name like KLINGON is expected to give 0x656E67, the bytes 0x65 0x6E 0x67
        // of the constructor's "eng".
        assertEquals(0x656E67, registers.getGPR(BasicTorvaTorServices.PORTAL_SUBTITLE_LANGUAGE_GPR));
    }

    @Test
    public void showPortalWritesTheDataIdAndTitle65ThenJumpsToTitle90() {
        // A title context without a player is installed for showPortal and removed in finally, so
        // later tests do not inherit it.
        ServiceContextFactory.getInstance().setServiceContext(new TitleServiceContext(null, null));
        // PSR 4 starts at 1, so reading 90 afterwards shows that showPortal changed it.
        registers.setPSR(4, 1);
        try {
            services.showPortal("01020304-0506-0708-090a-0b0c0d0e0f10");
        } finally {
            ServiceContextFactory.getInstance().setServiceContext(null);
        }
        // The UUID's 16 bytes fill GPRs 1105 to 1108, four per register with the first byte
        // lowest: 01 02 03 04 gives 0x04030201, and 0d 0e 0f 10 gives 0x100F0E0D.
        assertEquals(0x04030201, registers.getGPR(1105));
        assertEquals(0x100F0E0D, registers.getGPR(1108));
        assertEquals(65, registers.getGPR(599));
        assertEquals(90, registers.getPSR(4));
    }

    @Test
    public void networkChecksFollowThePlayerAndTheHostFile() throws Exception {
        try {
            System.setProperty("bluray.network.connectable", "NO");
            System.setProperty("bluray.profile.2", "NO");
            assertTrue(services.isNetworkCableDisconnected());
            assertTrue(services.isNetworkingUnsupported());
            System.setProperty("bluray.network.connectable", "YES");
            System.setProperty("bluray.profile.2", "YES");
            assertFalse(services.isNetworkCableDisconnected());
            assertFalse(services.isNetworkingUnsupported());
        } finally {
            System.clearProperty("bluray.network.connectable");
            System.clearProperty("bluray.profile.2");
        }
        // The project's PRF is expected to allow access, while one whose network element is empty
        // must prohibit it.
        assertFalse(services.isNetworkAccessProhibited(PRF));
        File noHost = tmp.newFile("none.perm");
        FileWriter w = new FileWriter(noHost);
        w.write("<permissionrequestfile><network></network></permissionrequestfile>");
        w.close();
        assertTrue(services.isNetworkAccessProhibited(noHost.getPath()));
    }

    @Test
    public void featureAvailabilityComesFromTheFeatureGpr() {
        // With 1203 set to 1 and 1204 set to 0, Live Extras must be available and Live Lookup must
        // not.
        registers.setGPR(1203, 1);
        registers.setGPR(1204, 0);
        assertTrue(services.isFeatureAvailable(Feature.FEATURE_LIVE_EXTRAS, "disc"));
        assertFalse(services.isFeatureAvailable(Feature.FEATURE_LIVE_LOOKUP, "disc"));
    }
}

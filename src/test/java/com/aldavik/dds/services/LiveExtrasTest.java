/*
 * Runs a local portal server and checks what getLiveExtrasItems builds from its answer:
 * descriptors, star flags, image URLs with state and language parameters, and per-state positions,
 * all in the menu language that is set. Once the server has stopped, it must give an empty array.
 */
package com.aldavik.dds.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import portal.PortalServer;

import com.aldavik.dds.services.liveextras.LiveExtrasItem;
import com.sun.net.httpserver.HttpServer;

public class LiveExtrasTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    @Test(timeout = 20000)
    public void itemsComeFromThePortalInTheMenuLanguageAndNoneWhenItIsDown() throws Exception {
        // The stand-in disc's certificate names organisation 7fff0001: its binding unit folder
        // holds views.txt, which lists the extras already seen.
        System.setProperty("bluray.vfs.root", new File("stubs/disc").getAbsolutePath());
        // Binding unit data goes in the temporary folder; writing trailer into views.txt is what
        // the assertions expect to leave trailer unstarred while extras stays starred.
        System.setProperty("bluray.bindingunit.root", tmp.getRoot().getPath());
        write(new File(tmp.getRoot(), "7fff0001/views.txt"), "trailer\n");
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // PRF's host entry.
        HttpServer server = PortalServer.start(0, new File(getClass().getResource("/portal").toURI()));
        File prf = tmp.newFile("bluray.BlurayApp.perm");
        write(prf, "<permissionrequestfile><network><host action=\"connect\">127.0.0.1:"
                + server.getAddress().getPort() + "</host></network></permissionrequestfile>");

        BasicTorvaTorServices services = new BasicTorvaTorServices(null, prf.getPath(), "eng", null);
        services.initializeLiveExtras();
        LiveExtrasItem[] items;
        try {
            services.setMenuLanguage("ENGLISH");
            items = services.getLiveExtrasItems();
            assertEquals(2, items.length);
            assertEquals("trailer", items[0].getContentDescriptor());
            assertFalse(items[0].isStarred());
            // The s parameter follows the state (0 normal, 1 selected, 2 activated starred) and l
            // the menu language; the activated starred URL carries no language.
            assertEquals("img/trailer.png?s=0&l=en", items[0].getNormalURL());
            assertEquals("img/trailer.png?s=1&l=en", items[0].getSelectedURL());
            assertEquals("img/trailer-new.png?s=2", items[0].getActivatedStarredURL());
            assertEquals(100, items[0].getX(LiveExtrasItem.NORMAL));
            assertEquals(700, items[0].getY(LiveExtrasItem.NORMAL));
            assertEquals(324, items[0].getWidth(LiveExtrasItem.ACTIVE));
            assertEquals(94, items[0].getHeight(LiveExtrasItem.ACTIVE));
            assertEquals("extras", items[1].getContentDescriptor());
            assertTrue(items[1].isStarred());
            assertEquals(500, items[1].getX(LiveExtrasItem.SELECT_STARRED));

            // Only the menu language changes here, yet the next call must already return the
            // French descriptor.
            services.setMenuLanguage("FRENCH");
            assertEquals("bande-annonce [VF]", services.getLiveExtrasItems()[0].getContentDescriptor());
        } finally {
            server.stop(0);
        }
        // With the server stopped, the call must give an empty array rather than throw.
        assertEquals(0, services.getLiveExtrasItems().length);
        System.clearProperty("bluray.vfs.root");
        System.clearProperty("bluray.bindingunit.root");
    }
}

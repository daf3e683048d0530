package torvator;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The info list as ScreenManager builds it: the provider's CreditsScreen driven by a PlaybackMenu.
 * Moving and paging change the rows, "Page n/m" and what is drawn: a selected row on a blue
 * plate, a normal one on a grey plate, a row past the last item not at all.
 */
public class CreditsViewTest {
    private static final int SELECTED = 0x1e6ec8;
    private static final int NORMAL = 0x282c38;

    /**
     * Paints the whole screen and reads the pixel 10 right of and 26 below the row's corner. Alpha
     * 0 means nothing was drawn there and gives -1; any other pixel gives its colour without
     * alpha.
     */
    private static int plate(ViewElement row) {
        Screen.getInstance().flush();
        BufferedImage shot = new BufferedImage(Screen.WIDTH, Screen.HEIGHT,
            BufferedImage.TYPE_INT_ARGB);
        Screen.getInstance().paint(shot.getGraphics());
        int pixel = shot.getRGB(row.getLeft() + 10, row.getTop() + 26);
        return pixel >>> 24 == 0 ? -1 : pixel & 0xffffff;
    }

    @Test
    public void pagesThroughTheList() {
        ScreenManager.instance().createMenus(null, null,
            new BasicServiceProvider(null, new DownloadStateListener()), new Placeholder[0][]);
        PlaybackMenu list = ScreenManager.instance().getInfoView();
        CreditsScreen view = (CreditsScreen) list.controller;
        list.setItems("Crew", new String[] { "Anna", "Ben", "Carl", "Dora", "Emil", "Fay", "Gus",
            "Hal", "Ida" });
        list.setActive(true);
        list.setFocused(true);
        // Nine items at four rows a page make three pages: 9 / 4, rounded up.
        assertEquals("Page\n1/3", view.pageText.getText());
        assertEquals("Anna", view.elements[0].getText());
        assertEquals(SELECTED, plate(view.elements[0]));

        // The fourth down leaves row 3 and turns to page 2, which starts at Emil, item 4.
        for (int i = 0; i < 4; i++) {
            list.down();
        }
        assertEquals("Page\n2/3", view.pageText.getText());
        assertEquals("Emil", view.elements[0].getText());
        assertEquals(SELECTED, plate(view.elements[0]));
        assertEquals(NORMAL, plate(view.elements[3]));

        // The last page holds only Ida: the other rows keep their place but are not drawn.
        list.right();
        assertEquals("Page\n3/3", view.pageText.getText());
        assertEquals("Ida", view.elements[0].getText());
        assertEquals(SELECTED, plate(view.elements[0]));
        assertEquals(-1, plate(view.elements[1]));

        // Back is always the row after the page rows.
        list.down();
        // Moving to Back leaves Ida on the normal plate.
        assertEquals(NORMAL, plate(view.elements[0]));
        assertEquals("Back", view.elements[4].getText());
        assertEquals(SELECTED, plate(view.elements[4]));
    }
}

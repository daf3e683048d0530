package torvator;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The info list as the program builds it: the provider's CreditsScreen driven by a PlaybackMenu.
 * Moving and paging change the rows, their states, "Page n/m" and what is drawn.
 */
public class CreditsViewTest {
    private static int pixel(ViewElement row) {
        Screen.getInstance().flush();
        BufferedImage shot = new BufferedImage(Screen.WIDTH, Screen.HEIGHT,
            BufferedImage.TYPE_INT_ARGB);
        Screen.getInstance().paint(shot.getGraphics());
        return shot.getRGB(row.getLayer() + 10, row.getTop() + 26);
    }

    @Test
    public void pagesThroughTheList() {
        BasicServiceProvider provider = new BasicServiceProvider(null, new DownloadStateListener());
        CreditsScreen view = provider.createDisplay();
        PlaybackMenu list = new PlaybackMenu(null, view, view.getRowsPerPage());
        view.setPlayer(list.getModel());
        list.setItems("Crew", new String[] { "Anna", "Ben", "Carl", "Dora", "Emil", "Fay", "Gus",
            "Hal", "Ida" });
        list.setActive(true);
        list.setFocused(true);
        assertEquals("Page\n1/3", view.pageText.getText());
        assertEquals("Anna", view.elements[0].getText());
        assertEquals(1, view.elements[0].getState());

        for (int i = 0; i < 4; i++) {
            list.down();
        }
        assertEquals("Page\n2/3", view.pageText.getText());
        assertEquals("Emil", view.elements[0].getText());
        assertEquals(1, view.elements[0].getState());
        assertEquals(0, view.elements[3].getState());

        // The last page holds only Ida: the other rows keep their place but are not drawn.
        list.right();
        assertEquals("Page\n3/3", view.pageText.getText());
        assertEquals("Ida", view.elements[0].getText());
        assertEquals(0x1e6ec8, pixel(view.elements[0]) & 0xffffff);
        assertEquals(0, pixel(view.elements[1]) >>> 24);

        // Back is always the row after the page rows.
        list.down();
        assertEquals(0, view.elements[0].getState());
        assertEquals("Back", view.elements[4].getText());
        assertEquals(1, view.elements[4].getState());
    }
}

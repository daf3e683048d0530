/*
 * Builds each Live Lookup view by creating its shapes at fixed screen coordinates and passing them
 * to setUp. setUp wires in the shared scheduler, gives the view an idle cross-fade player over its
 * whole area and a default layout, and collects every shape into view.parts. The helper rows
 * stacks equal-height elements, and blank makes placeholder images. Each factory call builds a
 * fresh view, but all views share the lookup and scheduler given at construction.
 */
package torvator;

/**
 * Creates the eleven Live Lookup views with their shapes on the Screen. The video, when scaled,
 * takes (496,77)-(1456,617): the overlay cells sit left of it, the rotating images right of it
 * and the menus in the band below, over the backdrop.
 */
public class BasicServiceProvider implements ServiceProvider {
    /**
     * Frames per cross-fade. Every player runs from frame 0 to FADE_FRAMES - 1, that is 0 to 11,
     * so at the scheduler's 40 ms a frame a fade lasts about half a second.
     */
    private static final int FADE_FRAMES = 12;

    private LiveLookup lookup;
    private DownloadStateListener scheduler;
    private Screen screen;

    public BasicServiceProvider(LiveLookup lookup, DownloadStateListener scheduler) {
        this.lookup = lookup;
        this.scheduler = scheduler;
        screen = Screen.getInstance();
    }

    public MenuHost createBack() {
        MenuHost view = new MenuHost();
        view.itemCount = 5;
        // The two cells flank five 440-px rows that start at x 60: the left cell sits at x 20 and
        // the right at x 510, which is 60 + 440 + 10.
        view.leftCell = new Indicator(screen, 20, 712, 30, 52, 11, true);
        view.rightCell = new Indicator(screen, 510, 712, 30, 52, 11, false);
        // Five rows of 56 px from y 712 take 280 px; the area height of 276 drops the 4-px gap
        // under the last row.
        setUp(view, rows(60, 712, 440, 5, 56), 60, 712, 440, 276,
            new LayeredRegion[] { view.leftCell, view.rightCell });
        return view;
    }

    public BackupScreen createBackup() {
        BackupScreen view = new BackupScreen();
        // The backdrop runs from y 628 to the bottom of a 1080-line screen (628 + 452) and has no
        // elements of its own.
        ViewElement backdrop = new ViewElement(screen, 0, 628, Screen.WIDTH, 452, 0);
        setUp(view, null, 0, 628, Screen.WIDTH, 452, new LayeredRegion[] { backdrop });
        return view;
    }

    public CharacterMenu createStatus() {
        CharacterMenu view = new CharacterMenu();
        setUp(view, rows(1040, 848, 400, 1, 56), 1040, 848, 400, 52, null);
        return view;
    }

    public MenuRegistry createCrewInfo() {
        MenuRegistry view = new MenuRegistry(2);
        ViewElement[] cells = new ViewElement[8];
        for (int i = 0; i < cells.length; i++) {
            // Two columns of four: i % 2 picks the column, 225 px apart, and i / 2 picks the row,
            // 56 px apart, so cell 5 sits at (785, 824).
            cells[i] = new ViewElement(screen, 560 + i % 2 * 225, 712 + i / 2 * 56, 215, 52, 10);
        }
        setUp(view, cells, 560, 712, 440, 276, null);
        return view;
    }

    public LabelPanel createActorInfo() {
        LabelPanel view = new LabelPanel(new String[] { "Actor Info" });
        setUp(view, rows(1040, 712, 400, 1, 56), 1040, 712, 400, 52, null);
        return view;
    }

    public FilmInfoScreen createFilmInfo() {
        FilmInfoScreen view = new FilmInfoScreen();
        view.titleText = new TextBlock(screen, 1040, 780, 400, 52, 10);
        setUp(view, null, 1040, 780, 400, 52, new LayeredRegion[] { view.titleText });
        return view;
    }

    public PlaybackHost createPlayback() {
        PlaybackHost view = new PlaybackHost();
        // This one renderer is shared by the fade player and the rotator built next.
        CrossFadeRenderer presenter = new CrossFadeRenderer(screen, 1476, 77, 424, 318, 10,
            FADE_FRAMES);
        PlayerControl fade = new PlayerControl(scheduler, presenter, 0, FADE_FRAMES - 1);
        view.rotator = new ScreenRotator(lookup, fade, presenter,
            blank());
        view.versionText = new TextElement(screen, 1476, 405, 424, 80, 10, 26);
        TextElement tags = new TextElement(screen, 1476, 490, 424, 40, 10, 22);
        view.tagsScroller = new TextScroller(lookup, scheduler, tags);
        // The area height of 453 reaches from the image's top at y 77 to the bottom of the tags at
        // 490 + 40 = 530.
        setUp(view, null, 1476, 77, 424, 453, new LayeredRegion[] { presenter, view.versionText,
            tags });
        // This is set after setUp, which would otherwise replace the fade player with an idle one
        // over the area.
        view.player = fade;
        return view;
    }

    public ScreenBase createHelp() {
        ScreenBase view = new ScreenBase();
        TextElement help = new TextElement(screen, 60, 1034, 1800, 40, 10, 24);
        help.setText("Arrows: move    OK: select    POPUP MENU or EXIT: close");
        setUp(view, null, 60, 1034, 1800, 40, new LayeredRegion[] { help });
        return view;
    }

    /**
     * One panel per row of the grid, side by side left of the video: the row's labels on seven
     * rows, its pictures as buttons, a preview of the selected picture and its value.
     */
    public ScreenPanel[] createCells(GridButton[][] buttonMatrix) {
        ScreenPanel[] panels = new ScreenPanel[buttonMatrix.length];
        // The 464-px strip left of the video is split evenly with 8-px gaps: three rows give 464 /
        // 3 - 8 = 146 px each. Math.max keeps an empty grid from dividing by zero.
        int width = 464 / Math.max(1, panels.length) - 8;
        for (int r = 0; r < panels.length; r++) {
            GridButton[] row = buttonMatrix[r];
            // Panel r starts at 20 + r * (width + 8); with width 146 the panels sit at x 20, 174
            // and 328.
            int x = 20 + r * (width + 8);
            int y = 77;
            ScreenPanel view = new ScreenPanel(r);
            ViewElement[] elements = rows(x, y, width, 7, 44);
            view.buttons = new ImageLayout[row.length];
            view.itemsArray = new SpriteImage[row.length];
            for (int i = 0; i < row.length; i++) {
                // Only the first seven buttons get a label row; later ones still get an image and
                // a button.
                if (i < elements.length) {
                    elements[i].setText(row[i].getLabel());
                }
                // An empty image path gets a 1x1 blank buffer instead of a sprite.
                view.itemsArray[i] = row[i].getImage().length() == 0 ? blank()
                    : new SpriteImage(row[i].getImage());
                view.buttons[i] = new ImageLayout(screen, x + i * 52, y + 492, 48, 48, 11);
                view.buttons[i].setImage(view.itemsArray[i]);
            }
            view.leadingButton = new ImageLayout(screen, x, y, 40, 40, 11);
            view.trailingButton = new ImageLayout(screen, x + width - 40, y, 40, 40, 11);
            // The preview sits under the seven 44-px label rows, and the highlight sits below it
            // at y + 448.
            view.previewButton = new ImageLayout(screen, x, y + 312, width, 132, 11);
            view.highlight = new Highlight(screen, x, y + 448, width, 40, 11);
            view.controlGroup = new Shape[] { view.leadingButton, view.trailingButton };
            view.idleGroup = new Shape[] { view.previewButton, view.highlight };
            view.shapes = view.buttons;
            view.topBar = new ActionGroup(scheduler);
            view.bottomBar = new ActionGroup(scheduler);
            // setUp runs before menuState is set below, because it installs a default layout that
            // the line below replaces.
            setUp(view, elements, x, y, width, 540, null);
            // The panel's layout keeps rows 3 and 4 and the two buttons where they are.
            view.menuState = new PanelLayout(0, y, y, y + 3 * 44, y + 4 * 44, view.leadingButton,
                view.trailingButton, new LayeredRegion[0]);
            panels[r] = view;
        }
        return panels;
    }

    public CreditsScreen createDisplay() {
        CreditsScreen view = new CreditsScreen();
        view.rowsPerPage = 4;
        view.creditsText = new TextBlock(screen, 1510, 632, 340, 40, 10);
        view.titleText = new TextElement(screen, 1510, 672, 340, 36, 10, 24);
        view.progressBar = new FadeElement(screen, 1470, 640, 30, 60, 11, true);
        view.pageBar = new FadeElement(screen, 1860, 640, 30, 60, 11, false);
        view.leftFocus = new FadeElement(screen, 1470, 800, 30, 52, 11, true);
        view.rightFocus = new FadeElement(screen, 1860, 800, 30, 52, 11, false);
        view.pageText = new TextElement(screen, 1510, 990, 340, 44, 10, 18);
        // The area starts at x 1470 to take in the left arrows and reaches the right arrows' edge
        // at 1860 + 30 = 1890. Vertically it runs from y 632 to 1034.
        setUp(view, rows(1510, 712, 340, 5, 56), 1470, 632, 420, 402, new LayeredRegion[] {
            view.creditsText, view.titleText, view.progressBar, view.pageBar, view.leftFocus,
            view.rightFocus, view.pageText });
        return view;
    }

    public PageNavigationScreen createNavigation() {
        PageNavigationScreen view = new PageNavigationScreen();
        ViewElement[] tabs = new ViewElement[4];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = new ViewElement(screen, 60 + i * 235, 640, 225, 52, 10);
        }
        view.filmButton = new FadeElement(screen, 20, 640, 30, 52, 11, true);
        view.actorButton = new FadeElement(screen, 1000, 640, 30, 52, 11, false);
        view.crewButton = new TextElement(screen, 1040, 640, 280, 52, 10, 26);
        view.pageLabel = new TextElement(screen, 1330, 640, 110, 52, 10, 20);
        view.titleText = new TextBlock(screen, 60, 12, 1400, 56, 10);
        setUp(view, tabs, 20, 640, 1420, 52, new LayeredRegion[] { view.filmButton,
            view.actorButton, view.crewButton, view.pageLabel, view.titleText });
        return view;
    }

    private ViewElement[] rows(int x, int y, int width, int count, int step) {
        ViewElement[] rows = new ViewElement[count];
        for (int i = 0; i < count; i++) {
            // Each element is step - 4 tall, leaving a 4-px gap: a step of 56 gives 52-px rows at
            // y, y + 56, y + 112 and so on.
            rows[i] = new ViewElement(screen, x, y + i * step, width, step - 4, 10);
        }
        return rows;
    }

    private SpriteImage blank() {
        return new SpriteImage(Screen.createBuffer(1, 1));
    }

    /**
     * Gives the view its scheduler, an idle player over its area, a layout and its parts: the
     * elements and the other shapes.
     */
    private void setUp(MenuController view, ViewElement[] elements, int x, int y, int width,
            int height, LayeredRegion[] others) {
        view.elements = elements;
        view.eventsManager = scheduler;
        view.player = new PlayerControl(scheduler, new CrossFadeRenderer(screen, x, y, width,
            height, 12, FADE_FRAMES), 0, FADE_FRAMES - 1);
        view.menuState = new PanelLayout(0, 1, x, y, 0, null, null, new LayeredRegion[0]);
        // Null lists count as empty, so a view may have only elements, only other shapes, or
        // neither.
        int count = (elements == null ? 0 : elements.length) + (others == null ? 0 : others.length);
        view.parts = new LayeredRegion[count];
        for (int i = 0; elements != null && i < elements.length; i++) {
            view.parts[i] = elements[i];
        }
        for (int i = 0; others != null && i < others.length; i++) {
            // Other shapes fill the tail after the elements, so parts lists the elements first, in
            // order.
            view.parts[count - others.length + i] = others[i];
        }
    }
}

package torvator;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Describes one button of the Live Lookup menus: its label, its image and whether it is enabled.
 * The menus are a grid of them, one row per screen.
 */
public class Placeholder implements GridButton {
    private String label;
    private String image;
    private boolean enabled;

    public Placeholder(String label, String image, boolean enabled) {
        this.label = label;
        this.image = image;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getImage() {
        return image;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Reads the grid from a text resource: one line per screen, buttons separated by ';', each
     * button "label|image|enabled" (image may be empty; enabled is true or false).
     */
    public static Placeholder[][] load(String resource) throws Exception {
        InputStream in = Placeholder.class.getResourceAsStream(resource);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        ArrayList rows = new ArrayList();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                String[] buttons = line.split(";");
                Placeholder[] row = new Placeholder[buttons.length];
                for (int i = 0; i < buttons.length; i++) {
                    String[] parts = buttons[i].split("\\|", -1);
                    row[i] = new Placeholder(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "",
                            parts.length > 2 && parts[2].trim().equals("true"));
                }
                rows.add(row);
            }
        } finally {
            reader.close();
        }
        return (Placeholder[][]) rows.toArray(new Placeholder[rows.size()][]);
    }
}

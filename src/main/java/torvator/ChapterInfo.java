package torvator;

import java.util.List;

/**
 * Chapter record with a name, a label, a list of items and a hit counter.
 */
public class ChapterInfo {
    private String name;
    private String label;
    private List items;
    private int hits;

    public String getLabel() {
        return label;
    }

    public void incrementHits() {
        hits++;
    }

    public String toString() {
        // Fails if items is null.
        return new StringBuffer().append(label).append(" ").append(name).append(" ").append(items.size()).toString();
    }
}

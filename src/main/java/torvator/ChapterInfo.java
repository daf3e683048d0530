/*
 * Holds a chapter's name, its label, an ordered list of item strings and a hit counter. Items are
 * appended in insertion order and read back by position or as an array. toString joins the label,
 * the name and the item count with spaces.
 */
package torvator;

import java.util.ArrayList;
import java.util.List;

public class ChapterInfo {
    private String name;
    private String label;
    private List items;
    private int hits;

    public ChapterInfo(String name, String label) {
        this.name = name;
        this.label = label;
        items = new ArrayList();
    }

    public String getLabel() {
        return label;
    }

    /**
     * The item at the position, or "" past the last one.
     */
    public String getItem(int pos) {
        return pos < items.size() ? (String) items.get(pos) : "";
    }

    public String[] getItems() {
        // Returns a new array, so changing it does not touch the stored list.
        return (String[]) items.toArray(new String[items.size()]);
    }

    void addItem(String item) {
        items.add(item);
    }

    void setName(String name) {
        this.name = name;
    }

    void setLabel(String label) {
        this.label = label;
    }

    public void incrementHits() {
        hits++;
    }

    public String toString() {
        return new StringBuffer().append(label).append(" ").append(name).append(" ").append(items.size()).toString();
    }
}

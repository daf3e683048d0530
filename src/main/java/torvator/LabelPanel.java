/*
 * A menu panel whose update either blanks every element's text or restores each element to the
 * default string at the same index. Nothing happens while elements is null, and the index argument
 * is not used.
 */
package torvator;

public class LabelPanel extends MenuController {
    private String[] defaults;

    public LabelPanel(String[] defaults) {
        this.defaults = defaults;
    }

    public void update(boolean clear, int index) {
        if (clear) {
            if (elements != null) {
                for (int idx = 0; idx < elements.length; idx++) {
                    elements[idx].setText("");
                }
            }
        } else if (elements != null) {
            for (int idx = 0; idx < elements.length; idx++) {
                elements[idx].setText(defaults[idx]);
            }
        }
    }
}

/*
 * A JLabel that orders itself by its text with the default locale's Collator and returns that text
 * from toString. This lets labels be compared and sorted, with labels that have no text sorted
 * after labels that do.
 */
package net.norvoto.swings;

import java.text.Collator;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ComparableLabel extends JLabel implements Comparable<ComparableLabel> {
    public ComparableLabel() {
    }

    public ComparableLabel(Icon image) {
        super(image);
    }

    public ComparableLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
    }

    public ComparableLabel(String text) {
        super(text);
    }

    public ComparableLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public ComparableLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    @Override
    public int compareTo(ComparableLabel o) {
        // The null cases are resolved before the collator is used. A null argument or null text on
        // both sides gives 0. Text on this side only gives -1, and text on the other side only
        // gives 1. For example, "a" compared with a label without text returns -1.
        if (o == null && this.getText() == null)
            return 0;
        else if (o == null && this.getText() != null)
            return -1;
        else if (o != null && o.getText() == null && this.getText() == null)
            return 0;
        else if (o != null && o.getText() != null && this.getText() == null)
            return 1;
        else if (o.getText() == null)
            return -1;
        // A collator is fetched on each call, and it compares by the locale's rules rather than by
        // character codes.
        Collator c = Collator.getInstance();
        return c.compare(this.getText(), o.getText());
    }

    @Override
    public String toString() {
        // This returns null for a label without text.
        return this.getText();
    }
}

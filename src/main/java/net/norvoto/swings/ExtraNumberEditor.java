package net.norvoto.swings;

import javax.swing.JSpinner;

/**
 * Number editor that subclasses such as MultiSeparatorNumberEditor build on.
 */
public class ExtraNumberEditor extends JSpinner.NumberEditor {

	public ExtraNumberEditor(JSpinner spinner) {
		super(spinner);
	}

	public ExtraNumberEditor(JSpinner spinner, String decimalFormatPattern) {
		super(spinner, decimalFormatPattern);
	}
}

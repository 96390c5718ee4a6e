/*
 * JSpinner number editor whose text field formats through a MultiSeparatorNumberFormatter built
 * from the spinner's number model. The formatter factory is set after the superclass constructor
 * runs, so it replaces any factory installed there.
 */
package net.norvoto.swings;

import java.text.DecimalFormat;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Allowing multiple separators (typically , and .) in numbers.
 * 
 */
public class MultiSeparatorNumberEditor extends ExtraNumberEditor {

	public MultiSeparatorNumberEditor(JSpinner spinner, boolean enableNull, char... separators) {
		// The spinner's model must be a SpinnerNumberModel, or the cast throws ClassCastException.
		super(spinner);
		getTextField().setFormatterFactory(new DefaultFormatterFactory(
				new MultiSeparatorNumberFormatter((SpinnerNumberModel)spinner.getModel(), new DecimalFormat(), enableNull, separators)
				));
	}

	public MultiSeparatorNumberEditor(JSpinner spinner, String decimalFormatPattern, boolean enableNull, char... separators) {
		super(spinner, decimalFormatPattern);
		// The same pattern feeds both the superclass and this DecimalFormat. An invalid pattern
		// makes the DecimalFormat constructor throw IllegalArgumentException.
		getTextField().setFormatterFactory(new DefaultFormatterFactory(
				new MultiSeparatorNumberFormatter((SpinnerNumberModel)spinner.getModel(), new DecimalFormat(decimalFormatPattern), enableNull, separators)
				));
	}

}

package net.norvoto.swings;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.SpinnerNumberModel;
import javax.swing.text.NumberFormatter;

/**
 * Számformázó, amely több tizedeselválasztó jelet is elfogad: a szövegből eltávolítja a helyi
 * ezres csoportosító jelet, a megadott elválasztó jeleket pedig a helyi tizedeselválasztóra cseréli.
 * Ha így nem értelmezhető, az eredeti szöveggel próbálkozik. A minimum és maximum értékeket
 * a spinner modelljéből veszi.
 */
public class MultiSeparatorNumberFormatter extends NumberFormatter {

	/**
	 * Minimum and maximum are never stored here; they are read from and written to this model, so
	 * the spinner and the formatter always share the same bounds.
	 */
	private final SpinnerNumberModel model;
	private final char[] separators;
	private final boolean enableNull;
	
	public MultiSeparatorNumberFormatter(final SpinnerNumberModel model, final NumberFormat format, final boolean enableNull, char ... separators) {
		super(format);
		this.model = model;
		this.separators = separators;
		this.enableNull = enableNull;
		// The model must already hold a non-null value. Parsed text then comes back as that
		// value's class, for example Double when the model holds 0.0.
		setValueClass(model.getValue().getClass());
	}

	@Override
	public Object stringToValue(String text) throws ParseException {
		
		// With enableNull, an empty field maps to null, and null maps back to "" in valueToString.
		if(enableNull && text.isEmpty()) {
			return null;
		}
		if(separators != null) {
			try {
				// The symbols come from the default locale, not from the NumberFormat given to the
				// constructor.
				DecimalFormatSymbols dfs = new DecimalFormatSymbols();
				// The grouping character is removed before the separators are replaced. A
				// separator equal to it is therefore stripped, not turned into a decimal point.
				String str = text.replace(String.valueOf(dfs.getGroupingSeparator()), "");
				for(char s : separators) {
					str = str.replace(s, dfs.getDecimalSeparator());
				}
				// Any failure here falls through to parsing the unchanged text. That second
				// attempt is the one whose ParseException reaches the caller.
				return super.stringToValue(str);
			} catch(Exception e) {
				// nem sikerült, az eredeti szöveggel próbáljuk
			}
		}
		return super.stringToValue(text);
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		
		if(enableNull && value == null) {
			return "";
		}
		return super.valueToString(value);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void setMinimum(Comparable min) {
		model.setMinimum(min);	
	}

	@Override
	@SuppressWarnings("unchecked")
	public Comparable getMinimum() {
		return model.getMinimum();	
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void setMaximum(Comparable max) {
		model.setMaximum(max);	
	}

	@Override
	@SuppressWarnings("unchecked")
	public Comparable getMaximum() {
		return model.getMaximum();		
	}
	
}

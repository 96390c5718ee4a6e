/*
 * A combo box with an automatic entry, whose text comes from the SWINGS_AUTOMATIC bundle key, plus
 * a double and a single quote. getQuote turns the automatic entry into null, and setQuote selects
 * it for null, empty or unlisted input.
 */
package net.norvoto.swings;

import java.util.Objects;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class QuoteCombo extends JComboBox {
	
	private final String AUTO = SwingsBundle.getResource().getString("SWINGS_AUTOMATIC"); 		
	
	public QuoteCombo() {
		setModel(new DefaultComboBoxModel<>(new String[] {AUTO,"\"", "'"}));
	}
	
	public String getQuote() {

		Object selectedItem = getSelectedItem();
		if(selectedItem == null || selectedItem.equals(AUTO)) {
			return null;
		} 
		
		return (String) selectedItem;
	}
	
	public String getQuoteAsNotNullString() {
		
		String quote = getQuote();
		// When the automatic entry is chosen, callers get the double quote.
		return ((quote == null) ? "\"" : quote);
	}
	
	public void setQuote(String quote) {
		
		String content = contains(quote);
		if((quote == null) || quote.isEmpty() || (content == null)) {
			setSelectedItem(AUTO);
		} else {
			setSelectedItem(content);				
		}
	}
	
	private String contains(final String quote) {
		
		if(quote != null) {
			ComboBoxModel model = getModel();
			for(int i = 0; i < model.getSize(); i++) {
				String s = (String) model.getElementAt(i);								
				// The lower- and upper-case forms of the input are also matched against each
				// entry.
				if(Objects.equals(s, quote) || Objects.equals(s, quote.toLowerCase()) || Objects.equals(s, quote.toUpperCase())) {
					return s;
				}
			}
		}
		return null;
	}
}

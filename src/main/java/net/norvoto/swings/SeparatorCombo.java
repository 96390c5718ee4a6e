/*
 * A combo box with an automatic entry, whose text comes from the SWINGS_AUTOMATIC bundle key, plus
 * comma and semicolon as separators. getSeparator reports the automatic entry as null, and
 * setSeparator falls back to it for null, empty or unlisted input.
 */
package net.norvoto.swings;

import java.util.Objects;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class SeparatorCombo extends JComboBox {
	
	private final String AUTO = SwingsBundle.getResource().getString("SWINGS_AUTOMATIC"); 		
	
	public SeparatorCombo() {
		setModel(new DefaultComboBoxModel<>(new String[] {AUTO,",", ";"}));
	}
	
	public String getSeparator() {

		Object selectedItem = getSelectedItem();
		if(selectedItem == null || selectedItem.equals(AUTO)) {
			return null;
		} 
		
		return (String) selectedItem;
	}
	
	public String getSeparatorAsNotNullString() {
		
		String separator = getSeparator();
		// The automatic entry, or no selection at all, resolves to the semicolon.
		return ((separator == null) ? ";" : separator);
	}
	
	public void setSeparator(String separator) {
		
		String content = contains(separator);
		if((separator == null) || separator.isEmpty() || (content == null)) {
			setSelectedItem(AUTO);
		} else {
			setSelectedItem(content);				
		}
	}
	
	private String contains(final String separator) {
		
		if(separator != null) {
			ComboBoxModel model = getModel();
			for(int i = 0; i < model.getSize(); i++) {
				String s = (String) model.getElementAt(i);								
				// The entry is returned as stored in the model, so setSeparator always selects an
				// item of the model.
				if(Objects.equals(s, separator) || Objects.equals(s, separator.toLowerCase()) || Objects.equals(s, separator.toUpperCase())) {
					return s;
				}
			}
		}
		return null;
	}
}

package net.norvoto.swings;

import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

/**
 * Combo editor showing one column of an Object[] item as text. getItem returns the field's text,
 * not the original array.
 */
public class MultiColumnComboEditor implements ComboBoxEditor {

	private final JTextField field = new JTextField();
	private Integer mainColumn = null;
	
	/**
	 * Getter for property mainColumn.
	 * @return Value of property mainColumn.
	 */
	public Integer getMainColumn() {
		return mainColumn;
	}

	/**
	 * Setter for property mainColumn.
	 * @param mainColumn New value of property mainColumn.
	 */
	public void setMainColumn(Integer mainColumn) {
		this.mainColumn = mainColumn;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ComboBoxEditor#getEditorComponent()
	 */
	@Override
	public JTextField getEditorComponent(){
		return field;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ComboBoxEditor#setItem(java.lang.Object)
	 */
	@Override
	public void setItem(Object anObject){
		// Uses element mainColumn when it is set and below the array length, otherwise element 0.
		// E.g. mainColumn 3 on a two-element array shows element 0. Empty arrays and null elements
		// give an empty field. Only the upper bound is checked, so mainColumn must not be
		// negative.
		if(anObject instanceof Object[]){
			if(((Object[]) anObject).length > 0) {
				if(mainColumn!=null && mainColumn < ((Object[])anObject).length) {
					if (((Object[])anObject)[mainColumn]!=null)
						field.setText(((Object[])anObject)[mainColumn].toString());
					else
						field.setText("");
				} else {
					if (((Object[])anObject)[0]!=null)
						field.setText(((Object[])anObject)[0].toString());
					else
						field.setText("");
				}
			} else {
				field.setText("");
			}
		} else {
			// Non-array items show their toString(), or an empty field for null.
			field.setText(anObject==null?"":anObject.toString());
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.ComboBoxEditor#getItem()
	 */
	@Override
	public Object getItem(){
		// Always a String, whatever type setItem received.
		return field.getText();
	}

	/* (non-Javadoc)
	 * @see javax.swing.ComboBoxEditor#selectAll()
	 */
	@Override
	public void selectAll(){
		// nop
	}

	/* (non-Javadoc)
	 * @see javax.swing.ComboBoxEditor#addActionListener(java.awt.event.ActionListener)
	 */
	@Override
	public void addActionListener(ActionListener l){
		// nop
	}

	/* (non-Javadoc)
	 * @see javax.swing.ComboBoxEditor#removeActionListener(java.awt.event.ActionListener)
	 */
	@Override
	public void removeActionListener(ActionListener l){
		// nop
	}



}

/*
 * Switches between an editable component on card "card1" and a JLabel on card "card2" of a
 * CardLayout. setEnabled(false) copies the component's text into the label and shows the label,
 * and setEnabled(true) shows the component again if one is set. setText writes to the label and,
 * for a JComboBox or JTextField, to the component too. getText reads from those two kinds and
 * falls back to the label.
 */
package net.norvoto.swings;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel that shows either an editable component or, when disabled,
 * a label with its text.
 * 
 */
public class TwoLayerComponent extends JPanel {
	private Component component = null;
	private JLabel label;

	public TwoLayerComponent() {
		super();
	}

	public TwoLayerComponent(final Component c) {
		super();
		// Must come before the add below, because it installs the CardLayout that the "card1"
		// constraint and the cast rely on.
		initComponents();
		this.component = c;
		add(c, "card1");
		((CardLayout) getLayout()).show(this, "card1");
	}

	public void setComponent(final Component c) {
		this.component = c;
		// Adds the component under "card1" and shows it right away.
		add(c, "card1");
		((CardLayout) getLayout()).show(this, "card1");
	}

	private void initComponents() {
		label = new JLabel();
		setLayout(new CardLayout());
		add(label, "card2");
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// The label shows the component's current text when it takes over.
		final String txt = getText();
		this.label.setText(txt == null ? "" : txt);
		if (this.component != null) {
			this.component.setVisible(enabled);
		}
		this.label.setVisible(!enabled);
		
		final CardLayout cl = (CardLayout) getLayout();

		// When enabled with no component, the label stays on show.
		if (enabled) {
			if (this.component != null) {
				cl.show(this, "card1");
			} else {
				cl.show(this, "card2");
			}
		} else {
			cl.show(this, "card2");
		}
	}

	public Component getComponent() {
		return this.component;
	}

	public JLabel getLabel() {
		return this.label;
	}

	public void setText(final String txt) {
		this.label.setText(txt == null ? "" : txt);

		// indicate change event
		if (this.component instanceof JComboBox) {
			((JComboBox) this.component).setSelectedItem(txt);
		} else if (this.component instanceof JTextField) {
			((JTextField) this.component).setText(txt == null ? "" : txt);
		}
	}

	public String getText() {
		if (this.component instanceof JComboBox) {
			final Object o = ((JComboBox) this.component).getSelectedItem();
			// A selection that is neither a String nor null falls through to the label's text.
			if (o instanceof String) {
				return (String) o;
			} else if (o == null) {
				return null;
			}
		} else if (this.component instanceof JTextField) {
			final String s = ((JTextField) this.component).getText();
			// An empty field reads as null, e.g. after setText(null), so callers can tell that no
			// text was entered.
			return s.isEmpty() ? null : s;
		}

		return this.label.getText();
	}
}

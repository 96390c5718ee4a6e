/*
 * Shows a labelled value as one clickable panel: a check box on the left and a value label on the
 * right, drawn over a toggle button that serves only as a painted background. Presses on the panel
 * or the check box show the button pressed, and a click fires an "action" event through the
 * ActionListenerSet. setLabel and setValue keep the texts and the check mark in step.
 */
package net.norvoto.swings;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class DataPanelButton extends JPanel implements MouseListener {
	private final JToggleButton button;
	private String valueText;
	private String labelText;
	private final ActionListenerSet actionListenerSet;
	private JCheckBox label;
	private JLabel value;

	public DataPanelButton() {
		initComponents();
		// The check box's own mouse listeners are removed so a click no longer toggles it; its
		// check mark then follows setValue only, and its clicks reach this panel's handlers
		// instead.
		MouseListener ml[] = label.getListeners(MouseListener.class);
		for (int i = 0; i < ml.length; i++) {
			label.removeMouseListener(ml[i]);
		}
		label.addMouseListener(this);
		button = new JToggleButton();
		button.setOpaque(false);
		addMouseListener(this);
		actionListenerSet = new ActionListenerSet(this);
	}

	@Override
	public void paint(Graphics g) {
		// The button is never added as a child, so it is sized here and painted first; super.paint
		// then draws the non-opaque panel's children over it.
		Rectangle r = getBounds();
		button.setBounds(r);
		button.paint(g);
		super.paint(g);
	}

	private void updateLabel() {
		// The colon is added only when a value is shown: label "Name" with value "5" gives
		// "Name:", with a null value "Name", and a null label gives an empty text.
		label.setText(labelText == null ? "" : (valueText == null ? labelText : labelText + ":"));
	}

	public void setLabel(String s) {
		labelText = s;
		updateLabel();
	}

	public void setValue(String s) {
		valueText = s;
		if (valueText == null) {
			label.setSelected(false);
			value.setText("");
		} else {
			label.setSelected(true);
			value.setText(valueText);
		}
		updateLabel();
	}

	public ActionListenerSet getActionListenerSet() {
		return actionListenerSet;
	}

	private void initComponents() {
		value = new JLabel();
		label = new JCheckBox();
		setOpaque(false);
		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.5;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(value, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(label, gridBagConstraints);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (isEnabled()) {
			actionListenerSet.fireActionPerformed("action");
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (isEnabled()) {
			// Selecting the toggle button between press and release gives the pressed look on the
			// next paint.
			button.setSelected(true);
			repaint();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (isEnabled()) {
			button.setSelected(false);
			repaint();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		button.setEnabled(enabled);
		label.setEnabled(enabled);
	}
}

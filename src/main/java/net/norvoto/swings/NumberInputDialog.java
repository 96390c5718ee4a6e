/*
 * A modal dialog that asks for one number in a spinner, with a description above it, a label and
 * unit beside it, and OK and Cancel buttons below. The JDialog constructor calls dialogInit, which
 * builds every component, so the constructor body can already set the spinner's model and format.
 * Buttons, Enter and Escape all end in setVisible(false). The pressed_OK flag they set tells
 * showDialog, which blocks while the dialog is open, whether the value from getValue was accepted.
 */
package net.norvoto.swings;

import icon.onebit.OnebitIcon;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

public class NumberInputDialog extends JDialog {

	protected ResourceBundle labels;
	protected JLabel description;
	protected JLabel label;
	protected JLabel unitLabel;
	protected JSpinner number;
	protected JButton okButton;
	protected JButton cancelButton;
	protected KeyListener keyListener;

	/**
	 * Each text setter calls pack so the dialog resizes to fit the new text.
	 */
	public void setOKText(String ok) {
		okButton.setText(ok);
		pack();
	}

	public void setCancelText(String cancel) {
		cancelButton.setText(cancel);
		pack();
	}

	public void setDescription(String name) {
		description.setText(name);
		pack();
	}

	public boolean okPressed() {
		return pressed_OK;
	}
	/**
	 * Set to false by Escape and Cancel, and to true by OK or by Enter in the number field. Its
	 * initializer runs after dialogInit, so it starts false. The component fields above have no
	 * initializer, so the values dialogInit stores in them survive construction.
	 */
	private boolean pressed_OK = false;

	public NumberInputDialog(Frame parent, String title) {
		super(parent, title, true);
		number.setModel(new SpinnerNumberModel(0.0, null, null, 1.0));
		setFormat("###,###");
		setLocale(Locale.getDefault());
		setLocationRelativeTo(parent);
	}

	public NumberInputDialog(Frame parent) {
		this(parent, null);
	}

	public NumberInputDialog() {
		this(null, null);
	}

	private boolean checkOK() {
		return true;
	}

	@Override
	protected void dialogInit() {
		// 1. Create the components...

		number = new JSpinner();
		number.setPreferredSize(new Dimension(100, 28));
		number.setMinimumSize(new Dimension(100, 28));

		okButton = new JButton("OK", OnebitIcon.get("onebit_34", 22));
		cancelButton = new JButton("Mégsem", OnebitIcon.get("onebit_33", 22));
		description = new JLabel();
		label = new JLabel();
		unitLabel = new JLabel();

		JPanel numberPanel = new JPanel();

		numberPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
		numberPanel.add(label);
		numberPanel.add(number);
		numberPanel.add(unitLabel);

		super.dialogInit();
		// 2. Create a KeyListener for Escape and Enter...

		keyListener = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Escape from any listened component, or Enter while Cancel has focus, closes the
				// dialog as cancelled. Enter on OK or in the spinner's text field closes it as
				// accepted, once checkOK agrees.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE
						|| (e.getSource() == cancelButton && e.getKeyCode() == KeyEvent.VK_ENTER)) {
					pressed_OK = false;
					setVisible(false);
				} else if ((e.getSource() == okButton && e.getKeyCode() == KeyEvent.VK_ENTER)
						|| (e.getSource() == ((JSpinner.NumberEditor) number.getEditor()).getTextField() && e.getKeyCode() == KeyEvent.VK_ENTER)) {
					if (checkOK()) {
						pressed_OK = true;
						setVisible(false);
					}
				}
			}
		};
		((JSpinner.NumberEditor) number.getEditor()).getTextField().addKeyListener(keyListener);

		// 3. ActionListener for the buttons...

		ActionListener actionListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				// This listener is attached to both buttons, so OK gives true and Cancel false. A
				// rejected OK would keep the dialog open, but checkOK returns true for every
				// value.
				pressed_OK = (source == okButton || source == number);
				if (!pressed_OK || (pressed_OK && checkOK())) {
					setVisible(false);
				}
			}
		};

		// 4. Layout the components...
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		// Row 0 holds the description at the left, row 1 the number row at the right, and row 2
		// the buttons, centred and spanning the rest of the line.
		c.insets.top = 5;
		c.insets.bottom = 5;
		c.insets.right = 5;
		JPanel pane = new JPanel(gridbag);
		pane.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 20));

		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(description, c);
		pane.add(description);

		c.gridy = 1;
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(numberPanel, c);
		pane.add(numberPanel);

		c.gridy = 2;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.CENTER;
		JPanel panel = new JPanel();
		okButton.addActionListener(actionListener);
		okButton.addKeyListener(keyListener);
		panel.add(okButton);

		cancelButton.addActionListener(actionListener);
		cancelButton.addKeyListener(keyListener);
		panel.add(cancelButton);
		gridbag.setConstraints(panel, c);
		pane.add(panel);

		getContentPane().add(pane);
		setPreferredSize(new Dimension(280, 140));
		setMinimumSize(new Dimension(280, 140));
		pack();

		// Deferred to the event queue so it runs after construction finishes; selecting the whole
		// text lets the first keystroke replace the shown value.
		SwingUtilities.invokeLater(() -> {
			JFormattedTextField field = ((JSpinner.NumberEditor) number.getEditor()).getTextField();
			field.setText(field.getText());
			field.selectAll();
		});
	}

	public Number getValue() {
		return (Number) number.getValue();
	}

	/**
	 * A value the model refuses, such as null, throws here and is swallowed, leaving the previous
	 * value in the spinner.
	 */
	public void setValue(Number n) {
		try {
			number.setValue(n);
		} catch (Exception e) {
		}
	}

	public boolean showDialog() {
		// Make it visible. Yield control to user
		setVisible(true);
		return okPressed();
	}

	/**
	 * A new editor brings a new text field, so the Enter listener must be added again. With the
	 * default "###,###" no fraction digits show: 1234567.0 appears as 1,234,567 under a
	 * comma-grouping locale, and 2.5 as 2 because DecimalFormat rounds half to even.
	 */
	public void setFormat(String format) {
		number.setEditor(new JSpinner.NumberEditor(number, format));
		((JSpinner.NumberEditor) number.getEditor()).getTextField().addKeyListener(keyListener);
	}

	public void setModel(SpinnerModel model) {
		number.setModel(model);
	}

	public void setUnit(String s) {
		unitLabel.setText((s == null) ? "" : s);
	}

	public void setLabel(String s) {
		label.setText((s == null) ? "" : s);
	}

}

package net.norvoto.swings;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * This class supports all the text fields that have a single-line behavior.
 * The intention of this class was to set the focus of the cursor direct to
 * the end of text when the <code>JTextField</code> gets the focus.
 * 
 * <br><br><p><i>This class does not exist in the Sun JDK.</i>
 * 
 */
public class TextFieldCaretPositioner implements FocusListener {
	private final JTextField textField;

	public TextFieldCaretPositioner(final JTextField textField) {
		this.textField = textField;
		// Constructing the positioner is enough to attach it, and it is never detached.
		this.textField.addFocusListener(this);
	}

	@Override
	public void focusGained(final FocusEvent e) {
		// Deferred until the current focus event has been handled, so handlers that place the
		// caret or select text run first and this call wins.
		SwingUtilities.invokeLater(() -> {
			this.textField.setCaretPosition(this.textField.getDocument().getLength());
		});
	}

	@Override
	public void focusLost(final FocusEvent e) {}
}

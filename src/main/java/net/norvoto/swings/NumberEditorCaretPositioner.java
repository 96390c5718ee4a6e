package net.norvoto.swings;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public final class NumberEditorCaretPositioner {

	/**
	 * Static helper only.
	 */
	private NumberEditorCaretPositioner() {
	}
	
	/**
	 * Installs a listener that moves the caret to the end of a spinner's number field
	 * when the field gains focus, unless text is selected in it.
	 */
	public static final void install() {
		PropertyChangeListener propertyListener = (final PropertyChangeEvent evt) -> {
			if (!(evt.getNewValue() instanceof JTextField)) {
				return;
			}
			final JTextField field = (JTextField) evt.getNewValue();
			final Object parent = field.getParent();
			if (!(parent instanceof JSpinner.NumberEditor)) {
				return;
			}

			// Deferred so it runs after the field has finished its own focus handling; otherwise
			// the caret move could be overridden.
			SwingUtilities.invokeLater(() -> {
				if (field.getSelectedText() == null) { // keep an existing selection
					field.setCaretPosition(field.getDocument().getLength());
				}
			});
		};

		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addPropertyChangeListener("permanentFocusOwner", propertyListener);
	}
}

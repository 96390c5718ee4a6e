/*
 * Exercises the number widgets: a spinner model that may hold no value, an editor that accepts
 * several decimal separators, a modal number dialog driven by keys and buttons, a slider with step
 * buttons, and a navigator that keeps a selection history. The dialog tests open the dialog
 * through Gui.later, because showDialog blocks while the dialog is modal. The blocked call stores
 * its result in an AtomicReference, which the test then polls. Every window is disposed after each
 * test.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Test;

public class NumbersTest {

	@After
	public void closeWindows() {
		Gui.disposeAll();
	}

	@Test
	public void spinnerModelHoldsNoValueAndDoesNotStepFromIt() {
		final ExtraSpinnerNumberModel model = new ExtraSpinnerNumberModel(2.0, 0.0, 10.0, 0.5);
		final AtomicInteger changes = new AtomicInteger();
		model.addChangeListener(e -> changes.incrementAndGet());

		// Setting null twice fires only one change, so setting the value it already holds is not
		// reported; with no value, both neighbours are null.
		model.setValue(null);
		model.setValue(null);
		assertNull(model.getValue());
		assertNull(model.getNextValue());
		assertNull(model.getPreviousValue());
		assertEquals(1, changes.get());

		// Setting 2.0 fires the second change, and stepping works again: 2.0 + 0.5 = 2.5.
		model.setValue(2.0);
		assertEquals(2.0, model.getValue());
		assertEquals(2.5, model.getNextValue());
		assertEquals(2, changes.get());
	}

	@Test
	public void multiSeparatorEditorTakesCommaPointAndEmpty() throws Exception {
		final JSpinner spinner = new JSpinner(new ExtraSpinnerNumberModel(1.5, 0.0, 100.0, 0.5));
		final MultiSeparatorNumberEditor editor = new MultiSeparatorNumberEditor(spinner, "0.00", true, ',', '.');
		spinner.setEditor(editor);
		final JFormattedTextField field = editor.getTextField();

		// commitEdit passes the field text through the formatter into the model; comma and point
		// both parse, and empty text gives null because the editor was built with null allowed.
		field.setText("2,5");
		field.commitEdit();
		assertEquals(2.5, spinner.getValue());
		field.setText("3.5");
		field.commitEdit();
		assertEquals(3.5, spinner.getValue());
		field.setText("");
		field.commitEdit();
		assertNull(spinner.getValue());
	}

	@Test(expected = java.text.ParseException.class)
	public void multiSeparatorEditorRefusesTextAndEmptyWhenNullIsOff() throws Exception {
		final JSpinner spinner = new JSpinner(new ExtraSpinnerNumberModel(1.5, 0.0, 100.0, 0.5));
		final MultiSeparatorNumberEditor editor = new MultiSeparatorNumberEditor(spinner, false, ',');
		// With null turned off, the formatter must reject the empty string with the ParseException
		// this test expects.
		editor.getTextField().getFormatter().stringToValue("");
	}

	private NumberInputDialog showNumberDialog(final AtomicReference<Boolean> result) {
		final NumberInputDialog dialog = Gui.edt(() -> new NumberInputDialog(null, "Szám"));
		dialog.setDescription("Hány darab?");
		dialog.setLabel("Darab");
		dialog.setUnit("db");
		// The result stays null until showDialog returns, which is how the waits below tell that
		// the dialog has closed.
		Gui.later(() -> result.set(dialog.showDialog()));
		Gui.await("the dialog opens", dialog::isShowing);
		return dialog;
	}

	private static JFormattedTextField field(final NumberInputDialog dialog) {
		final JFormattedTextField field = ((JSpinner.DefaultEditor) dialog.number.getEditor()).getTextField();
		// Focus is waited for before any key is sent, so the keys arrive while the field is the
		// focus owner, as when a user types.
		Gui.run(field::requestFocusInWindow);
		Gui.await("the number field has the focus", field::isFocusOwner);
		return field;
	}

	@Test
	public void numberDialogConfirmsWithEnterAndCancelsWithEscapeFromItsField() {
		final AtomicReference<Boolean> result = new AtomicReference<>();
		NumberInputDialog dialog = showNumberDialog(result);
		final JFormattedTextField field = field(dialog);
		// The text is set without a commit, so Enter must both commit the 7 and confirm, as
		// getValue then reads 7.0.
		Gui.run(() -> field.setText("7"));
		Gui.key(field, KeyEvent.VK_ENTER);
		Gui.await("Enter closes the dialog", () -> result.get() != null);
		assertTrue(result.get());
		assertEquals(7.0, dialog.getValue().doubleValue(), 0.0);

		// Reset so that the wait below sees the second dialog's outcome and not the first one's.
		result.set(null);
		dialog = showNumberDialog(result);
		Gui.key(field(dialog), KeyEvent.VK_ESCAPE);
		Gui.await("Escape closes the dialog", () -> result.get() != null);
		assertFalse(result.get());
	}

	@Test
	public void numberDialogButtonsConfirmAndCancel() {
		final AtomicReference<Boolean> result = new AtomicReference<>();
		NumberInputDialog dialog = showNumberDialog(result);
		Gui.run(dialog.okButton::doClick);
		Gui.await("OK closes the dialog", () -> result.get() != null);
		assertTrue(result.get());

		result.set(null);
		dialog = showNumberDialog(result);
		Gui.run(dialog.cancelButton::doClick);
		Gui.await("Cancel closes the dialog", () -> result.get() != null);
		assertFalse(result.get());
	}

	@Test
	public void sliderButtonsStepByTheMajorTickWithinBounds() {
		final SliderWithButtons slider = new SliderWithButtons();
		slider.setMinimum(0);
		slider.setMaximum(100);
		slider.setMajorTickSpacing(10);
		// Components 0 and 2 are the step buttons on either side of the slider.
		final JButton minus = (JButton) slider.getComponent(0);
		final JButton plus = (JButton) slider.getComponent(2);

		slider.setValue(50);
		// Each click steps by the major tick of 10: 50 goes to 60, then two steps down reach 40.
		plus.doClick();
		assertEquals(60, slider.getValue());
		minus.doClick();
		minus.doClick();
		assertEquals(40, slider.getValue());

		slider.setValue(95);
		// Steps are clamped to the bounds: 95 + 10 stops at 100 and 5 - 10 stops at 0.
		plus.doClick();
		assertEquals(100, slider.getValue());
		slider.setValue(5);
		minus.doClick();
		assertEquals(0, slider.getValue());

		// Explicit amounts are clamped the same way: 0 + 7 = 7, then 7 - 60 stops at 0.
		slider.increment(7);
		assertEquals(7, slider.getValue());
		slider.decrement(60);
		assertEquals(0, slider.getValue());
	}

	@Test
	public void navigatorStepsThroughTheHistoryAndShowsTheSelection() {
		final AtomicInteger changes = new AtomicInteger();
		final Navigator navigator = new Navigator() {
			@Override
			public void selectionChanged() {
				changes.incrementAndGet();
			}
		};
		final JButton previous = (JButton) navigator.getComponent(0);
		final JComboBox<?> combo = (JComboBox<?>) navigator.getComponent(1);
		final JButton next = (JButton) navigator.getComponent(2);
		// These calls must not count as changes: after two clicks of previous the count is 2, one
		// for each click.
		navigator.setSelection("A");
		navigator.setSelection("B");
		navigator.setSelection("C");
		assertEquals("C", combo.getSelectedItem());

		previous.doClick();
		previous.doClick();
		assertEquals("A", navigator.getSelection());
		assertEquals("A", combo.getSelectedItem());
		assertEquals(2, changes.get());

		// A selection made while back at A must show at once, and next from it must land on B.
		navigator.setSelection("D");
		assertEquals("D", navigator.getSelection());
		assertEquals("D", combo.getSelectedItem());
		next.doClick();
		assertEquals("B", navigator.getSelection());

		// With the buttons reversed, previous moves the way next did before, from B to C.
		navigator.setReversedButtonFunction(true);
		previous.doClick();
		assertEquals("C", navigator.getSelection());

		// Picking an item in the combo must select it in the navigator and report exactly one
		// change.
		changes.set(0);
		combo.setSelectedItem("A");
		assertEquals("A", navigator.getSelection());
		assertEquals(1, changes.get());
	}

	@Test
	public void navigatorKeepsTheLastTwentyEntries() {
		final Navigator navigator = new Navigator();
		// Twenty-five entries go in but only twenty stay: index 0 is the newest (24), index 19 is
		// 5, and index 20 is null.
		for (int i = 0; i < 25; i++) {
			navigator.addLast(i);
		}
		assertEquals(20, ((JComboBox<?>) navigator.getComponent(1)).getItemCount());
		assertEquals(24, navigator.getItem(0));
		assertEquals(5, navigator.getItem(19));
		assertNull(navigator.getItem(20));
	}
}

/*
 * Tests the package's text helpers: selecting all text on focus, putting the caret at the end,
 * finding the focused component, stripping leading white space from inserted text, and drawing an
 * icon beside the text. The focus tests show their components through Gui and move the focus with
 * focus(). They then wait for the expected state instead of asserting at once, because focus
 * changes and the listeners they trigger run later. After each test, closeWindows calls
 * Gui.disposeAll.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

public class TextFieldsTest {

	@After
	public void closeWindows() {
		Gui.disposeAll();
	}

	/** A panel whose first field, which takes the focus as the window opens, is none of these. */
	private static JPanel panelWith(final JComponent... components) {
		final JPanel panel = new JPanel();
		panel.add(new JTextField("first"));
		for (JComponent c : components) {
			panel.add(c);
		}
		return panel;
	}

	/**
	 * requestFocusInWindow only asks for the focus and can return before the move happens, so the
	 * wait keeps the test from going on early.
	 */
	private static void focus(final JComponent c) {
		Gui.run(c::requestFocusInWindow);
		Gui.await("focus moves", c::isFocusOwner);
	}

	@Test
	public void autoSelectorSelectsAllOnFocusAlsoInANewSpinnerEditor() {
		final JTextField field = new JTextField("Debrecen");
		final JSpinner spinner = new JSpinner(new SpinnerNumberModel(1234, 0, 9999, 1));
		new AutoSelector(field, spinner);
		Gui.show(panelWith(field, spinner));

		focus(field);
		Gui.await("the field's text is selected", () -> "Debrecen".equals(field.getSelectedText()));

		// The editor is replaced after the AutoSelector was built, so the check below shows that
		// it also serves an editor that did not exist when it was installed.
		Gui.run(() -> spinner.setEditor(new JSpinner.NumberEditor(spinner, "0")));
		final JTextField editor = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		focus(editor);
		Gui.await("the new editor's text is selected", () -> "1234".equals(editor.getSelectedText()));
	}

	@Test
	public void caretPositionersPutTheCaretAtTheEndOnFocus() {
		final JTextField field = new JTextField("Győr");
		new TextFieldCaretPositioner(field);
		final JSpinner spinner = new JSpinner(new SpinnerNumberModel(1234, 0, 9999, 1));
		final JTextField number = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		NumberEditorCaretPositioner.install();
		// Starting the caret at 0 means that reaching 4, the length of "Győr", can only come from
		// the positioner.
		field.setCaretPosition(0);
		Gui.show(panelWith(field, spinner));

		focus(field);
		Gui.await("caret at the end of the field", () -> field.getCaretPosition() == 4);

		Gui.run(() -> number.setCaretPosition(0));
		focus(number);
		// The end is taken from the editor's own text rather than a fixed count, since the editor
		// formats the number itself.
		Gui.await("caret at the end of the number", () -> number.getCaretPosition() == number.getText().length());
	}

	@Test
	public void focusCheckerFindsTheFocusedComponentOrItsAncestor() {
		final JTextField field = new JTextField("Eger");
		final JPanel panel = new JPanel();
		panel.add(field);
		Gui.show(panel);
		focus(field);

		assertSame(field, Gui.edt(() -> FocusChecker.getFocusedComponentOfType(JTextComponent.class)));
		assertSame(panel, Gui.edt(() -> FocusChecker.getFocusedComponentOfType(JPanel.class)));
		// No JTable holds the field or encloses it, so the lookup returns null.
		assertNull(Gui.edt(() -> FocusChecker.getFocusedComponentOfType(JTable.class)));
	}

	@Test
	public void pastedTextLosesItsLeadingWhiteSpaceTypedSpacesStay() throws Exception {
		final JTextField field = new JTextField();
		new DocumentClipboardFilter(field);
		field.getDocument().insertString(0, " \t\n Tokaj", null);
		Gui.flush();
		assertEquals("Tokaj", field.getText());
		// After stripping, the text is "Tokaj", five characters long, so offset 5 appends the
		// space at the end.
		field.getDocument().insertString(5, " ", null);
		Gui.flush();
		assertEquals("Tokaj ", field.getText());
	}

	@Test
	public void iconTextFieldDrawsItsIconAndStartsTheTextRightOfIt() {
		final IconTextField field = new IconTextField();
		field.setIcon(Gui.redIcon());
		final BufferedImage image = Gui.paint(field, 120, 24);
		assertEquals(24, field.getMargin().left);
		// The point (12, 12) is the middle of the 24-pixel left margin and halfway down the
		// 24-pixel height.
		assertEquals(Color.red.getRGB(), image.getRGB(12, 12));
	}

	@Test
	public void iconTextPaneDrawsItsIcon() {
		final IconTextPane pane = new IconTextPane();
		pane.setIcon(Gui.redIcon());
		final BufferedImage image = Gui.paint(pane, 120, 40);
		assertEquals(24, pane.getMargin().left);
		// Here the point sits halfway down the 40-pixel height.
		assertEquals(Color.red.getRGB(), image.getRGB(12, 20));
	}
}

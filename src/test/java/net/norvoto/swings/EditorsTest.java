/*
 * Runs SimpleEditor, StyledEditor and HTMLEditor in shown windows and drives them through their
 * toolbar buttons, which are found by tooltip. Buttons that open a modal file chooser or input
 * dialog are clicked through Gui.later, and the dialog is then answered from the test thread. The
 * test then waits for the dialog to close and for the text to get the focus back. Files are made
 * in a temporary folder, and all windows are disposed after each test.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EditorsTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@After
	public void closeWindows() {
		Gui.disposeAll();
	}

	/**
	 * Shows the editor and waits until its text component owns the focus, so later toolbar actions
	 * act on it.
	 */
	private static <T extends SimpleEditor> T shown(final T editor) {
		Gui.show(editor);
		final JTextComponent text = editor.getTextComponent();
		Gui.run(text::requestFocusInWindow);
		Gui.await("the text has the focus", text::isFocusOwner);
		return editor;
	}

	/** The editor's actions work on the focused text, so after a dialog the focus goes back to it. */
	private static void focusReturns(final SimpleEditor editor) {
		final JTextComponent text = editor.getTextComponent();
		Gui.await("the focus returns to the text", () -> {
			if (!text.isFocusOwner()) {
				text.requestFocus();
			}
			return text.isFocusOwner();
		});
	}

	private static AbstractButton tool(final SimpleEditor editor, final String tip) {
		for (AbstractButton b : Gui.find(editor, AbstractButton.class)) {
			if (tip.equals(b.getToolTipText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + tip);
	}

	/** Clicks the button, which opens a modal dialog holding a component of the type, and handles that dialog. */
	private static void answer(final SimpleEditor editor, final String tip, final Class<? extends java.awt.Component> type,
			final Consumer<JDialog> handler) {
		// Clicked through Gui.later because the click opens a modal dialog. Meanwhile the test
		// thread finds that dialog by the type of component it holds.
		Gui.later(tool(editor, tip)::doClick);
		final JDialog dialog = Gui.window(JDialog.class, d -> !Gui.find(d, type).isEmpty());
		handler.accept(dialog);
		Gui.await("the dialog closes", () -> !dialog.isShowing());
		focusReturns(editor);
	}

	/** Types the file's path into the chooser's focused name field and presses Enter, as a user does. */
	private static void choose(final SimpleEditor editor, final String tip, final File file) {
		answer(editor, tip, JFileChooser.class, dialog -> name(dialog, file));
	}

	private static void name(final JDialog dialog, final File file) {
		// The path is typed into whatever the chooser focuses, so the test first waits until that
		// is a text field; Enter then approves the choice.
		Gui.await("the name field has the focus", () -> dialog.getFocusOwner() instanceof JTextField);
		final JTextField name = Gui.edt(() -> (JTextField) dialog.getFocusOwner());
		Gui.run(() -> name.setText(file.getPath()));
		Gui.key(name, KeyEvent.VK_ENTER);
	}

	/** Enters the text and presses OK, or with no text presses Cancel. */
	private static void input(final SimpleEditor editor, final String tip, final String text) {
		answer(editor, tip, JOptionPane.class, dialog -> Gui.run(() -> {
			final JOptionPane pane = Gui.find(dialog, JOptionPane.class).get(0);
			Gui.find(pane, JTextField.class).get(0).setText(text);
			// Button 0 is OK and button 1 is Cancel; a null text picks Cancel.
			Gui.find(pane, AbstractButton.class).get(text == null ? 1 : 0).doClick();
		}));
	}

	private static void mainOpensCentred(final Runnable main, final Class<? extends SimpleEditor> type) {
		main.run();
		final JFrame frame = Gui.window(JFrame.class, f -> !Gui.find(f, type).isEmpty());
		final Point centre = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		// The centre is checked to within one pixel, since halving an odd width or height rounds
		// down.
		assertEquals(centre.x, frame.getX() + frame.getWidth() / 2, 1);
		assertEquals(centre.y, frame.getY() + frame.getHeight() / 2, 1);
	}

	@Test
	public void simpleEditorSavesAndOpensFilesAndEditsThroughTheClipboard() throws Exception {
		final SimpleEditor editor = shown(new SimpleEditor());
		final JTextComponent text = editor.getTextComponent();
		final File file = folder.newFile("note.txt");
		Gui.run(() -> editor.setText("alpha beta"));

		// Mentés writes the text in the platform's default charset. Saving into a folder that does
		// not exist shows a message naming the path, which the handler closes, and no file is
		// created.
		choose(editor, "Mentés", file);
		assertEquals("alpha beta", new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset()));
		final File nowhere = new File(folder.getRoot(), "missing/note.txt");
		answer(editor, "Mentés", JFileChooser.class, dialog -> {
			name(dialog, nowhere);
			assertTrue(Gui.closeMessage(d -> true).contains(nowhere.getPath()));
		});
		assertTrue(!nowhere.exists());

		// Megnyitás replaces the editor's text with the file's contents.
		Files.write(file.toPath(), "gamma delta".getBytes(Charset.defaultCharset()));
		choose(editor, "Megnyitás", file);
		assertEquals("gamma delta", editor.getText());

		// Cutting "gamma " (offsets 0 to 6) leaves "delta", and pasting at 5 appends it:
		// "deltagamma ". Copying "delta" and pasting it at 0 then gives "deltadeltagamma ".
		Gui.run(() -> text.select(0, 6));
		Gui.run(tool(editor, "Kivágás")::doClick);
		assertEquals("delta", editor.getText());
		Gui.run(() -> text.setCaretPosition(5));
		Gui.run(tool(editor, "Beillesztés")::doClick);
		assertEquals("deltagamma ", editor.getText());
		Gui.run(() -> text.select(0, 5));
		Gui.run(tool(editor, "Másolás")::doClick);
		Gui.run(() -> text.setCaretPosition(0));
		Gui.run(tool(editor, "Beillesztés")::doClick);
		assertEquals("deltadeltagamma ", editor.getText());

		// Runs the text component's own select-all action from its action map and checks that it
		// covers the whole text.
		Gui.run(() -> text.getActionMap().get(DefaultEditorKit.selectAllAction)
				.actionPerformed(new java.awt.event.ActionEvent(text, 0, "")));
		assertEquals("deltadeltagamma ", text.getSelectedText());
	}

	@Test
	public void editorMainsOpenCentredWindows() {
		mainOpensCentred(() -> SimpleEditor.main(new String[0]), SimpleEditor.class);
		mainOpensCentred(() -> StyledEditor.main(new String[0]), StyledEditor.class);
		mainOpensCentred(() -> HTMLEditor.main(new String[0]), HTMLEditor.class);
	}

	private static AttributeSet at(final SimpleEditor editor, final int offset) {
		// Attributes of the character at the offset, read from the styled document's character
		// element.
		return ((StyledDocument) editor.getTextComponent().getDocument()).getCharacterElement(offset).getAttributes();
	}

	@Test
	public void styledEditorSetsBoldItalicUnderlineFontAndSize() {
		final StyledEditor editor = shown(new StyledEditor());
		Gui.run(() -> {
			editor.setText("Hello world");
			editor.getTextComponent().select(0, 5);
		});
		// Bold, italic and underline are applied to "Hello". Font combo index 1 gives Monospaced
		// and size combo index 3 gives 24. Offset 7 lies in "world", which stays plain.
		Gui.run(tool(editor, "Félkövér")::doClick);
		Gui.run(tool(editor, "Dőlt")::doClick);
		Gui.run(tool(editor, "Aláhúzott")::doClick);
		final List<JComboBox> combos = Gui.find(editor, JComboBox.class);
		Gui.run(() -> combos.get(0).setSelectedIndex(1));
		Gui.run(() -> combos.get(1).setSelectedIndex(3));

		final AttributeSet hello = at(editor, 1);
		assertTrue(StyleConstants.isBold(hello));
		assertTrue(StyleConstants.isItalic(hello));
		assertTrue(StyleConstants.isUnderline(hello));
		assertEquals("Monospaced", StyleConstants.getFontFamily(hello));
		assertEquals(24, StyleConstants.getFontSize(hello));
		assertTrue(!StyleConstants.isBold(at(editor, 7)));

		// The font combo's renderer shows entry 1, whose family is Monospaced, under the label
		// "Rögzített szélességű".
		final javax.swing.JLabel shown = (javax.swing.JLabel) combos.get(0).getRenderer()
				.getListCellRendererComponent(new JList<>(), combos.get(0).getItemAt(1), 1, false, false);
		assertEquals("Rögzített szélességű", shown.getText());
	}

	@Test
	public void htmlEditorInsertsRuleImageLinkAndAnchor() throws Exception {
		final HTMLEditor editor = shown(new HTMLEditor());
		final File image = folder.newFile("kep.png");
		Gui.run(() -> editor.setText("<html><body><p>Szeged Pecs</p></body></html>"));

		// In this document, offsets 1 to 7 cover "Szeged" and 8 to 12 cover "Pecs", as the link
		// and anchor assertions below confirm.
		Gui.run(() -> editor.getEditorPane().select(1, 7));
		input(editor, "Hivatkozás", "http://example.org/szeged");
		Gui.run(() -> editor.getEditorPane().select(8, 12));
		input(editor, "Horgony", "pecs");
		// Cancelled, the link and anchor dialogs leave the text as it was.
		Gui.run(() -> editor.getEditorPane().select(7, 8));
		input(editor, "Hivatkozás", null);
		input(editor, "Horgony", null);
		// The caret is placed at offset 1, the start of "Szeged", before the rule and the image
		// are inserted.
		Gui.run(() -> editor.getEditorPane().setCaretPosition(1));
		Gui.run(tool(editor, "Vízszintes vonal")::doClick);
		choose(editor, "Kép", image);
		// The third argument is written into the tag after href, as the class="bor" in the last
		// link assertion shows.
		Gui.run(() -> editor.insertLink("http://example.org", "Tokaj", " class=\"bor\""));

		final String html = editor.getText();
		assertTrue(html, html.contains("<a href=\"http://example.org/szeged\">Szeged</a>"));
		assertTrue(html, html.contains("<a name=\"pecs\">Pecs</a>"));
		assertTrue(html, html.contains("<hr>"));
		// The image is referenced by its file URI.
		assertTrue(html, html.contains("<img src=\"" + image.toURI() + "\">"));
		assertTrue(html, html.contains("<a href=\"http://example.org\" class=\"bor\">Tokaj</a>"));
		// No dialog, answered or cancelled, leaves the text "null" in the markup.
		assertTrue(html, !html.contains("null"));
	}
}

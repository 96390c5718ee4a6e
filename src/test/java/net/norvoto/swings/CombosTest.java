/*
 * Checks the combo boxes and their helpers. The encoding, quote and separator combos fall back to
 * an automatic entry when given a value they do not list. ComparableLabel is ordered by the
 * locale's collator. The multi-column combo editor and renderer are also covered: each column's
 * width comes from its measured content, from fixed, minimum and maximum limits, and from the
 * box's width.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class CombosTest {

	/**
	 * Text of the automatic entry that the three combos select when given a value they do not
	 * list.
	 */
	private static final String AUTO = "Automatikus";

	@Test
	public void encodingComboTakesACharsetInAnyCaseOrAutomatic() {
		final EncodingCombo combo = new EncodingCombo();
		// Lower-case input still matches, and getEncoding gives back the listed spelling "UTF-8".
		// An unlisted name such as "EBCDIC" selects the automatic entry, after which getEncoding
		// is null and the not-null form is an empty string.
		combo.setEncoding("utf-8");
		assertEquals("UTF-8", combo.getEncoding());
		combo.setEncoding("windows-1250");
		assertEquals("windows-1250", combo.getEncoding());
		combo.setEncoding("EBCDIC");
		assertEquals(AUTO, combo.getSelectedItem());
		assertNull(combo.getEncoding());
		assertEquals("", combo.getEncodingAsNotNullString());
	}

	@Test
	public void quoteComboTakesAQuoteOrAutomatic() {
		final QuoteCombo combo = new QuoteCombo();
		combo.setQuote("'");
		assertEquals("'", combo.getQuote());
		// An empty quote counts as automatic: getQuote is null, while the not-null form falls back
		// to a double quote.
		combo.setQuote("");
		assertNull(combo.getQuote());
		assertEquals("\"", combo.getQuoteAsNotNullString());
	}

	@Test
	public void separatorComboTakesASeparatorOrAutomatic() {
		final SeparatorCombo combo = new SeparatorCombo();
		combo.setSeparator(",");
		assertEquals(",", combo.getSeparator());
		// "|" is not listed, so the automatic entry is selected and the not-null form falls back
		// to ";".
		combo.setSeparator("|");
		assertEquals(AUTO, combo.getSelectedItem());
		assertEquals(";", combo.getSeparatorAsNotNullString());
	}

	@Test
	public void labelsSortByTheLocalesCollatorWithNullTextLast() {
		final List<ComparableLabel> labels = new ArrayList<>();
		for (String s : Arrays.asList("f", null, "é", "e")) {
			labels.add(new ComparableLabel(s));
		}
		Collections.sort(labels);
		final List<String> texts = new ArrayList<>();
		for (ComparableLabel l : labels) {
			texts.add(l.getText());
		}
		// The collator places "é" right after "e" and before "f", and a label with null text sorts
		// after all others.
		assertEquals(Arrays.asList("e", "é", "f", null), texts);
	}

	@Test
	public void comboEditorShowsTheMainColumnOfAnArrayItem() {
		final MultiColumnComboEditor editor = new MultiColumnComboEditor();
		editor.setMainColumn(1);
		final JComboBox<Object> combo = new JComboBox<>(new Object[] { new Object[] { "HU", "Magyarország" } });
		combo.setEditor(editor);
		combo.setEditable(true);
		assertEquals("Magyarország", editor.getEditorComponent().getText());

		// Column 3 lies past the array's end, so the editor shows column 0. A null cell shows as
		// "" and a non-array item as its toString text.
		editor.setMainColumn(3);
		editor.setItem(new Object[] { "HU", "Magyarország" });
		assertEquals("HU", editor.getItem());
		editor.setItem(new Object[] { null, "x" });
		assertEquals("", editor.getItem());
		editor.setItem(42);
		assertEquals("42", editor.getItem());
	}

	private static JComboBox<Object[]> twoColumnBox() {
		return new JComboBox<>(new Object[][] { { "a", "bbbb" }, { "cc", "d" } });
	}

	/**
	 * Width of the text in a default JLabel's font, the measure the assertions expect the
	 * renderer's columns to use.
	 */
	private static int width(final String s) {
		final JLabel l = new JLabel();
		final FontMetrics fm = l.getFontMetrics(l.getFont());
		return fm.stringWidth(s);
	}

	@Test
	public void comboRendererSizesColumnsFromContentAndGivesTheRestToTheLastFreeColumn() {
		final JComboBox<Object[]> box = twoColumnBox();
		final MultiColumnComboRenderer renderer = new MultiColumnComboRenderer(box, 2);
		box.setRenderer(renderer);
		box.setSize(300, 24);
		Gui.flush();

		// Column 0 is as wide as its widest cell, here "cc", and the last column without a limit
		// takes the rest of the 300-pixel box. Once column 0 has a fixed width of 40, the last
		// column gets 300 - 40 = 260.
		assertEquals(Math.max(width("a"), width("cc")), renderer.getColumn(0).getWidth());
		assertEquals(300 - renderer.getColumn(0).getWidth(), renderer.getColumn(1).getWidth());

		renderer.getColumn(0).setFixedWidth(40);
		renderer.resetColumns();
		assertEquals(40, renderer.getColumn(0).getWidth());
		assertEquals(260, renderer.getColumn(1).getWidth());

		// The component handed back for the list is the panel holding the column labels, each
		// filled with one cell of the item.
		assertSame(renderer.getColumnLabel(0).getParent(),
				renderer.getListCellRendererComponent(new JList<>(), box.getItemAt(1), 1, false, false));
		assertEquals("cc", renderer.getColumnLabel(0).getText());
		assertEquals("d", renderer.getColumnLabel(1).getText());

		// A shorter item leaves the columns it lacks empty.
		renderer.getListCellRendererComponent(new JList<>(), new Object[] { "e" }, 2, false, false);
		assertEquals("", renderer.getColumnLabel(1).getText());
	}

	@Test
	public void comboRendererHonoursMaximumWidthsAndShrinksIntoANarrowBox() {
		final JComboBox<Object[]> box = twoColumnBox();
		final MultiColumnComboRenderer renderer = new MultiColumnComboRenderer(box, 1);
		final MultiComboColumn second = new MultiComboColumn();
		second.setMaximumWidth(3);
		renderer.addColumn(second);
		renderer.getColumn(0).setMinimumWidth(4);

		renderer.resetColumns();
		// The second column's maximum of 3 caps its width even before the box is sized.
		assertEquals(3, second.getWidth());

		box.setSize(6, 24);
		renderer.resetColumns();
		final int sum = renderer.getColumn(0).getWidth() + second.getWidth();
		// In a 6-pixel box the columns shrink, but column 0 keeps its minimum of 4, so their sum
		// lands between 4 and 6.
		assertTrue("shrunk to " + sum, sum <= 6 && sum >= 4);
	}
}

/*
 * Covers the panel, table and renderer widgets: automatic row appending, background titles drawn
 * only when there is nothing else to show, gradient painting, list cell rendering, a component
 * that swaps an editor for a read-only label, and a disk space monitor with its labels and bar.
 * Painted results are checked by rendering through Gui.paint into an image of a fixed size, then
 * sampling pixels or counting those of one colour. Most components are tested without any window.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class PanelsTest {

	@Test
	public void rowAdderAppendsARowWhenTheLastRowChangesAndFollowsANewModel() {
		final DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a", "b" } }, new Object[] { "x", "y" });
		final JTable table = new JTable(model);
		// The adder is not kept in a variable, yet the assertions below show that it still acts on
		// the table's model.
		new AutoRowAdder(table, new Object[] { "-", "0" });

		// Editing the only row, which is the last one, appends one copy of the default row;
		// editing row 0 again, now not the last, adds nothing.
		model.setValueAt("c", 0, 0);
		assertEquals(2, model.getRowCount());
		assertEquals("-", model.getValueAt(1, 0));
		assertEquals("0", model.getValueAt(1, 1));
		model.setValueAt("d", 0, 1);
		assertEquals(2, model.getRowCount());

		final DefaultTableModel next = new DefaultTableModel(1, 2);
		// After the table gets a new model, edits to that model append rows too, so the adder
		// follows model changes.
		table.setModel(next);
		next.setValueAt("e", 0, 0);
		assertEquals(2, next.getRowCount());
		assertEquals("-", next.getValueAt(1, 0));
	}

	@Test
	public void rowAdderWithoutADefaultRowAppendsAnEmptyRow() {
		final DefaultTableModel model = new DefaultTableModel(1, 2);
		new AutoRowAdder(new JTable(model));
		// Each edit lands on the row that is last at that moment (row 0, then the appended row 1),
		// so each one appends an all-null row, giving three rows.
		model.setValueAt("a", 0, 0);
		model.setValueAt("b", 1, 1);
		assertEquals(3, model.getRowCount());
		assertNull(model.getValueAt(2, 0));
		assertNull(model.getValueAt(2, 1));

		// Deleting the row before the last is no change to the last row.
		model.removeRow(1);
		assertEquals(2, model.getRowCount());
	}

	@Test
	public void panelShowsItsTitleOnlyWhileNoChildIsVisible() {
		final BackgroundLabelledPanel panel = new BackgroundLabelledPanel("Empty");
		final JLabel child = new JLabel();
		panel.add(child);
		// The title is looked for as light gray pixels: none while a child is visible, some once
		// the only child is hidden.
		assertEquals(0, Gui.count(Gui.paint(panel, 400, 100), Color.lightGray));
		child.setVisible(false);
		assertTrue(Gui.count(Gui.paint(panel, 400, 100), Color.lightGray) > 0);
	}

	@Test
	public void tableShowsItsTitleOnlyWhileItHasNoRows() {
		final DefaultTableModel model = new DefaultTableModel(0, 1);
		final BackgroundLabelledTable table = new BackgroundLabelledTable(model);
		table.setBackgroundTitle("No rows");
		// With no rows the title shows; after one row is added it is gone.
		assertTrue(Gui.count(Gui.paint(table, 400, 100), Color.lightGray) > 0);
		model.addRow(new Object[] { "a" });
		assertEquals(0, Gui.count(Gui.paint(table, 400, 100), Color.lightGray));
	}

	@Test
	public void gradientRunsByDirectionCenteredInvertedAndCyclic() {
		// With this direction the sampled colour runs from red at x 1 to blue at x 98, checked at
		// mid-height.
		final GradientPanel panel = new GradientPanel(7);
		panel.setColor1(Color.red);
		panel.setColor2(Color.blue);
		BufferedImage image = Gui.paint(panel, 100, 20);
		assertTrue(reddish(image, 1) && !reddish(image, 98));

		// Inverting swaps the ends, so blue is now at the left and red at the right.
		panel.invertColor(true);
		image = Gui.paint(panel, 100, 20);
		assertTrue(!reddish(image, 1) && reddish(image, 98));

		panel.invertColor(false);
		panel.setCentered(true);
		// When centred, x 75 of 100 is pure blue; adding cyclic makes the right edge reddish
		// again.
		assertEquals(Color.blue.getRGB(), Gui.paint(panel, 100, 20).getRGB(75, 10));
		panel.setCyclic(true);
		assertTrue(reddish(Gui.paint(panel, 100, 20), 98));
	}

	@Test
	public void gradientByPointsIgnoresTheDirection() {
		// The points run from top to bottom, so one row has a single colour (x 1 and x 98 match at
		// y 2), strongly red at the top and strongly blue at the bottom.
		final GradientPanel panel = new GradientPanel(new Point(0, 0), new Point(0, 100));
		panel.setColor1(Color.red);
		panel.setColor2(Color.blue);
		final BufferedImage image = Gui.paint(panel, 100, 100);
		assertEquals(image.getRGB(1, 2), image.getRGB(98, 2));
		assertTrue(new Color(image.getRGB(50, 2)).getRed() > 200);
		assertTrue(new Color(image.getRGB(50, 97)).getBlue() > 200);
	}

	private static boolean reddish(final BufferedImage image, final int x) {
		// Row 10 is mid-height in the 20 pixel images painted above.
		final Color c = new Color(image.getRGB(x, 10));
		return c.getRed() > c.getBlue();
	}

	@Test
	public void listEntriesAreShownAsPanelsWithSelectionColours() {
		final JList<Object> list = new JList<>();
		final JPanelListCellRenderer renderer = new JPanelListCellRenderer();

		// A plain value is wrapped in a panel whose first component is a label with its text; when
		// selected, the panel takes the list's selection background.
		final JPanel text = (JPanel) renderer.getListCellRendererComponent(list, "Budapest", 0, true, false);
		assertEquals("Budapest", ((JLabel) text.getComponent(0)).getText());
		assertEquals(list.getSelectionBackground(), text.getBackground());

		final JPanel own = new JPanel();
		// A panel value is returned as itself and, since it is not selected, recoloured with the
		// list background.
		assertSame(own, renderer.getListCellRendererComponent(list, own, 1, false, false));
		assertEquals(list.getBackground(), own.getBackground());
	}

	@Test
	public void twoLayerComponentSwapsEditorAndLabelAndCarriesTheText() {
		final JTextField field = new JTextField();
		final TwoLayerComponent component = new TwoLayerComponent(field);

		component.setText("Szeged");
		assertEquals("Szeged", field.getText());
		assertEquals("Szeged", component.getLabel().getText());

		// Text typed into the field after setText reaches the label when the component is
		// disabled: the editor hides and the label shows the field's current text.
		field.setText("Nagy Anna");
		component.setEnabled(false);
		assertFalse(component.isEnabled());
		assertFalse(field.isVisible());
		assertTrue(component.getLabel().isVisible());
		assertEquals("Nagy Anna", component.getLabel().getText());
		component.setEnabled(true);
		assertTrue(field.isVisible());
		assertFalse(component.getLabel().isVisible());

		field.setText("Pécs");
		assertEquals("Pécs", component.getText());
		// Null text reads back as null, while the label shows an empty string.
		component.setText(null);
		assertNull(component.getText());
		assertEquals("", component.getLabel().getText());
	}

	@Test
	public void twoLayerComponentReadsAComboSelection() {
		final JComboBox<String> combo = new JComboBox<>(new String[] { "a", "b" });
		final TwoLayerComponent component = new TwoLayerComponent(combo);
		// With a combo, setText selects the matching item, and getText reads the current
		// selection, giving null when nothing is selected.
		component.setText("a");
		assertEquals("a", combo.getSelectedItem());
		combo.setSelectedItem("b");
		assertEquals("b", component.getText());
		component.setEnabled(false);
		assertEquals("b", component.getLabel().getText());
		combo.setSelectedItem(null);
		assertNull(component.getText());
	}

	@Test
	public void diskSpaceMonitorWritesTheThreeSizesAndDrawsTheBar() {
		final DiskSpaceMonitor monitor = new DiskSpaceMonitor();
		// 1 GiB total, 256 MiB used and 128 MiB to allocate leave 1024 - 256 - 128 = 640 MiB free,
		// written with a comma decimal as "640,0 MB".
		monitor.setTotal(1L << 30);
		monitor.setUsed(256L << 20);
		monitor.setToAllocate(128L << 20);

		final Set<String> texts = new HashSet<>();
		for (JLabel l : Gui.find(monitor, JLabel.class)) {
			// Only visible labels count, so a size or title that is hidden cannot match.
			if (l.isVisible()) {
				texts.add(l.getText());
			}
		}
		assertTrue(texts.toString(), texts.containsAll(Set.of("256,0 MB", "128,0 MB", "640,0 MB",
				"Szabad hely", "Lefoglalandó hely", "Foglalt hely")));

		// Lets the events queued so far run before the bar is painted; the test repeats this after
		// every change of values.
		Gui.flush();
		final DiskSpaceMonitorBar bar = Gui.find(monitor, DiskSpaceMonitorBar.class).get(0);
		final BufferedImage image = Gui.paint(bar, 20, 100);
		// On a 100 pixel bar, used (256 of 1024, a quarter) fills roughly y 75 to 99 from the
		// bottom, to allocate (an eighth) sits above it around y 62 to 75, and free lies above
		// that.
		assertEquals(DiskSpaceMonitorBar.USED_COLOR.getRGB(), image.getRGB(10, 90));
		assertEquals(DiskSpaceMonitorBar.ALLOCATED_COLOR.getRGB(), image.getRGB(10, 70));
		assertEquals(DiskSpaceMonitorBar.FREE_COLOR.getRGB(), image.getRGB(10, 30));

		// Each pair of setters is ordered so that used plus to allocate never exceeds the total in
		// between: 256 + 424 and then 600 + 424 = 1024, and later 0 + 600 and then 0 + 1024.
		monitor.setToAllocate((1L << 30) - (600L << 20));
		monitor.setUsed(600L << 20);
		Gui.flush();
		assertEquals(DiskSpaceMonitorBar.ALLOCATED_COLOR.getRGB(), Gui.paint(bar, 20, 100).getRGB(10, 20));
		monitor.setToAllocate(0);
		monitor.setUsed(1L << 30);
		Gui.flush();
		assertEquals(DiskSpaceMonitorBar.USED_COLOR.getRGB(), Gui.paint(bar, 20, 100).getRGB(10, 20));
	}

	@Test
	public void diskSpaceMonitorLeavesFreeBlankWhenOverbooked() {
		final DiskSpaceMonitor monitor = new DiskSpaceMonitor();
		// 900 used plus 200 to allocate exceeds the total of 1000, so the free label stays visible
		// but empty, and sizes under a kilobyte are written in bytes.
		monitor.setTotal(1000);
		monitor.setUsed(900);
		monitor.setToAllocate(200);
		// bar, free, its title, to allocate, its title, used, its title
		final List<JLabel> labels = Gui.find(monitor, JLabel.class);
		assertTrue(labels.get(1).isVisible());
		assertEquals("", labels.get(1).getText());
		assertEquals("200 B", labels.get(3).getText());
		assertEquals("900 B", labels.get(5).getText());
		Gui.flush();
		// The first label found is the bar itself; used covers 90% of it from the bottom, so y 50
		// is in the used part.
		final BufferedImage image = Gui.paint((DiskSpaceMonitorBar) labels.get(0), 20, 100);
		assertEquals(DiskSpaceMonitorBar.USED_COLOR.getRGB(), image.getRGB(10, 50));
		assertNotEquals(DiskSpaceMonitorBar.ALLOCATED_COLOR.getRGB(), image.getRGB(10, 5));
	}
}

/*
 * Drives the date widgets from the test thread. It covers DateChooserDialog's arrow buttons, its
 * day table and its Kiválasztott, Jelen and Tiszta buttons, and the DateChooser text field with
 * its parsing, bounds check and popup. It also covers DateButton and DateDialog's OK and Mégsem.
 * Widgets are built and changed on the event thread through Gui.edt, Gui.run or Gui.later, and
 * windows they open are looked up with Gui.window and answered from the test thread. Listeners log
 * action commands into the shared commands list, and all windows are disposed after each test.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class DatesTest {

	/**
	 * Written by listeners on the event thread and read by the test thread, hence a copy-on-write
	 * list.
	 */
	private final List<String> commands = new CopyOnWriteArrayList<>();

	@After
	public void closeWindows() {
		Gui.disposeAll();
	}

	private static Date date(final int y, final int m, final int d, final int h, final int min) {
		// The month is 1-based here and becomes Calendar's 0-based month, so date(2024, 3, 15, 10,
		// 20) is 15 March 2024 10:20. Seconds stay zero, so two calls with the same numbers give
		// equal dates.
		return new GregorianCalendar(y, m - 1, d, h, min).getTime();
	}

	private static AbstractButton button(final java.awt.Container root, final String text) {
		// The first button in the tree whose text matches exactly is returned; if there is none,
		// the test fails.
		for (AbstractButton b : Gui.find(root, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** The arrows beside the combo boxes and the spinner: year, month and hour, back and forth. */
	private static List<JButton> arrows(final DateChooserDialog dialog) {
		final JComboBox<?> year = Gui.find(dialog.getContentPane(), JComboBox.class).get(0);
		final List<JButton> arrows = new java.util.ArrayList<>();
		// Only buttons placed directly in the year combo's parent are kept, so the combos' own
		// arrow buttons, nested deeper, are left out. The tests use index 0 as year back, 2 as
		// month back, 3 as month forward, 4 as hour back and 5 as hour forward.
		for (JButton b : Gui.find(year.getParent(), JButton.class)) {
			if (b.getParent() == year.getParent()) {
				arrows.add(b);
			}
		}
		return arrows;
	}

	/** Presses and clicks the table cell that shows the day. */
	private static void clickDay(final DateChooserDialog dialog, final int day) {
		final JTable table = Gui.find(dialog.getContentPane(), JTable.class).get(0);
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < table.getColumnCount(); c++) {
				if (Integer.valueOf(day).equals(table.getValueAt(r, c))) {
					final Rectangle cell = table.getCellRect(r, c, true);
					// Pressed, released and clicked, in that order, at 2 pixels inside the cell,
					// as a real mouse click sends them.
					Gui.mouse(table, MouseEvent.MOUSE_PRESSED, cell.x + 2, cell.y + 2);
					Gui.mouse(table, MouseEvent.MOUSE_RELEASED, cell.x + 2, cell.y + 2);
					Gui.mouse(table, MouseEvent.MOUSE_CLICKED, cell.x + 2, cell.y + 2);
					return;
				}
			}
		}
		throw new AssertionError("no day " + day);
	}

	@Test
	public void pickerStepsMonthAndHourAndReturnsTheSelectedDate() {
		final DateChooserDialog dialog = Gui.edt(() -> new DateChooserDialog(null));
		final List<JButton> arrows = arrows(dialog);
		final JComboBox<?> month = Gui.find(dialog.getContentPane(), JComboBox.class).get(1);
		Gui.run(() -> dialog.setDate(date(2024, 3, 15, 10, 20)));

		// Starting from 15 March 2024 10:20, one month forward selects April (index 3), one hour
		// forward gives 11:20, and Kiválasztott commits both.
		Gui.run(arrows.get(3)::doClick);
		assertEquals(3, month.getSelectedIndex());
		Gui.run(arrows.get(5)::doClick);
		Gui.run(button(dialog, "Kiválasztott")::doClick);
		assertEquals(date(2024, 4, 15, 11, 20), dialog.getDate());

		// Year back to 2023 and hour back to 10. A day click alone then takes the date, with no
		// Kiválasztott press: 20 April 2023 10:20.
		Gui.run(arrows.get(0)::doClick);
		Gui.run(arrows.get(4)::doClick);
		clickDay(dialog, 20);
		assertEquals(date(2023, 4, 20, 10, 20), dialog.getDate());
	}

	@Test
	public void pickerWrapsTheMonthAndClampsTheDay() {
		final DateChooserDialog dialog = Gui.edt(() -> new DateChooserDialog(null));
		final List<JButton> arrows = arrows(dialog);
		final List<JComboBox> combos = Gui.find(dialog.getContentPane(), JComboBox.class);
		Gui.run(() -> dialog.setDate(date(2024, 1, 31, 8, 0)));

		// From January 2024 a step back wraps to December (index 11) of 2023. Two steps forward
		// reach February 2024, where day 31 becomes 29 because 2024 is a leap year.
		Gui.run(arrows.get(2)::doClick);
		assertEquals(2023, combos.get(0).getSelectedItem());
		assertEquals(11, combos.get(1).getSelectedIndex());
		Gui.run(arrows.get(3)::doClick);
		Gui.run(arrows.get(3)::doClick);
		Gui.run(button(dialog, "Kiválasztott")::doClick);
		assertEquals(date(2024, 2, 29, 8, 0), dialog.getDate());

		Gui.run(() -> dialog.setDate(date(2024, 12, 1, 8, 0)));
		// From December 2024 a step forward wraps to January 2025.
		Gui.run(arrows.get(3)::doClick);
		assertEquals(2025, combos.get(0).getSelectedItem());
		assertEquals(0, combos.get(1).getSelectedIndex());

		// A day that the month shown before lacks is kept.
		Gui.run(() -> dialog.setDate(date(2024, 2, 10, 8, 0)));
		Gui.run(() -> dialog.setDate(date(2025, 3, 31, 8, 0)));
		Gui.run(button(dialog, "Kiválasztott")::doClick);
		assertEquals(date(2025, 3, 31, 8, 0), dialog.getDate());
	}

	@Test
	public void pickerNowAndClearButtons() {
		final DateChooserDialog dialog = Gui.edt(() -> new DateChooserDialog(null));
		Gui.run(() -> dialog.setDate(date(2001, 5, 5, 5, 5)));
		Gui.run(button(dialog, "Jelen")::doClick);
		final Calendar picked = Calendar.getInstance();
		picked.setTime(dialog.getDate());
		final Calendar now = Calendar.getInstance();
		// Only the year and the day of the year are compared, since the clock moves on between the
		// click and this check.
		assertEquals(now.get(Calendar.YEAR), picked.get(Calendar.YEAR));
		assertEquals(now.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));

		Gui.run(button(dialog, "Tiszta")::doClick);
		assertNull(dialog.getDate());
	}

	@Test
	public void pickerMainPrintsThePickedDate() throws Exception {
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		final AtomicReference<String> exit = new AtomicReference<>();
		// Autoflush and UTF-8, so the captured bytes hold everything main printed and decode back
		// to the same text.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// Grants every permission but turns System.exit into a SecurityException, so main can end
		// without stopping the test JVM. The exception's message records the exit status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(final Permission perm) {
			}

			@Override
			public void checkExit(final int status) {
				throw new SecurityException("exit " + status);
			}
		});
		// main runs on its own thread, leaving the test thread free to find its dialog and press
		// Jelen while main waits.
		final Thread program = new Thread(() -> {
			try {
				DateChooserDialog.main(new String[0]);
			} catch (SecurityException e) {
				exit.set(e.getMessage());
			}
		});
		try {
			program.start();
			final DateChooserDialog dialog = Gui.window(DateChooserDialog.class,
					d -> Gui.find(d, AbstractButton.class).stream().anyMatch(b -> "Jelen".equals(b.getText())));
			Gui.run(button(dialog, "Jelen")::doClick);
			program.join(5000);
		} finally {
			// main exits once its dialog is hidden; that must happen while exit is refused.
			Gui.disposeAll();
			program.join(5000);
			// The original security manager state and System.out are restored whether or not the
			// run succeeded.
			System.setSecurityManager(null);
			System.setOut(out);
		}
		assertEquals("exit 0", exit.get());
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").startsWith("Kiválasztott dátum: "));
	}

	private static DateChooser chooser(final List<String> commands) {
		// Built on the event thread; every command the chooser fires is logged.
		final DateChooser chooser = Gui.edt(DateChooser::new);
		chooser.addActionListener(e -> commands.add(e.getActionCommand()));
		return chooser;
	}

	private static Date typed(final DateChooser chooser, final String text) {
		// The text is set and getDate read in one event-thread call, which shows that getDate
		// parses whatever the field currently holds.
		return Gui.edt(() -> {
			chooser.getTextField().setText(text);
			return chooser.getDate();
		});
	}

	@Test
	public void chooserTakesShortFormsKeepsTheTimeAndFiresDateChanged() {
		final DateChooser chooser = chooser(commands);
		// setDate shows the date as "2024.02.10." and fires one dateChanged. The time of day is
		// kept, though the field does not show it.
		Gui.run(() -> chooser.setDate(date(2024, 2, 10, 14, 30)));
		assertEquals("2024.02.10.", chooser.getTextField().getText());
		assertEquals(List.of("dateChanged"), commands);
		assertEquals(date(2024, 2, 10, 14, 30), chooser.getDate());

		// Each form parses to 1 March 2024 and keeps 14:30 from the date set above. The six-digit
		// "240301" reads 24 as 2024, "0301" takes the current year, and text that is not a date
		// gives null.
		for (String form : new String[] { "2024.03.01.", "2024.03.01", "2024-03-01", "20240301", "240301" }) {
			assertEquals(form, date(2024, 3, 1, 14, 30), typed(chooser, form));
		}
		assertEquals(date(Calendar.getInstance().get(Calendar.YEAR), 3, 1, 14, 30), typed(chooser, "0301"));
		assertNull(typed(chooser, "soha"));
	}

	/** Runs the field's verifier on the event thread and answers the warning it opens, if any. */
	private static String verify(final DateChooser chooser, final String text, final AtomicReference<Boolean> passed) {
		final JTextField field = chooser.getTextField();
		// Run through Gui.later because the verifier may open a warning dialog that must be
		// answered from the test thread. closeMessage closes that warning and returns its text,
		// and then the test waits for verify to return.
		Gui.later(() -> {
			field.setText(text);
			passed.set(field.getInputVerifier().verify(field));
		});
		final String message = Gui.closeMessage(d -> "Érvénytelen dátum".equals(d.getTitle()));
		Gui.await("the verifier returns", () -> passed.get() != null);
		return message;
	}

	@Test
	public void chooserWarnsAboutDatesOutsideItsBoundsAndBadFormats() {
		final DateChooser chooser = chooser(commands);
		// With bounds spanning 2024, a date before the start or after the end is refused. The
		// message quotes the date in the field's form followed by the sentence's full stop, and
		// the field is cleared.
		chooser.setStart(date(2024, 1, 1, 0, 0));
		chooser.setEnd(date(2024, 12, 31, 0, 0));
		final AtomicReference<Boolean> passed = new AtomicReference<>();

		assertEquals("A megadott dátum túl korai: 2023.12.31..", verify(chooser, "2023.12.31.", passed));
		assertFalse(passed.get());
		assertEquals("", chooser.getTextField().getText());
		// Reset so that the wait in verify sees the next result, not the previous one.
		passed.set(null);
		assertEquals("A megadott dátum túl késői: 2025.01.01..", verify(chooser, "2025.01.01.", passed));
		assertFalse(passed.get());
		passed.set(null);
		assertEquals("A dátum formátuma érvénytelen.", verify(chooser, "x", passed));
		assertFalse(passed.get());
		// Refused input fires no dateChanged.
		assertTrue(commands.isEmpty());

		final JTextField field = chooser.getTextField();
		// The end date itself passes, and only this accepted value fires dateChanged.
		assertTrue(Gui.edt(() -> {
			field.setText("2024.12.31.");
			return field.getInputVerifier().verify(field);
		}));
		assertEquals(List.of("dateChanged"), commands);
	}

	@Test
	public void chooserPopupOpensBelowTheButtonAndHides() {
		final DateChooser chooser = chooser(commands);
		Gui.show(chooser);
		final JButton button = Gui.find(chooser, JButton.class).get(0);
		Gui.run(button::doClick);
		final DateChooserDialog popup = Gui.window(DateChooserDialog.class, d -> true);
		assertTrue(chooser.isPopupVisible());
		final Point below = Gui.edt(button::getLocationOnScreen);
		// The popup's top edge is the button's bottom edge on screen.
		assertEquals(below.y + button.getHeight(), popup.getY());

		Gui.run(chooser::hidePopup);
		assertFalse(popup.isVisible());
		assertFalse(chooser.isPopupVisible());
	}

	@Test
	public void chooserMainOpensADemoWindow() {
		DateChooser.main(new String[0]);
		// The demo frame is matched by its title and holds exactly one chooser.
		final JFrame frame = Gui.window(JFrame.class, f -> "JSimpleDateChooser Teszt".equals(f.getTitle()));
		assertEquals(1, Gui.find(frame, DateChooser.class).size());
	}

	@Test
	public void dateButtonOpensThePickerBelowItselfAndReportsThePickedDate() {
		final DateButton button = new DateButton();
		button.addActionListener(e -> commands.add(e.getActionCommand()));
		button.setDate(date(2024, 5, 10, 9, 0));
		Gui.show(button);
		Gui.run(button::doClick);
		final DateChooserDialog dialog = Gui.window(DateChooserDialog.class, d -> true);
		assertEquals(Gui.edt(button::getLocationOnScreen).y + button.getHeight(), dialog.getY());
		Gui.await("the picker has the focus", dialog::isFocused);

		clickDay(dialog, 20);
		// The change is reported asynchronously, so the test waits for it. One dateChanged
		// arrives, and the button's date becomes 20 May, keeping the month of the date set before.
		Gui.await("the picked date is reported", () -> !commands.isEmpty());
		assertEquals(List.of("dateChanged"), commands);
		final Calendar picked = Calendar.getInstance();
		picked.setTime(button.getDate());
		assertEquals(20, picked.get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.MAY, picked.get(Calendar.MONTH));
	}

	@Test
	public void dateDialogGivesTheDateOnlyAfterOk() {
		final Date date = date(2024, 8, 20, 12, 0);
		// The same flow runs twice, ending once with OK and once with Mégsem.
		for (String answer : new String[] { "OK", "Mégsem" }) {
			final DateDialog dialog = Gui.edt(() -> new DateDialog(null, "Dátum", "Mikor?"));
			dialog.setSelectedDate(date);
			// Opened through Gui.later so the test thread stays free to press a button while the
			// dialog is showing.
			Gui.later(() -> dialog.setVisible(true));
			Gui.await("the dialog opens", dialog::isShowing);
			// Even with a date preset, getSelectedDate is null while the dialog is open. After OK
			// it gives the preset date, and after Mégsem it gives null.
			assertNull(dialog.getSelectedDate());
			Gui.run(button(dialog.getContentPane(), answer)::doClick);
			Gui.await("the dialog closes", () -> !dialog.isShowing());
			assertEquals(answer.equals("OK") ? date : null, dialog.getSelectedDate());
		}
	}
}

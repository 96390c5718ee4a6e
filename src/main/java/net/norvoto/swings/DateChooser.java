/*
 * A date input made of a formatted text field and a calendar button that opens a non-modal date
 * dialog below the button. Typed text is parsed by SpecialDateFormat, which accepts several
 * shortened forms of the locale's short date pattern, and an input verifier rejects bad text or
 * dates outside the start and end limits. The field shows only the date, so the hour and minute of
 * the last setDate are kept aside and put back by getDate. Listeners get "dateChanged" from the
 * value listener, the verifier and dialog choices; actionByTextChange silences the first two.
 */
package net.norvoto.swings;

import icon.onebit.OnebitIcon;
import icon.tango.TangoIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public class DateChooser extends JPanel {
	private final JFormattedTextField dateTextField;
	private final JButton dateChooserButton;
	private final ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();
	private final SpecialDateFormat dateFormat;
	private final DateFormatter dateTimeFormatter;
	/**
	 * Limits checked by the verifier, null meaning no limit; a date equal to a limit passes, since
	 * only a strictly positive or negative compareTo rejects it.
	 */
	private Comparable start;
	private Comparable end;
	/**
	 * Time of day from the last setDate, restored by getDate because the field's format holds no
	 * time.
	 */
	private int hour;
	private int minute;
	private final Calendar calendar = Calendar.getInstance();
	/**
	 * When false, a new field value or a passed check fires no event.
	 */
	private boolean actionByTextChange = true;
	private boolean isPopupVisible = false;
	private DateChooserDialog popup;

	public DateChooser() {
		setLayout(new BorderLayout());
		setBorder(null);
		dateFormat = new SpecialDateFormat();
		final DateFormatter dateFormatter = new DateFormatter(dateFormat);
		dateTimeFormatter = new DateFormatter(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT));
		dateTextField = new JFormattedTextField();
		dateTextField.setHorizontalAlignment(JTextField.CENTER);
		// The same formatter serves the default, display, edit and null cases, so the field always
		// shows and parses with SpecialDateFormat.
		dateTextField.setFormatterFactory(new DefaultFormatterFactory(dateFormatter, dateFormatter, dateFormatter, dateFormatter));
		dateTextField.setColumns(10);
		dateTextField.setInputVerifier(new DateInputVerifier());
		dateTextField.addPropertyChangeListener("value", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() != null) {
					try {
						// The tooltip shows the value with its time in the locale's short
						// date-time format, since the field text shows the date only.
						String tooltipText = dateTimeFormatter.valueToString(evt.getNewValue());
						dateTextField.setToolTipText(tooltipText);
					} catch (ParseException e) {
						dateTextField.setToolTipText(null);
					}
					if (actionByTextChange) {
						doAction("dateChanged");
					}
				} else {
					dateTextField.setToolTipText(null);
				}
			}
		});
		dateTextField.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {

			}

			public void focusLost(FocusEvent e) {
				autoSetNull();
			}
		});
		dateChooserButton = new JButton();
		dateChooserButton.setIcon(TangoIcon.get("apps/office-calendar", 22));
		dateChooserButton.addActionListener(new DateChooserListener());
		dateChooserButton.setPreferredSize(new Dimension(32, 32));
		add(dateTextField, BorderLayout.CENTER);
		add(dateChooserButton, BorderLayout.EAST);
	}

	public boolean isPopupVisible() {
		return isPopupVisible;
	}

	public void hidePopup() {
		if (popup != null) {
			popup.setVisible(false);
		}
		isPopupVisible = false;
	}


	private class SpecialDateFormat extends SimpleDateFormat{
		private final List<SimpleDateFormat> formats = new ArrayList<SimpleDateFormat>();
		private final Calendar calendar = Calendar.getInstance();
		private final SimpleDateFormat noYearFormat;
		private final int year;

		public SpecialDateFormat() {
			// The pattern is the locale's short date pattern with all spaces removed; it is the
			// first format tried.
			super(((SimpleDateFormat) DateFormat.getDateInstance(SHORT)).toPattern().replaceAll(" ", ""));

			String pattern = toPattern();

			formats.add(new SimpleDateFormat(pattern));

			// Each variant is built from the previous one: for a pattern "yyyy.MM.dd." the list
			// becomes that pattern, "yyyy.MM.dd", "yyyy-MM-dd", "yyyyMMdd", "yyMMdd" and "MMdd". A
			// pattern without a trailing dot skips the second entry.
			if (pattern.endsWith(".")) {
				pattern = pattern.substring(0, pattern.length() - 1);
				formats.add(new SimpleDateFormat(pattern));
			}

			formats.add(new SimpleDateFormat(pattern.replace(".", "-")));
			formats.add(new SimpleDateFormat(pattern = pattern.replace(".", "")));
			formats.add(new SimpleDateFormat(pattern.replace("yyyy", "yy")));
			formats.add(noYearFormat = new SimpleDateFormat(pattern.replace("yyyy", "")));

			// The current year is read once here and used for every year-less parse, even if the
			// year changes later.
			year = calendar.get(Calendar.YEAR);
		}

		@Override
		public Date parse(String text, ParsePosition pos) {
			// Formats are tried in list order and the first that yields a date wins; a failing one
			// is skipped, and null is returned when none fits.
			for (SimpleDateFormat format : formats) {
				try {
					Date date = format.parse(text, pos);
					if(date == null){
						continue;
					}
					// Year-less text parses into the format's default year, so the year is
					// replaced by the stored one.
					if(format == noYearFormat){
						calendar.setTime(date);
						calendar.set(Calendar.YEAR, year);
						date = calendar.getTime();
					}
					return date;
				} catch (Exception e) {
				}
			}

			return null;
		}
	}

	private class DateInputVerifier extends InputVerifier {
		public boolean verify(JComponent input) {
			if (input instanceof JTextField) {
				final JTextField field = (JTextField)input;
				final String s = field.getText();
				// Empty text passes, so the date may be left blank.
				if (!s.isEmpty()) {
					try {
						Date date = dateFormat.parse(s);
						if (start != null) {
							// A positive compareTo means the date lies before start; the field and
							// date are cleared and false asks Swing to keep focus in the field.
							if (start.compareTo(date) > 0) {
								showWarningMessage(SwingsBundle.getString("INVALID_DATE"), SwingsBundle.getString("DATE_CANNOT_BE_OLDER") + " " + dateFormat.format(date) + ".");
								field.setText("");
								setDate(null);
								return false;
							}
						}

						if (end != null) {
							if (end.compareTo(date) < 0) {
								showWarningMessage(SwingsBundle.getString("INVALID_DATE"), SwingsBundle.getString("DATE_CANNOT_BE_NEWER") + " " + dateFormat.format(date) + ".");
								field.setText("");
								setDate(null);
								return false;
							}
						}
					} catch (Exception e) {
						showWarningMessage(SwingsBundle.getString("INVALID_DATE"), SwingsBundle.getString("INVALID_DATE_FORMAT"));
						field.setText("");
						setDate(null);
						return false;
					}
				}
			}
			
			if (actionByTextChange) {
				doAction("dateChanged");
			}
			
			return true;
		}

		private void showWarningMessage(String title, String message) {
			final JOptionPane jop = new JOptionPane(message, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
			final JDialog dialog = jop.createDialog(title);
			dialog.setIconImage(OnebitIcon.get("onebit_36", 32).getImage());
			dialog.setVisible(true);
		}
	}

	private class DateChooserListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The flag is cleared when the dialog closes on focus loss or by hidePopup; popup
			// keeps the latest dialog so hidePopup can hide it.
			isPopupVisible = true;
			final DateChooserDialog dateDialog = popup = new DateChooserDialog(null);
			dateDialog.setModal(false);
			dateDialog.addWindowFocusListener(new WindowAdapter() {
				public void windowLostFocus(WindowEvent e) {
					if(!isFocusInsideDialog(e.getOppositeWindow(), dateDialog)) {
		                dateDialog.setVisible(false);
		                isPopupVisible = false;
		                // The dialog's date reaches the field only here, on closing, and
		                // changeDate fires nothing if it equals the current date.
		                changeDate(dateDialog.getDate());
		                dateDialog.dispose();
		            }
				}

				private boolean isFocusInsideDialog(final Window focusedWindow, final DateChooserDialog dialog) {
		            if (focusedWindow == null) {
		                return false;
		            }

		            return SwingUtilities.isDescendingFrom(focusedWindow, dialog);
		        }
			});
			dateDialog.setDate(getDate());
			Point location = dateChooserButton.getLocationOnScreen();
			dateDialog.setLocation(location.x, location.y + dateChooserButton.getHeight());
			dateDialog.setVisible(true);
		}
	}

	private void changeDate(Date date) {
		if(Objects.equals(getDate(), date)) {
			return;
		}
		// The value listener stays silent here, so the change is told once.
		final boolean byText = actionByTextChange;
		actionByTextChange = false;
		setDate(date);
		actionByTextChange = byText;
		doAction("dateChanged");
	}
	
	public void setDate(Date date) {
		if (date != null) {
			calendar.setTime(date);
		}
		// With a null date the calendar keeps its last time, so hour and minute stay as before:
		// after setDate at 14:05, setDate(null) keeps 14 and 5, and a fresh chooser starts with
		// the time it was created.
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		dateTextField.setValue(date);
	}

	public Date getDate() {
		try {
			// commitEdit parses the current text first, so typed but uncommitted text is returned;
			// a parse failure gives null.
			dateTextField.commitEdit();
			final Date date = (Date) dateTextField.getValue();
			if (date == null) {
				return null;
			}
			calendar.setTime(date);
			// The parsed text carries no time of day, so the stored time is put back: a date set
			// at 14:05 reads back at 14:05, with seconds and milliseconds from the parse.
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			return calendar.getTime();
		} catch (ParseException e) {
			return null;
		}
	}

	private void autoSetNull() {
		// Whitespace-only text left on focus loss clears the date to null through setDate.
		if (dateTextField.getText().trim().isEmpty()) {
			setDate(null);
		}
	}
	
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}

	private static void createAndShowGUI() {
		// Create and set up the window.
		JFrame frame = new JFrame("JSimpleDateChooser Teszt");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		DateChooser dateChooser = new DateChooser();

		frame.getContentPane().add(dateChooser);

		//Display the window.
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	public void setEmpty() {
		setDate(null);
	}

	public JTextField getTextField() {
		return dateTextField;
	}

	public void addActionListener(ActionListener a) {
		listeners.add(a);
	}

	public void removeActionListener(ActionListener a){
		listeners.remove(a);
	}

	public void removeAllActionListeners(){
		listeners.clear();
	}

	private void doAction(String action){
		for(Iterator<ActionListener> i = listeners.iterator();i.hasNext();){
			i.next().actionPerformed(new ActionEvent(this, 0, action));
		}
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	public void setActionByTextChange(boolean actionByTextChange) {
		this.actionByTextChange = actionByTextChange;
	}

	/**
	 * Only editability and the button change; the panel's own enabled state is left as is.
	 */
	public void setEnabled(boolean b) {
		dateTextField.setEditable(b);
		dateChooserButton.setEnabled(b);
	}
}

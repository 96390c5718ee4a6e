/*
 * A calendar-icon button that opens a non-modal date dialog just below itself and keeps the chosen
 * date. The dialog closes when focus moves to a window outside it, and its date is then taken
 * over. Its own listener list stands in for the button's: callers added through addActionListener
 * get only "dateChanged" events, fired when the date really changes, not plain clicks.
 */
package net.norvoto.swings;

import icon.tango.TangoIcon;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class DateButton extends JButton {
	private Date date;
	private ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();

	public DateButton() {
		setIcon(TangoIcon.get("apps/office-calendar", 22));
		// super is called to bypass the overridden addActionListener, so this opener is registered
		// with the real button listeners.
		super.addActionListener(new DateChooserListener());
		setPreferredSize(new Dimension(32, 32));
	}
	
	private class DateChooserListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			final DateChooserDialog dateDialog = new DateChooserDialog(null);
			dateDialog.setModal(false);
			dateDialog.addWindowFocusListener(new WindowAdapter() {
				public void windowLostFocus(WindowEvent e) {
					// A null opposite window, as when focus leaves the application, counts as
					// outside, so the dialog also closes then.
					if(!isFocusInsideDialog(e.getOppositeWindow(), dateDialog)) {
		                dateDialog.setVisible(false);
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
			Point location = getLocationOnScreen();
			dateDialog.setLocation(location.x, location.y + getHeight());
			dateDialog.setVisible(true);
			changeDate(dateDialog.getDate());
		}
	}

	private void changeDate(Date date) {
		// Objects.equals covers nulls, so setting null over null or an equal date fires nothing.
		if(Objects.equals(getDate(), date)) {
			return;
		}
		this.date = date;
		doAction("dateChanged");
	}
	
	public Date getDate() {
		return date;
	}
	
	public void setDate(Date date) {
		// Unlike changeDate, this fires no event.
		this.date = date;
	}
	
	public void addActionListener(ActionListener a) {
		listeners.add(a);
	}

	public void removeActionListener(ActionListener a) {
		listeners.remove(a);
	}

	public void removeAllActionListeners() {
		listeners.clear();
	}

	private void doAction(String action) {
		for (Iterator<ActionListener> i = listeners.iterator(); i.hasNext();) {
			i.next().actionPerformed(new ActionEvent(this, 0, action));
		}
	}
}

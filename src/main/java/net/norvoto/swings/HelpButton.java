package net.norvoto.swings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/**
 * Shows its tool tip inside a popup menu instead of the standard tool tip: after one second of
 * hovering, or at once on click.
 */
public class HelpButton extends JButton {

	private JPopupMenu pmenu;
	private final JToolTip toolTip;
	private boolean entered = false;
	/**
	 * A new Timer is created on each mouse entry and cancelled on exit, so at most one delayed
	 * show is pending.
	 */
	private Timer timer;
	
	
	/**
	 * Show immediately, hide automatically.
	 */
	public void showToolTip() {
		if (!pmenu.isVisible())
			pmenu.show(this, 0, 0);
	}
	
	
	/*
	 * HELPER CLASS
	 */
	
	private class ToolTipTimerTask extends TimerTask {

		@Override
		public void run() {
			// The timer runs on its own thread; the popup is shown on the event thread.
			SwingUtilities.invokeLater(HelpButton.this::showToolTip);
		}
		
	}
	
	
	/*
	 * CONSTRUCTOR
	 */
	
	public HelpButton() {
		
		// a default popup menu is needed:
		pmenu = new JPopupMenu();
		pmenu.setOpaque(false);
		
		// the tool tip is shown inside the popup menu:
		toolTip = new JToolTip();

		toolTip.setComponent(this);
		pmenu.add(toolTip);
		
		// listeners:
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				// The entered flag keeps a repeated enter event from starting a second timer.
				if (!entered) {
					entered = true;
					timer = new Timer();
					timer.schedule(new ToolTipTimerTask(), 1000);
				}
			}
			public void mouseExited(MouseEvent e) {
				if (entered) {
					entered = false;
					timer.cancel();
					timer = null;
				}
			}
		});
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!pmenu.isVisible())
					pmenu.show(HelpButton.this, 0, 0);
			}
		});
	}
	
	
	/*
	 * PROPERTIES
	 */
	
	
	@Override
	public void setToolTipText(String text) {
		// Super is not called, so the text goes only to the popup's tool tip and the button never
		// registers with the tool tip manager.
		toolTip.setTipText(text);
	}
	@Override
	public JToolTip createToolTip() {
		return null; // disable creation
	}
}

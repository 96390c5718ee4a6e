/*
 * Checks the action helpers of the swings package. It covers how an ActionListenerSet delivers
 * events: queued on the event thread, waited for, or run inline, and not at all while disabled. It
 * also covers how an ActionMenuItem forwards clicks to a linked button, and which Alt key presses
 * AltBugFixKeyEventDispatcher consumes. Each set comes from listenerSet, whose listener logs every
 * event and whether it ran on the event thread, so the tests read delivery from the two lists.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ActionsTest {

	/**
	 * Copy-on-write lists, because listeners add to them on the event thread while the test thread
	 * reads them.
	 */
	private final List<ActionEvent> events = new CopyOnWriteArrayList<>();
	private final List<Boolean> onEventThread = new CopyOnWriteArrayList<>();

	private ActionListenerSet listenerSet(final Object source) {
		final ActionListenerSet set = new ActionListenerSet(source);
		set.addActionListener(e -> {
			events.add(e);
			onEventThread.add(SwingUtilities.isEventDispatchThread());
		});
		return set;
	}

	@Test
	public void listenerSetQueuesEventsOnTheEventThreadUnderItsOwnSource() {
		final Object source = new Object();
		final ActionListenerSet set = listenerSet(source);

		// The fired event's source is a throwaway object; the assertions show the set puts its own
		// source in its place and keeps the "success" command. Gui.flush lets the queued delivery
		// run before anything is checked.
		set.fireActionPerformed(new SuccessActionEvent(new Object()));
		Gui.flush();

		assertEquals(1, events.size());
		assertSame(source, events.get(0).getSource());
		assertEquals("success", events.get(0).getActionCommand());
		assertTrue(onEventThread.get(0));
	}

	@Test
	public void listenerSetSendsNothingWhileDisabled() {
		final ActionListenerSet set = listenerSet(this);
		set.setActionsEnabled(false);
		set.fireActionPerformed("x");
		Gui.flush();
		assertTrue(events.isEmpty());
	}

	@Test
	public void listenerSetWaitsForTheEventThreadOrRunsInline() {
		final ActionListenerSet set = listenerSet(this);
		set.setInwokeLater(false);
		set.fireActionPerformed("wait");
		// invokeAndWait has returned, so the listener has run already.
		assertEquals(1, events.size());
		assertTrue(onEventThread.get(0));

		// Fired from the event thread, as when the set is chained as a listener, it runs at once.
		Gui.run(() -> set.actionPerformed(new ActionEvent(this, 0, "chained")));
		assertEquals(2, events.size());

		// With both switches off, the listeners run on the calling test thread, which is why the
		// third onEventThread entry is false.
		set.setInwokeInSwt(false);
		// Listeners that remove themselves while notified do not stop the others.
		for (int i = 0; i < 2; i++) {
			set.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					set.removeActionListener(this);
				}
			});
		}
		set.fireActionPerformed("inline");
		assertEquals(3, events.size());
		assertFalse(onEventThread.get(2));
		// Both self-removing listeners were called in this one firing and dropped themselves, so
		// only the logging listener remains.
		assertEquals(1, set.size());
	}

	@Test
	public void menuItemRunsTheLinkedButtonsListenersWithTheButtonAsSource() {
		final JButton button = new JButton();
		button.addActionListener(events::add);
		final ActionMenuItem item = new ActionMenuItem("Open");
		// A button added as a listener: the click reaches the button's own listeners, and the
		// event's source is the button, not the menu item.
		item.addActionListener(button);

		item.doClick();

		assertEquals(1, events.size());
		assertSame(button, events.get(0).getSource());
	}

	@Test
	public void altDigitSequencesAreSwallowed() {
		final AltBugFixKeyEventDispatcher dispatcher = new AltBugFixKeyEventDispatcher();
		final JLabel c = new JLabel();

		// true means the dispatcher consumed the event. The Alt press and an Alt+numpad digit are
		// swallowed, while Alt+F and a plain digit pass on.
		assertTrue(dispatcher.dispatchKeyEvent(key(c, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED, InputEvent.ALT_DOWN_MASK)));
		assertTrue(dispatcher.dispatchKeyEvent(key(c, KeyEvent.VK_NUMPAD6, '6', InputEvent.ALT_DOWN_MASK)));
		assertFalse(dispatcher.dispatchKeyEvent(key(c, KeyEvent.VK_F, 'f', InputEvent.ALT_DOWN_MASK)));
		assertFalse(dispatcher.dispatchKeyEvent(key(c, KeyEvent.VK_6, '6', 0)));
	}

	private static KeyEvent key(final JLabel c, final int code, final char ch, final int modifiers) {
		return new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, code, ch);
	}
}

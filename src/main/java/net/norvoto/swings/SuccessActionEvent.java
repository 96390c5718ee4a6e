package net.norvoto.swings;

import java.awt.event.ActionEvent;

/**
 * This event type can be fired when user interaction succeeded.
 * The event's command description is set to "success".
 */
public class SuccessActionEvent extends ActionEvent {
	/**
	 * Listeners can recognise this event by the action command "success".
	 */
	public SuccessActionEvent(final Object source) {
		super(source, ActionEvent.ACTION_PERFORMED, "success");
	}
}

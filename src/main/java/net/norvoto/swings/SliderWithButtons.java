/*
 * Wraps a JSlider in a fixed, transparent, borderless toolbar, with a minus button on the left and
 * a plus button on the right. Both buttons report to this component's actionPerformed, which moves
 * the slider by its major tick spacing and clamps the result to the slider's range. The remaining
 * methods pass value, range, tick spacing and change listeners straight to the inner slider, so
 * listeners also hear the steps the buttons make.
 */
package net.norvoto.swings;

import icon.tango.TangoIcon;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.event.ChangeListener;

/**
 * Slider component consisting of a <code>javax.swing.JSlider</code> and two
 * <code>JButton</code> to increase and decrease the slider's value.
 *
 * <br><br><p><i>This class does not exist in the Sun JDK.</i>
 * 
 */
public class SliderWithButtons extends JToolBar implements ActionListener {
	/**
	 * Holds the real value and range; every accessor below reads or writes this slider.
	 */
	private final JSlider slider;
	private final JButton plusButton;
	private final JButton minusButton;

	public SliderWithButtons() {
		super();
		setFloatable(false);
		setOpaque(false);
		setBorderPainted(false);

		slider = new JSlider();

		plusButton = new JButton(TangoIcon.get("actions/1uparrow", 16));
		plusButton.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		// Not focusable, so clicking the button leaves keyboard focus where it was.
		plusButton.setFocusable(false);
		plusButton.addActionListener(this);

		minusButton = new JButton(TangoIcon.get("actions/1downarrow", 16));
		minusButton.addActionListener(this);
		minusButton.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		minusButton.setFocusable(false);

		setLayout(new BorderLayout());
		add(minusButton, BorderLayout.WEST);
		add(slider, BorderLayout.CENTER);
		add(plusButton, BorderLayout.EAST);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The buttons are told apart by comparing the event source with each button; events from
		// any other source change nothing.
		if (e.getSource() == minusButton) {
			decrement();
		} else if (e.getSource() == plusButton) {
			increment();
		}
	}

	public void increment() {
		// Steps by the major tick spacing and stops at the maximum, e.g. value 95, spacing 10,
		// maximum 100 gives min(100, 105) = 100.
		slider.setValue(Math.min(slider.getMaximum(), slider.getValue() + slider.getMajorTickSpacing()));
	}

	public void decrement() {
		// Mirrors increment at the minimum, e.g. value 3, spacing 10, minimum 0 gives max(0, -7) =
		// 0.
		slider.setValue(Math.max(slider.getMinimum(), slider.getValue() - slider.getMajorTickSpacing()));
	}

	public void increment(final int i) {
		// Same clamping as increment, with the caller's step in place of the tick spacing.
		slider.setValue(Math.min(slider.getMaximum(), slider.getValue() + i));
	}

	public void decrement(final int i) {
		slider.setValue(Math.max(slider.getMinimum(), slider.getValue() - i));
	}

	public int getValue() {
		return slider.getValue();
	}

	public void setValue(final int value) {
		slider.setValue(value);
	}

	public void setMaximum(final int max) {
		slider.setMaximum(max);
	}

	public void setMinimum(final int min) {
		slider.setMinimum(min);
	}

	public void setMajorTickSpacing(final int space) {
		slider.setMajorTickSpacing(space);
	}

	public void setMinorTickSpacing(final int space) {
		slider.setMinorTickSpacing(space);
	}

	public void addChangeListener(final ChangeListener listener) {
		slider.addChangeListener(listener);
	}
}

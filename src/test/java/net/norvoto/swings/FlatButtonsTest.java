/*
 * Checks the flat button widgets by sending mouse events straight to them. It covers hover and
 * press shading around the panel background, the mouseReleased hook, and icon and border changes.
 * It also covers firing from ButtonLabel and DataPanelButton, and the TransparentButton pair.
 * Those two are not children of their canvas: they are painted onto it and react to the canvas's
 * mouse events. events and duringRelease collect what listeners and release hooks see.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.junit.Test;

public class FlatButtonsTest {

	/**
	 * The resting background; hover shades it brighter and a press darker.
	 */
	private static final Color BASE = UIManager.getColor("Panel.background");
	private final List<ActionEvent> events = new ArrayList<>();
	private final List<Color> duringRelease = new ArrayList<>();

	@Test
	public void flatButtonShadesOnHoverAndPressAndCallsBackOnRelease() {
		final AnimatedFlatButton button = new AnimatedFlatButton("Go") {
			@Override
			public void mouseReleased() {
				duringRelease.add(getBackground());
			}
		};
		// Mouse events go to the inner label, the button's first child, and the shading shows on
		// the button around it.
		final JLabel label = (JLabel) button.getComponent(0);

		Gui.mouse(label, MouseEvent.MOUSE_ENTERED);
		assertEquals(BASE.brighter(), button.getBackground());
		Gui.mouse(label, MouseEvent.MOUSE_PRESSED);
		assertEquals(BASE.darker(), button.getBackground());
		Gui.mouse(label, MouseEvent.MOUSE_RELEASED);
		// The hook runs while the hover shade is back in place, and the background returns to BASE
		// only afterwards.
		assertEquals(List.of(BASE.brighter()), duringRelease);
		assertEquals(BASE, button.getBackground());
	}

	@Test
	public void animatedLabelIsOpaqueOnlyWhileHoveredAndCallsBackOnRelease() {
		final AnimatedLabel label = new AnimatedLabel("Go") {
			@Override
			public void mouseReleased() {
				// Records null when the label is not opaque, so the log shows whether it was still
				// opaque when the hook ran.
				duringRelease.add(isOpaque() ? getBackground() : null);
			}
		};

		Gui.mouse(label, MouseEvent.MOUSE_ENTERED);
		assertTrue(label.isOpaque());
		assertEquals(BASE.brighter(), label.getBackground());
		Gui.mouse(label, MouseEvent.MOUSE_PRESSED);
		assertEquals(BASE.darker(), label.getBackground());
		Gui.mouse(label, MouseEvent.MOUSE_RELEASED);
		assertEquals(List.of(BASE.brighter()), duringRelease);
		assertFalse(label.isOpaque());
		Gui.mouse(label, MouseEvent.MOUSE_EXITED);
		assertFalse(label.isOpaque());
	}

	@Test
	public void toggleFlatButtonOutlinesOnHoverAndShadesWhileSelected() {
		final AnimatedToggleFlatButton button = new AnimatedToggleFlatButton("Go") {
			@Override
			public void mouseReleased() {
				// The hook toggles the selection in place of whatever a real use would do.
				setSelected(!isSelected());
			}
		};
		final JLabel label = (JLabel) button.getComponent(0);

		Gui.mouse(label, MouseEvent.MOUSE_ENTERED);
		assertTrue(button.getBorder() instanceof LineBorder);
		Gui.mouse(label, MouseEvent.MOUSE_EXITED);
		assertFalse(button.getBorder() instanceof LineBorder);
		assertEquals(BASE, button.getBackground());

		Gui.mouse(label, MouseEvent.MOUSE_PRESSED);
		Gui.mouse(label, MouseEvent.MOUSE_RELEASED);
		assertTrue(button.isSelected());
		// While selected, the button keeps the darker shade after release; once deselected it
		// returns to BASE.
		assertEquals(BASE.darker(), button.getBackground());
		Gui.mouse(label, MouseEvent.MOUSE_PRESSED);
		Gui.mouse(label, MouseEvent.MOUSE_RELEASED);
		assertFalse(button.isSelected());
		assertEquals(BASE, button.getBackground());
	}

	@Test
	public void buttonLabelFiresOnClickAndShowsTheActiveIconOnHover() {
		final Icon normal = new WrapperIcon(16);
		final Icon active = new WrapperIcon(16);
		final ButtonLabel label = new ButtonLabel("Go", normal, active, JLabel.LEFT);
		// Listeners sit on the label's ActionListenerSet. A click is delivered after Gui.flush,
		// with "mouseClicked" as command and the label as source.
		label.getActionListenerSet().addActionListener(events::add);

		Gui.mouse(label, MouseEvent.MOUSE_ENTERED);
		assertSame(active, label.getIcon());
		Gui.mouse(label, MouseEvent.MOUSE_EXITED);
		assertSame(normal, label.getIcon());

		Gui.mouse(label, MouseEvent.MOUSE_CLICKED);
		Gui.flush();
		assertEquals(1, events.size());
		assertEquals("mouseClicked", events.get(0).getActionCommand());
		assertSame(label, events.get(0).getSource());
	}

	@Test
	public void dataPanelButtonChecksWhileAValueIsSetAndFiresWhenEnabled() {
		final DataPanelButton button = new DataPanelButton();
		button.getActionListenerSet().addActionListener(events::add);
		final JCheckBox check = Gui.find(button, JCheckBox.class).get(0);
		button.setLabel("Name");

		// A value ticks the box and adds a colon to the label; null undoes both.
		button.setValue("Anna");
		assertTrue(check.isSelected());
		assertEquals("Name:", check.getText());
		button.setValue(null);
		assertFalse(check.isSelected());
		assertEquals("Name", check.getText());

		Gui.mouse(check, MouseEvent.MOUSE_CLICKED);
		Gui.flush();
		assertEquals(1, events.size());
		assertEquals("action", events.get(0).getActionCommand());
		// The click fires "action" but does not tick the box, which follows only the value.
		assertFalse(check.isSelected());

		button.setEnabled(false);
		// Once disabled, a click fires nothing.
		Gui.mouse(button, MouseEvent.MOUSE_CLICKED);
		Gui.flush();
		assertEquals(1, events.size());
	}

	@Test
	public void transparentButtonIsOpaqueWhileHoveredAndFiresOnAClickInside() {
		final JPanel canvas = new JPanel();
		final TransparentButton button = new TransparentButton(canvas, "Go");
		button.addActionListener(events::add);
		// Sized to its preferred size and painted at (10, 10), so (12, 12) on the canvas falls
		// inside it and (500, 500) outside.
		button.setSize(button.getPreferredSize());
		paintAt(button::paint);

		Gui.mouse(canvas, MouseEvent.MOUSE_MOVED, 12, 12);
		assertTrue(button.isMouseover());
		Gui.mouse(canvas, MouseEvent.MOUSE_MOVED, 500, 500);
		assertFalse(button.isMouseover());

		Gui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 500, 500);
		assertTrue(events.isEmpty());
		Gui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 12, 12);
		assertEquals(1, events.size());
		assertEquals("action", events.get(0).getActionCommand());
	}

	@Test
	public void transparentToggleButtonTogglesOnAClickInside() {
		final List<Boolean> repaints = new ArrayList<>();
		// Counts repaint calls, so the test sees each toggle ask the canvas to redraw.
		final JPanel canvas = new JPanel() {
			@Override
			public void repaint() {
				repaints.add(true);
			}
		};
		final TransparentToggleButton button = new TransparentToggleButton(canvas, "Go");
		button.addActionListener(events::add);
		button.setSize(button.getPreferredSize());
		paintAt(button::paint);

		repaints.clear();
		// Each click inside flips the selection, repaints the canvas once and fires one event.
		Gui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 12, 12);
		assertTrue(button.isSelected());
		assertEquals(1, repaints.size());
		Gui.mouse(canvas, MouseEvent.MOUSE_CLICKED, 12, 12);
		assertFalse(button.isSelected());
		assertEquals(2, repaints.size());
		assertEquals(2, events.size());
	}

	/**
	 * Matches the buttons' paint(Graphics, int, int), which takes the position to draw at.
	 */
	interface Painter {
		void paint(java.awt.Graphics g, int x, int y);
	}

	/**
	 * Paints at (10, 10) into an image, which records where the button stands, and checks that
	 * the image's Graphics keeps its composite for what the owner draws next.
	 */
	private static void paintAt(final Painter painter) {
		final Graphics2D g = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB).createGraphics();
		final Composite composite = g.getComposite();
		painter.paint(g, 10, 10);
		assertEquals(composite, g.getComposite());
	}
}

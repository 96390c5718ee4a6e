/*
 * Checks the text and wrapper icons by painting them into images and sampling or counting pixels,
 * and checks that the help button and help label show their tool tip on a click or after a hover.
 * Expected icon sizes are worked out from font metrics of the same font, taken from an offscreen
 * image, so they follow whatever font the platform supplies. After each test every window is
 * disposed, so a tip or frame left over from one test cannot satisfy the wait in another.
 */
package net.norvoto.swings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JToolTip;

import org.junit.After;
import org.junit.Test;

public class IconsAndHelpTest {

	private static final Font FONT = new Font(Font.DIALOG, Font.PLAIN, 14);
	/**
	 * Taken from a 1 x 1 offscreen image so that sizes can be measured without showing any window.
	 */
	private static final FontMetrics FM = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics().getFontMetrics(FONT);

	@After
	public void closeWindows() {
		Gui.disposeAll();
	}

	/**
	 * The ARGB image starts fully transparent, so only pixels the icon draws match an opaque
	 * colour such as Color.red in a count.
	 */
	private static BufferedImage paint(final Icon icon, final int w, final int h) {
		final BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		return image;
	}

	@Test
	public void textIconIsSizedFromItsTextAndPadding() {
		final TextIcon icon = new TextIcon("Balaton", FONT, Color.red);
		assertEquals(FM.stringWidth("Balaton"), icon.getIconWidth());
		assertEquals(FM.getHeight(), icon.getIconHeight());
		icon.setPadding(3);
		// A padding of 3 is added on both sides, so the width grows by 6.
		assertEquals(FM.stringWidth("Balaton") + 6, icon.getIconWidth());
		assertTrue(Gui.count(paint(icon, 100, 30), Color.red) > 0);

		final TextIcon vertical = new TextIcon("Tisza", FONT, Color.white, null, TextIcon.Layout.VERTICAL);
		int widest = 0;
		for (char c : "Tisza".toCharArray()) {
			widest = Math.max(widest, FM.charWidth(c));
		}
		// Expected width is the widest of the five letters plus leading and 2 on each side; the
		// height stacks the five letters, each taken as its height less the descent.
		assertEquals(widest + (FM.getLeading() + 2) * 2, vertical.getIconWidth());
		assertEquals((FM.getHeight() - FM.getDescent()) * 5, vertical.getIconHeight());
		assertTrue(Gui.count(paint(vertical, vertical.getIconWidth(), vertical.getIconHeight()), Color.white) > 0);
	}

	@Test
	public void textIconWithFixedSizePaintsBackgroundFrameAndText() {
		// The box is fixed at 60 x 24 with the frame flag on; the image is larger, 70 x 30, so the
		// pixels outside the box can be checked to stay unpainted.
		final TextIcon icon = new TextIcon("Duna", FONT, Color.red, Color.white, TextIcon.Layout.HORIZONTAL, 60, 24, true);
		assertEquals(60, icon.getIconWidth());
		assertEquals(24, icon.getIconHeight());
		final BufferedImage image = paint(icon, 70, 30);
		// Black at a corner and at two edge midpoints shows the frame on the box border, and white
		// at (1, 1) is the background just inside it.
		assertEquals(Color.black.getRGB(), image.getRGB(0, 0));
		assertEquals(Color.black.getRGB(), image.getRGB(59, 12));
		assertEquals(Color.black.getRGB(), image.getRGB(30, 23));
		assertEquals(Color.white.getRGB(), image.getRGB(1, 1));
		// Nothing white past column 60 and nothing black from column 60 or from row 24 means
		// neither background nor frame spills out of the box.
		assertEquals(0, Gui.count(image.getSubimage(61, 0, 9, 30), Color.white));
		assertEquals(0, Gui.count(image.getSubimage(60, 0, 10, 30), Color.black));
		assertEquals(0, Gui.count(image.getSubimage(0, 24, 70, 6), Color.black));
		assertTrue(Gui.count(image, Color.red) > 0);

		icon.setText("Mégsem");
		final BufferedImage changed = paint(icon, 70, 30);
		// Finds the leftmost and rightmost columns holding red text; their midpoint must lie
		// within 2 of 30, half the box width, so the new text is centred again. For example, left
		// 10 and right 49 give (10 + 49 + 1) / 2 = 30.
		int left = 70;
		int right = 0;
		for (int x = 0; x < 70; x++) {
			if (Gui.count(changed.getSubimage(x, 0, 1, 30), Color.red) > 0) {
				left = Math.min(left, x);
				right = x;
			}
		}
		assertEquals(30, (left + right + 1) / 2.0, 2);

		final TextIcon vertical = new TextIcon("XY", FONT, Color.red, Color.white, TextIcon.Layout.VERTICAL, 30, 70);
		vertical.setText("XYZW");
		assertTrue(Gui.count(paint(vertical, 30, 70), Color.red) > 0);
	}

	@Test
	public void wrapperIconCentresItsIconInAFixedBox() {
		// A 16 pixel icon in a 24 pixel box is offset by (24 - 16) / 2 = 4, so red covers 4 to 19
		// and pixels 3 and 20 lie outside it.
		final WrapperIcon icon = new WrapperIcon(24, Gui.redIcon());

		assertEquals(24, icon.getIconWidth());
		assertEquals(24, icon.getIconHeight());
		final BufferedImage image = paint(icon, 24, 24);
		assertEquals(Color.red.getRGB(), image.getRGB(4, 4));
		assertEquals(Color.red.getRGB(), image.getRGB(19, 19));
		assertNotEquals(Color.red.getRGB(), image.getRGB(3, 3));
		assertNotEquals(Color.red.getRGB(), image.getRGB(20, 20));
	}

	/**
	 * Runs on the event thread, called through Gui.edt or Gui.await.
	 */
	private static boolean tipShowing(final String text) {
		for (Window w : Window.getWindows()) {
			for (JToolTip tip : Gui.find(w, JToolTip.class)) {
				if (tip.isShowing() && text.equals(tip.getTipText())) {
					return true;
				}
			}
		}
		return false;
	}

	private static void hoverShowsTheTip(final Component c) {
		// Right after entering, the tip must not show yet; await then polls for up to five seconds
		// until it appears.
		Gui.mouse(c, MouseEvent.MOUSE_ENTERED);
		assertFalse(Gui.edt(() -> tipShowing("Segítség")));
		Gui.await("the help text shows after a second's hover", () -> tipShowing("Segítség"));
	}

	@Test
	public void helpButtonShowsItsTextOnHoverOrClick() {
		final HelpButton button = new HelpButton();
		button.setToolTipText("Segítség");
		Gui.show(button);
		Gui.run(button::doClick);
		Gui.await("the help text shows on click", () -> tipShowing("Segítség"));

		// The hover half uses a fresh button in a new frame, so the tip shown by the click is gone
		// first.
		Gui.disposeAll();
		final HelpButton hovered = new HelpButton();
		hovered.setToolTipText("Segítség");
		Gui.show(hovered);
		hoverShowsTheTip(hovered);
	}

	@Test
	public void helpLabelShowsItsTextOnHoverOrClick() {
		final HelpLabel label = new HelpLabel(20);
		label.setToolTipText("Segítség");
		assertEquals(22, label.getIcon().getIconWidth());
		Gui.show(label);
		// Only a MOUSE_CLICKED event is sent, with no press or release, so the label must react to
		// the click event itself.
		Gui.mouse(label, MouseEvent.MOUSE_CLICKED);
		Gui.await("the help text shows on click", () -> tipShowing("Segítség"));

		Gui.disposeAll();
		final HelpLabel hovered = new HelpLabel(16);
		hovered.setToolTipText("Segítség");
		Gui.show(hovered);
		hoverShowsTheTip(hovered);
	}
}

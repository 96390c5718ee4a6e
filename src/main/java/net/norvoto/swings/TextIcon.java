package net.norvoto.swings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

/**
 * This class helps to paint texts as icons, e.g. on {@code JLabel}s.
 * The background of the text can be set to avoid that some parts of a
 * picture distract the reader. The text can be laid out horizontally or
 * vertically.
 *
 */
public class TextIcon implements Icon, PropertyChangeListener {
	/**
	 * This is the way the text gets shown.
	 *
	 *
	 */
	public enum Layout { HORIZONTAL, VERTICAL }

	/**
	 * There is no setter, so the layout is fixed by the constructor.
	 */
	private Layout layout;
	private String text;
	private Font font;
	private Color foreground;
	private Color background;
	private int padding;
	private int iconWidth;
	private int iconHeight;

	private String[] strings;
	private int[] stringWidths;

	/**
	 * A 1x1 image used only to obtain a Graphics for FontMetrics without needing a component.
	 */
	private final BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
	/**
	 * Null means the size is computed from the text. Non-null fixes the icon size; the text size
	 * is still computed, for centring and the vertical layout.
	 */
	private Dimension dim;
	private boolean frame = false;

	/**
	 * Constructs an icon using a {@code String} and a {@code Font}.
	 * The {@code Color} will be set to black and no special background will
	 * be drawn.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 */
	public TextIcon(final String text, final Font f) {
		// The layout must be set before setText and setFont, because the size calculation reads
		// it. Text comes before font because the calculation starts only once a font is present.
		this.layout = Layout.HORIZONTAL;
		setText(text);
		setFont(f);
		setForeground(Color.black);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font} and the color.
	 * No special background will be drawn.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined {code Color} to use
	 */
	public TextIcon(final String text, final Font f, final Color foreground) {
		this.layout = Layout.HORIZONTAL;
		setText(text);
		setFont(f);
		setForeground(foreground);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font} and two {@code Colors}.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param background a defined background {@code Color} to use
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Color background) {
		this.layout = Layout.HORIZONTAL;
		setText(text);
		setFont(f);
		setForeground(foreground);
		setBackground(background);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font}, two {@code Colors} and
	 * a {@code Layout}.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param background a defined background {@code Color} to use
	 * @param layout the {@code Layout} to use
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Color background, final Layout layout) {
		this.layout = layout;
		setText(text);
		setFont(f);
		setForeground(foreground);
		setBackground(background);
	}

	/**
	 * Cosntructs an icon using a {@code String}, a {@code Font}, two {@code Colors} and
	 * a {@code Dimension}.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param background a defined background {@code Color} to use
	 * @param x preferred width of the icon
	 * @param y preferred height of the icon
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Color background, final int x, final int y) {
		this.layout = Layout.HORIZONTAL;
		setText(text);
		setFont(f);
		setForeground(foreground);
		setBackground(background);
		// The fixed size is assigned last so the text size computed by setText and setFont stays
		// available. paintIcon uses it to centre the text inside the fixed size.
		this.dim = new Dimension(x, y);
	}

	/**
	 * Cosntructs an icon using a {@code String}, a {@code Font}, two {@code Colors},
	 * a {@code Dimension} and a {@code Layout}.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param background a defined background {@code Color} to use
	 * @param layout the {@code Layout} to use
	 * @param x preferred width of the icon
	 * @param y preferred height of the icon
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Color background, final Layout layout, final int x, final int y) {
		this.layout = layout;
		setText(text);
		setFont(f);
		setForeground(foreground);
		setBackground(background);
		this.dim = new Dimension(x, y);
	}

	/**
	 * Cosntructs an icon using a {@code String}, a {@code Font}, two {@code Colors},
	 * a {@code Dimension} and a {@code Layout}.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param background a defined background {@code Color} to use
	 * @param layout the {@code Layout} to use
	 * @param x preferred width of the icon
	 * @param y preferred height of the icon
	 * @param frame if {@code true} the icon is decorated with a frame
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Color background, final Layout layout, final int x, final int y, final boolean frame) {
		this.layout = layout;
		setText(text);
		setFont(f);
		setForeground(foreground);
		setBackground(background);
		this.dim = new Dimension(x, y);
		setFrame(frame);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font}, two {@code Colors} and
	 * an {@code Integer} used as both width and height of the icon.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param background a defined background {@code Color} to use
	 * @param x preferred width and height of the icon
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Color background, final int x) {
		this.layout = Layout.HORIZONTAL;
		setText(text);
		setFont(f);
		setForeground(foreground);
		setBackground(background);
		this.dim = new Dimension(x, x);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font}, two {@code Colors},
	 * a {@code Layout} and an {@code Integer} used as both width and height of the icon.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param background a defined background {@code Color} to use
	 * @param layout the {@code Layout} to use
	 * @param x preferred width and height of the icon
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Color background, final Layout layout, final int x) {
		this.layout = layout;
		setText(text);
		setFont(f);
		setForeground(foreground);
		setBackground(background);
		this.dim = new Dimension(x, x);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font}, and a {@code Layout}.
	 * No special background will be drawn.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param layout the {@code Layout} to use
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Layout layout) {
		this.layout = layout;
		setText(text);
		setFont(f);
		setForeground(foreground);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font}, a {@code Color} and
	 * a {@code Dimension}.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param x preferred width of the icon
	 * @param y preferred height of the icon
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final int x, final int y) {
		this.layout = Layout.HORIZONTAL;
		setText(text);
		setFont(f);
		setForeground(foreground);
		this.dim = new Dimension(x, y);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font}, a {@code Color},
	 * a {@code Layout} and a {@code Dimension}.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param layout the {@code Layout} to use
	 * @param x preferred width of the icon
	 * @param y preferred height of the icon
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Layout layout, final int x, final int y) {
		this.layout = layout;
		setText(text);
		setFont(f);
		setForeground(foreground);
		this.dim = new Dimension(x, y);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font}, a {@code Color}
	 * and an {@code Integer} used as both width and height of the icon.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param x preferred width and height of the icon
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final int x) {
		this.layout = Layout.HORIZONTAL;
		setText(text);
		setFont(f);
		setForeground(foreground);
		this.dim = new Dimension(x, x);
	}

	/**
	 * Constructs an icon using a {@code String}, a {@code Font}, a {@code Color},
	 * a {@code Layout} and an {@code Integer} used as both width and height of the icon.
	 *
	 * <p>This layout will be rendered:</p>
	 *
	 * <br><p align="center"><img src="doc-files/TextIcon.png"></p>
	 *
	 * @param text the {@code String} to be printed onto a {@code Graphics} object
	 * @param f the {@code Font} to be used to render the {@code String}
	 * @param foreground a defined foreground {@code Color} to use
	 * @param layout the {@code Layout} to use
	 * @param x preferred width and height of the icon
	 */
	public TextIcon(final String text, final Font f, final Color foreground, final Layout layout, final int x) {
		this.layout = layout;
		setText(text);
		setFont(f);
		setForeground(foreground);
		this.dim = new Dimension(x, x);
	}

	public Layout getLayout() {
		return layout;
	}

	/**
	 * Returns the {@code String} of the icon.
	 * @return the icon's string
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the {@code String} of the icon.
	 * @param text the icon's new string
	 */
	public void setText(final String text) {
		// Once a font is set, the text must be non-null, because the calculation measures it.
		this.text = text;
		calculateIconDimensions();
	}

	/**
	 * Returns the {@code Font} of the icon.
	 * @return the icon's font
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * Sets the {@code Font} of the icon.
	 * @param font the icon's new font
	 */
	public void setFont(final Font font) {
		this.font = font;
		calculateIconDimensions();
	}

	/**
	 * Returns the {@code Color} used as the foreground color.
	 * @return the icon's foreground color
	 */
	public Color getForeground() {
		return foreground;
	}

	/**
	 * Sets the {@code Color} used as the foreground color.
	 * @param foreground the icon's new foreground color
	 */
	public void setForeground(final Color foreground) {
		// Colors do not affect the size, so no recalculation happens here.
		this.foreground = foreground;
	}

	/**
	 * Returns the {@code Color} used as the background color.
	 * @return the icon's background color
	 */
	public Color getBackground() {
		return background;
	}

	/**
	 * Sets the {@code Color} used as the background color.
	 * @param background the icon's new background color
	 */
	public void setBackground(final Color background) {
		this.background = background;
	}

	/**
	 * Returns the padding used for the text. If no {@link Dimension} has been
	 * explicitly defined, the padding is added on both sides to the calculated
	 * icon size.
	 *
	 * @return the icon's padding
	 */
	public int getPadding() {
		return padding;
	}

	/**
	 * Sets the padding used for the text. If no {@link Dimension} has been
	 * explicitly defined, the padding is added on both sides to the calculated
	 * icon size.
	 *
	 * @param padding the icon's padding
	 */
	public void setPadding(final int padding) {
		this.padding = padding;
		calculateIconDimensions();
	}

	/**
	 * Calculates the text's own dimensions, used as the icon size if no dimensions have been
	 * explicitley defined.
	 */
	private void calculateIconDimensions() {
		if (this.font == null) {
			return;
		}

		final Graphics big = bi.getGraphics();
		final FontMetrics fm = big.getFontMetrics(this.font);
		big.dispose();

		if (this.layout == Layout.HORIZONTAL) {
			// Padding is added on left and right only. Example: string width 40, padding 3 gives
			// width 46.
			this.iconWidth = fm.stringWidth(this.text) + (this.padding * 2);
			// The height is one font line, with no padding added.
			this.iconHeight = fm.getHeight();
		} else if (this.layout == Layout.VERTICAL) {
			int maxWidth = 0;
			// One entry per UTF-16 char of the text, each stacked on its own row.
			strings = new String[this.text.length()];
			stringWidths = new int[this.text.length()];

			for (int i = 0; i < this.text.length(); i++) {
				strings[i] = this.text.substring(i, i + 1);
				stringWidths[i] = fm.stringWidth(strings[i]);
				maxWidth = Math.max(maxWidth, stringWidths[i]);
			}

			// The widest character plus leading + 2 on each side. Padding is not used
			// horizontally. Example: widest 10, leading 1 gives 16.
			this.iconWidth = maxWidth + ((fm.getLeading() + 2) * 2);
			// Rows overlap by the descent. Example: height 15, descent 3, four chars gives 48, and
			// padding 2 makes it 52.
			this.iconHeight = (fm.getHeight() - fm.getDescent()) * this.text.length();
			this.iconHeight += this.padding * 2;
		}
	}

	/**
	 * Returns the icon's width. If no explizitely defined {@code Dimension}
	 * was assigned, the width will be calculated based on the text size.
	 *
	 * @return the icon's width
	 * @see Icon#getIconWidth()
	 */
	@Override
	public int getIconWidth() {
		if (this.dim == null) {
			return this.iconWidth;
		} else {
			return this.dim.width;
		}
	}

	/**
	 * Returns the icon's height. If no explizitely defined {@code Dimension}
	 * was assigned, the height will be calculated based on the text height.
	 *
	 * @return the icon's height
	 * @see Icon#getIconHeight()
	 */
	@Override
	public int getIconHeight() {
		if (this.dim == null) {
			return this.iconHeight;
		} else {
			return this.dim.height;
		}
	}

	/**
	 * Returns the framed property of the drawn icon.
	 *
	 * @return {@code true} if the icon will be framed
	 */
	public boolean isFrame() {
		return frame;
	}

	/**
	 * Set this property to {@code true} to draw a frame around the icon.
	 *
	 * @param frame {@code true} if the icon should be framed
	 */
	public void setFrame(final boolean frame) {
		this.frame = frame;
	}

	/**
	 * Draws the icon at the specified location.  Icon implementations
	 * may use the Component argument to get properties useful for
	 * painting, e.g. the foreground or background color.
	 *
	 * @see Icon#paintIcon(Component, Graphics, int, int)
	 */
	@Override
	public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
		// Works on a copy so the hint, font, color and translation do not leak into the caller's
		// Graphics.
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setFont(getFont());

		if (this.background != null) {
			g2.setColor(this.background);
			g2.fillRect(x, y, getIconWidth(), getIconHeight());
		}
		if (this.frame) {
			g2.setColor(Color.black);
			// drawRect covers width + 1 by height + 1 pixels, so one less keeps the frame on the
			// icon's last column and row.
			g2.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}

		g2.setColor(getForeground());
		final FontMetrics fm = g2.getFontMetrics();

		if (this.layout == Layout.HORIZONTAL) {
			if (this.dim == null) {
				// Moves the origin to the baseline, so text drawn at y 0 has its top at y. Padding
				// is applied as the x offset below.
				g2.translate(x, y + fm.getAscent());
			} else {
				// Centres the computed text box in the fixed size. Example: size 100x20, text
				// 60x15 gives offsets 20 and 2, plus the ascent.
				g2.translate(x + (this.dim.width - this.iconWidth) / 2, y + (this.dim.height - this.iconHeight) / 2 + fm.getAscent());
			}
			g2.drawString(this.text, this.padding, 0);
		} else if (this.layout == Layout.VERTICAL) {
			// The first baseline sits at ascent minus descent plus padding. Rows advance by height
			// minus descent, matching the height computed above.
			int offsetY = fm.getAscent() - fm.getDescent() + this.padding;
			final int incrementY = fm.getHeight() - fm.getDescent();

			for (int i = 0; i < this.text.length(); i++) {
				// Centres each character in the icon width. Example: (16 - 7) / 2 = 4.5, which
				// rounds to 5.
				final int offsetX = Math.round((getIconWidth() - stringWidths[i]) / 2.0F);

				g2.drawString(strings[i], x + offsetX, y + offsetY);
				offsetY += incrementY;
			}
		}
		g2.dispose();
	}

	@Override
	public void propertyChange(final PropertyChangeEvent e) {
		// use this event to update an icon's dimension
		if (this.font != null) {
			calculateIconDimensions();
		}
	}
}

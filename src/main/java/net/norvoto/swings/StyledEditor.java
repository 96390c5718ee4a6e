/*
 * Turns SimpleEditor into a styled text editor by overriding its factory hooks.
 * createTextComponent supplies a JTextPane, makeActionsPretty gives the bold, italic and underline
 * actions icons, and createToolBar adds buttons for those actions plus combo boxes for font family
 * and size. The combo boxes hold the pane's own Action objects taken from its ActionMap by name;
 * choosing one runs it, and ActionComboRenderer shows a readable label instead of the action. Both
 * hooks look actions up on getTextComponent, so they depend on the JTextPane created by
 * createTextComponent.
 */
package net.norvoto.swings;

import icon.tango.TangoIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.text.JTextComponent;

/**
 * A {@link SimpleEditor} that provides a styled text block.
 *
 */
public class StyledEditor extends SimpleEditor {
	/**
	 * Demo entry point that shows the editor alone in a 700 by 500 frame centred on screen.
	 */
	public static void main(final String[] args) {
		final JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		final StyledEditor editor = new StyledEditor();
		f.getContentPane().add(editor);
		f.setSize(700, 500);
		net.norvoto.commons.Tools.centerizeOnScreen(f);
		f.setVisible(true);
	}

	/**
	 * @see net.norvoto.swings.SimpleEditor#createTextComponent()
	 */
	@Override
	protected JTextComponent createTextComponent() {
		// A JTextPane carries the styled-editing actions, such as "font-bold" and "font-size-12",
		// that the other hooks fetch by name.
		return new JTextPane();
	}

	/**
	 * @see net.norvoto.swings.SimpleEditor#makeActionsPretty()
	 */
	@Override
	protected void makeActionsPretty() {
		// The superclass hook runs first, and this method then adds icons for the style actions.
		super.makeActionsPretty();
		final ActionMap map = getTextComponent().getActionMap();
		Action a = map.get("font-bold");
		a.putValue(Action.SMALL_ICON, TangoIcon.get("actions/format-text-bold", 16));
		a = map.get("font-italic");
		a.putValue(Action.SMALL_ICON, TangoIcon.get("actions/format-text-italic", 16));
		a = map.get("font-underline");
		a.putValue(Action.SMALL_ICON, TangoIcon.get("actions/format-text-underline", 16));
	}

	/**
	 * @see net.norvoto.swings.SimpleEditor#createToolBar()
	 */
	@Override
	protected JToolBar createToolBar() {
		final JToolBar bar = super.createToolBar();
		bar.addSeparator();
		final ActionMap map = getTextComponent().getActionMap();
		// JToolBar.add(Action) returns the button it creates, so the tooltip is set on that button
		// and not on the shared action.
		bar.add(map.get("font-bold")).setToolTipText(bundle.getString("EDITOR_BOLD"));
		bar.add(map.get("font-italic")).setToolTipText(bundle.getString("EDITOR_ITALIC"));
		bar.add(map.get("font-underline")).setToolTipText(bundle.getString("EDITOR_UNDERLINE"));

		// font family
		final JComboBox type = new JComboBox();
		// The model holds the Action objects themselves, so the selected item can be run directly.
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(map.get("font-family-SansSerif"));
		model.addElement(map.get("font-family-Monospaced"));
		model.addElement(map.get("font-family-Serif"));
		// Without this renderer each entry would be labelled with the action object's toString.
		type.setRenderer(new ActionComboRenderer());
		type.setModel(model);
		// Selecting an entry fires this listener, which passes the same event to the chosen
		// action.
		type.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				((Action) type.getSelectedItem()).actionPerformed(e);
			}
		});
		// Caps the combo's size so the toolbar layout does not stretch it across the free space.
		type.setMaximumSize(new Dimension(100, 30));
		bar.add(type);

		// font size
		final JComboBox size = new JComboBox();
		model = new DefaultComboBoxModel();
		// Only the sizes 10, 12, 16 and 24 are offered, each backed by the pane action of the same
		// name.
		model.addElement(map.get("font-size-10"));
		model.addElement(map.get("font-size-12"));
		model.addElement(map.get("font-size-16"));
		model.addElement(map.get("font-size-24"));
		size.setRenderer(new ActionComboRenderer());
		size.setModel(model);
		size.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				((Action) size.getSelectedItem()).actionPerformed(e);
			}
		});
		size.setMaximumSize(new Dimension(50, 30));
		bar.add(size);

		return bar;
	}

	/**
	 * {@code ListCellRenderer} that labels every {@link Action} properly.
	 *
	 */
	private class ActionComboRenderer extends DefaultListCellRenderer {
		/**
		 * Relabels the combo entries by the action's NAME value; the colours and selection state
		 * still come from the superclass call.
		 */
		@Override
		public Component getListCellRendererComponent(final JList<?> list,
		        final Object value,
		        final int index,
		        final boolean isSelected,
		        final boolean cellHasFocus) {

			// Called first so the default look and text are set, then overwritten with the label
			// below.
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (value instanceof Action) {
				final String name = String.valueOf(((Action) value).getValue(Action.NAME));

				if (name != null) {
					// Family names get localized text from the bundle, sizes show the bare number,
					// and any other name keeps the superclass text.
					switch (name) {
						case "font-family-SansSerif":
							setText(bundle.getString("EDITOR_SANS_SERIF"));
							break;
						case "font-family-Monospaced":
							setText(bundle.getString("EDITOR_MONOSPACED"));
							break;
						case "font-family-Serif":
							setText(bundle.getString("EDITOR_SERIF"));
							break;
						case "font-size-10":
							setText("10");
							break;
						case "font-size-12":
							setText("12");
							break;
						case "font-size-16":
							setText("16");
							break;
						case "font-size-24":
							setText("24");
							break;
						default:
							break;
					}
				}
			}

			return this;
		}
	}
}

package net.norvoto.swings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * <p>Renderer for combo boxes with multiple columns</p>
 * 
 */
public class MultiColumnComboRenderer
		implements ListCellRenderer
{

	/**
	 * The same panels and labels are reused for every cell rendered.
	 */
	private JPanel multiColumnPanel = new JPanel();
	private JPanel singleColumnPanel = new JPanel();

	private Color panelBackgroundColor;
	
	private JLabel singleLabel = new JLabel();
	/**
	 * cols, labels and grids are parallel lists: index i in each refers to the same column.
	 */
	private ArrayList<MultiComboColumn> cols = new ArrayList<>();
	private ArrayList<JLabel> labels = new ArrayList<>();
	private ArrayList<GridBagConstraints> grids = new ArrayList<>();

	private JComboBox box = null;
	
	/**
	 * @param b combobox
	 */
	public MultiColumnComboRenderer(JComboBox b, int columns) {
		// The one-argument constructor runs first so that box is set before any column is added.
		this(b);
		for (int i=0; i<columns; i++) {
			addColumn(new MultiComboColumn());
		}
	}

	public MultiColumnComboRenderer(JComboBox b) {
		super();
		box = b;
		singleColumnPanel.setLayout(new BorderLayout());
		singleLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		singleColumnPanel.add(singleLabel, BorderLayout.CENTER);
		multiColumnPanel.setOpaque(true);
		multiColumnPanel.setLayout(new GridBagLayout());
		panelBackgroundColor = multiColumnPanel.getBackground();
		// Widths are recalculated whenever the combo box is resized.
		box.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e){
				resetColumns();
			}
		});
	}

	/**
	 * Add a single column
	 * @param column column to add to the combo box
	 */
	public void addColumn(MultiComboColumn column) {
		if(column != null){
			
			cols.add(column);

			JLabel l = new JLabel();
			labels.add(l);

			// update all other grids:
			for(int i=0; i<grids.size(); i++) {
				grids.get(i).fill = GridBagConstraints.NONE;
				grids.get(i).weightx = 0.0;
			}
			
			// configure own grid:
			GridBagConstraints c = new GridBagConstraints();
			// Columns are placed left to right in the order they are added.
			c.gridx = labels.size()-1;
			c.weightx = 0.5;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0, 5, 0, 5);
			grids.add(c);
			
			multiColumnPanel.add(l, c);
			
		}
	}

	/*
	 * Width of a single cell value in column i.
	 */
	private int calculateObjectWidth(int i, Object o){
		int w = 0;
		if(o instanceof Icon){
			w = ((Icon) o).getIconWidth();
		}else if(o != null){
			JLabel l = labels.get(i);
			w = l.getFontMetrics(l.getFont()).stringWidth(o.toString());
		}
		return w;
	}

	/**
	 * Widest value in column col over all items. Arrays too short for col are skipped, and
	 * non-array items count only toward column 0.
	 */
	private int calculateWidth(int col) {
		int w=0;
		for(int i = 0; i < box.getItemCount(); i++){
			Object o = box.getItemAt(i);
			if(o instanceof Object[]){
				if(((Object[]) o).length > col) {
					w = Math.max(w, calculateObjectWidth(col, ((Object[]) o)[col]));
				}
			} else if(col==0){
				// support non-Object[] arrangements: just place object in first column
				w = Math.max(w, calculateObjectWidth(0, o));
			}
		}
		return w;
	}
	
	/**
	 * <p>Recalculate column widths</p>
	 * <a>This method should be called when:<ul>
	 * <li>Renderer is initializing.</li>
	 * <li>A column is added.</li>
	 * <li>The underlying combo model changes.</li>
	 * <li>The combo box is resized.</li>
	 * </ul>
	 * </a>
	 */
	
	public void resetColumns() {
		
		// First calculate a natural approximation using preferred sizes:
		int maxWidth = box.getSize().width;
		int sum = 0;
		// How much width the columns could give up before reaching their limits.
		int subtractable = 0;
		// process columns
		for(int i = 0; i < cols.size(); i++){
			MultiComboColumn col = cols.get(i);
			// A fixed width takes precedence over minimum and maximum.
			if (col.getFixedWidth()!=null) {
				col.setWidth(col.getFixedWidth());
			} else {
				int w = calculateWidth(i);
				// A minimum-width column can shrink down to its minimum; e.g. minimum 50 with
				// content 80 gives width 80 and 30 shrinkable. A maximum-only column counts its
				// whole width as shrinkable.
				if(col.getMinimumWidth() != null){
					col.setWidth(Math.max(w, col.getMinimumWidth()));
					// calculate how much it can be shrunk in a separate final layout round:
					subtractable += Math.max(0, col.getWidth() - col.getMinimumWidth());
				} else if(col.getMaximumWidth() != null){
					col.setWidth(Math.min(w, col.getMaximumWidth()));
					subtractable += col.getWidth();
				} else {
					col.setWidth(w);
				}
			}
			sum += col.getWidth();
		}
		
		// null or zero would otherwise cause problems:
		if(maxWidth > 0) {
			// Before the box has a size, maxWidth is 0 and the natural widths are kept.
			double r = 0.5;
			if(sum > maxWidth) {
				// If it fits in theory but may not in practice (for example, because a width is a minimum)
				// then make the maximum change.
				int difference = sum-maxWidth;
				subtractable = Math.min(difference, subtractable);
				// The first round runs only if some column has room to give. It moves
				// minimum-width columns halfway toward their minimum (80 with minimum 50 becomes
				// 65) and halves other non-fixed columns (100 becomes 50).
				if(subtractable > 0){
					for(int i = 0; i < cols.size(); i++){
						MultiComboColumn col = cols.get(i);
						if (col.getFixedWidth()==null) {
							if(col.getMinimumWidth()==null)
								col.setWidth((int) (col.getWidth() * r));
							else
								col.setWidth(col.getWidth()-
										(int)((col.getWidth()-col.getMinimumWidth())*r));
						}
					}
				}
				// still bigger?
				sum = 0;
				for (int i=0; i<cols.size(); i++) {
					MultiComboColumn col = cols.get(i);
					sum += col.getWidth();
				}
				// The second round scales every column, fixed ones included, by maxWidth/sum; e.g.
				// a sum of 500 in 400 px gives r 0.8 and turns 100 into 80. Truncation can leave
				// the total a few pixels short.
				if (sum>maxWidth) {
					r = (double) maxWidth/sum;
					for (int i=0; i<cols.size(); i++) {
						MultiComboColumn col = cols.get(i);
						col.setWidth((int) (col.getWidth() * r));
					}
				}
					
			} else if(sum < maxWidth){
				// ensure that all columns work together
				boolean b = false;
				// Leftover space goes to the last non-fixed column. If all columns are fixed, the
				// last column takes it anyway.
				for(int i = cols.size()-1; i>=0; i--) {
					MultiComboColumn col = cols.get(i);
					if (col.getFixedWidth()==null) {
						col.setWidth(col.getWidth()+(maxWidth-sum));
						b = true;
						break;
					}
				}
				if (!b && !cols.isEmpty()) {
					// all are fixed: just take last column:
					MultiComboColumn mc = cols.get(cols.size()-1);
					mc.setWidth(mc.getWidth()+(maxWidth-sum));
				}
			}
		}
		
		// Labels are 4 px shorter than the box. Preferred, minimum and maximum sizes are set alike
		// so the layout gets only the computed width.
		int h = box.getHeight() - 4;
		for(int i = 0; i < cols.size(); i++){
			MultiComboColumn col = cols.get(i);
			labels.get(i).setPreferredSize(new Dimension(col.getWidth(), h));
			labels.get(i).setMinimumSize(new Dimension(col.getWidth(), h));
			labels.get(i).setMaximumSize(new Dimension(col.getWidth(), h));
		}
		
		box.revalidate();
		box.repaint();
		
	}

	
	// prepare a label component:
	private void prepareLabel(int i, Object o) {
		// Values beyond the configured columns are ignored.
		if (i > labels.size()-1) return;
		if(o instanceof Icon){
			labels.get(i).setIcon((Icon) o);
			labels.get(i).setText("");
		} else if(o instanceof JLabel){
			labels.get(i).setText(((JLabel) o).getText());
			labels.get(i).setIcon(((JLabel) o).getIcon());
		} else if(o != null){
			labels.get(i).setText(o.toString());
			labels.get(i).setIcon(null);
		} else {
			labels.get(i).setText("");
			labels.get(i).setIcon(null);
		}
	}
	
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		JPanel panel;
		if (value instanceof Object[]) {
			// multi column
			panel = multiColumnPanel;

				Object[] o = (Object[]) value;
				// Columns past the end of a shorter item are emptied.
				for(int i = 0; i < labels.size(); i++) {
					prepareLabel(i, i < o.length ? o[i] : null);
				}
				
		} else {
			// single colunm
			panel = singleColumnPanel;
			if(value instanceof JLabel){
				singleLabel.setText(((JLabel) value).getText());
				singleLabel.setIcon(((JLabel) value).getIcon());
			} else if(value instanceof Icon){
				singleLabel.setIcon((Icon) value);
				singleLabel.setText("");
			} else if(value != null){
				singleLabel.setText(value.toString());
				singleLabel.setIcon(null);
			} else {
				singleLabel.setText("");
				singleLabel.setIcon(null);
			}
		}

		if(isSelected) {
			panel.setBackground(list.getSelectionBackground());
			for (int i=0; i<labels.size(); i++) {
				labels.get(i).setForeground(list.getSelectionForeground());
			}
		}else {
			// special case editable combos
			// as these seem to take their background from the list they don't supply a colour we can use.
			if(box.isEditable()){
				panel.setBackground(Color.white);
			} else {
				panel.setBackground(panelBackgroundColor);
			}
			for (int i=0; i<labels.size(); i++) {
				labels.get(i).setForeground(list.getForeground());
			}
		}

		return panel;
	}

	/**
	 * @param i column number
	 * @return Label of column i
	 */
	public JLabel getColumnLabel(int i) {
		// An out-of-range index returns null instead of throwing.
		if (i>=0 && i<labels.size()) return labels.get(i);
		return null;
	}

	/**
	 * @param i column number
	 * @return column i
	 */
	public MultiComboColumn getColumn(int i) {
		if (i>=0 && i<cols.size()) return cols.get(i);
		return null;
	}
		
	/**
	 * @return label of single (non-multicolumn) panel
	 */
	public JLabel getSingleLabel() {
		return singleLabel;
	}
	
}

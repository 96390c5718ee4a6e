package net.norvoto.swings;

import icon.tango.TangoIcon;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * <code>Navigator</code> rögzíti az utolsó max. 20 elemet, ezen a tárolón 
 * navigálhatunk a bejegyzések között a gombokkal, vagy kiválaszthatjuk a legördülő listából
 *
 */
public class Navigator extends JPanel {
	
	private static final int MAX_SIZE = 20;
	/**
	 * Newest entries are added at the head and the combo is filled in reverse. Combo index 0 is
	 * therefore the last list element, and selectedIndex always refers to the list, not the combo.
	 */
	private final LinkedList list = new LinkedList();
	private int selectedIndex = -1;
	/**
	 * While true, combo action events fired by rebuilding or reselecting the combo do not change
	 * selectedIndex and do not call selectionChanged.
	 */
	private boolean actionBlocked = false;
	private boolean reversedButton = false;
	
	private JButton nextButton;
	private JButton previousButton;
	private JComboBox selectorCombo;

	public Navigator() {
		initComponents();
	}

	/**
	 * Ha True, akkor a két gomb funkciója felcserélődik.
	 * @param b 
	 */
	public void setReversedButtonFunction(boolean b) {
		reversedButton = b;
	}
	
	/**
	 * Visszadja az adott helyen tárolt elemet, ha nincs az adott helyen elem NULL-t ad vissza
	 * @param i
	 * @return 
	 */
	public Object getItem(int i) {
		// Returns null for an index past the end.
		if(i < list.size()) {
			return list.get(i);
		} else {
			return null;
		}
	}
	
	/**
	 * A tároló teljes kiürítése
	 */
	public void clear() {		
		actionBlocked = true;
		list.clear();
		selectorCombo.removeAllItems();
		selectorCombo.setSelectedItem(null);
		selectedIndex = -1;
		actionBlocked = false;
	}
		
	/**
	 * Visszadja, hogy melyik indexen lévő elem van kiválasztva, ha nincs kiválasztás -1-et.
	 * @return 
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Visszadja a kiválasztott tárolt objektumot (érintetlenül), ha nincs kiválasztás NULL-t
	 * @return 
	 */
	public Object getSelection() {
		
		if(selectedIndex != -1) {
			return list.get(selectedIndex);
		} else {
			return null;
		}
	}
	
	/**
	 * Feltölti a boxot a listában szereplő elemekkel fordított sorrendben, a lista utolsó eleme az index 0 helyre kerül.
	 */
	private void fillCombo() {
		
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// Example: list [A, B, C] gives combo order C, B, A.
		Iterator i = list.descendingIterator();
		while(i.hasNext()) {
			model.addElement(i.next());
		}
		selectorCombo.setModel(model);
	}
	
	/**
	 * Elem eltávolítása a tárolóból, a kiválasztás megszűnik
	 * @param o 
	 */
	public void removeItem(Object o) {
		actionBlocked = true;
		selectorCombo.removeAllItems();
		selectedIndex = -1;
		list.remove(o);
		selectorCombo.setSelectedItem(null);
		fillCombo();
		actionBlocked = false;	
	}
	
	/**
	 * Bejegyzés hozzáadása, a legördülő lista végére kerül
	 * @param o 
	 */	
	public void addLast(Object o) {
						
		if(o != null) {
			actionBlocked = true;
			Object selected = selectorCombo.getSelectedItem();
			selectorCombo.removeAllItems();
			// Putting the entry at the head of the list places it last in the reversed combo.
			list.addFirst(o);
			// Past 20 entries the oldest is dropped from the opposite end. If that was the
			// selected entry, indexOf gives -1 and the selection is lost.
			if(list.size() > MAX_SIZE) {
				list.removeLast();
			}
			fillCombo();
			selectorCombo.setSelectedItem(selected);
			if(selected != null) {
				// Indexes shift after the insertion, so the index is recomputed from the
				// previously selected object.
				selectedIndex = list.indexOf(selected); 
			}
			actionBlocked = false;
		}		
	}
	
	/**
	 * Bejegyzés hozzáadása, a legördülő lista elejére kerül
	 * @param o 
	 */	
	public void addFirst(Object o) {
						
		if(o != null) {
			actionBlocked = true;
			Object selected = selectorCombo.getSelectedItem();
			selectorCombo.removeAllItems();
			// Putting the entry at the list tail places it first in the reversed combo.
			list.addLast(o);
			if(list.size() > MAX_SIZE) {
				list.removeFirst();
			}
			fillCombo();
			selectorCombo.setSelectedItem(selected);
			if(selected != null) {
				selectedIndex = list.indexOf(selected); 
			}
			actionBlocked = false;
		}		
	}	
	
	/**
	 * Beállítjuk az objektumot oly módon, hogy a kiválasztott elem utáni helyre tesszük és a selectedIndexet
	 * frissítjük. Ha nincs kiválasztva semmi, akkor egyszerűen hozzáadjuk.
	 * @param o
	 */
	public void setSelection(Object o) {
		
		actionBlocked = true;
		selectorCombo.removeAllItems();
		// An entry already present is moved, not duplicated. If it is the selected entry itself,
		// indexOf(current) gives -1 and it is re-added at the tail.
		if(list.contains(o)) {
			if(selectedIndex != -1) {
				Object current = list.get(selectedIndex);
				list.remove(o);
				selectedIndex = list.indexOf(current);
			} else {
				list.remove(o);
			}
		}				
		if(selectedIndex == -1) {
			list.addLast(o);
			if(list.size() > MAX_SIZE) {
				list.removeFirst();
			}
		} else {
			// Example: list [A, B, C] with A selected, setSelection(D) gives [A, D, B, C] and
			// selectedIndex 1. Trimming removes from the end opposite the insertion side.
			if(selectedIndex < list.size() -1 ) {
				list.add(selectedIndex +1, o);
				if(list.size() > MAX_SIZE) {
					list.removeLast();
				}				
			} else {
				list.addLast(o);
				if(list.size() > MAX_SIZE) {
					list.removeFirst();
				}				
			}
		}
		selectedIndex = list.indexOf(o);
		fillCombo();
		selectorCombo.setSelectedItem(o);
		actionBlocked = false;
	}

    @SuppressWarnings("unchecked")
    private void initComponents() {

        previousButton = new JButton();
        selectorCombo = new JComboBox();
        nextButton = new JButton();

        setLayout(new GridBagLayout());

        previousButton.setIcon(TangoIcon.get("actions/go-previous", 22));
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                previousButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        add(previousButton, gridBagConstraints);

        selectorCombo.setMinimumSize(new Dimension(100, 20));
        selectorCombo.setPreferredSize(new Dimension(100, 20));
        selectorCombo.setRenderer(new JPanelListCellRenderer());
        selectorCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectorComboActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        add(selectorCombo, gridBagConstraints);

        nextButton.setIcon(TangoIcon.get("actions/go-next", 22));
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        add(nextButton, gridBagConstraints);
    }

    /**
     * Steps toward the list head, which is downward in the combo. With reversed buttons this runs
     * for the next button.
     */
    private void selectPreviousEntry() {
        
        if(selectedIndex > 0) {
            selectedIndex--;
            actionBlocked = true;
            selectorCombo.setSelectedItem(list.get(selectedIndex));
            actionBlocked = false;
            selectionChanged();
        }        
    }
    
    
    private void selectNextEntry() {
        
        if(selectedIndex < list.size()-1) {
            selectedIndex++;
            actionBlocked = true;
            selectorCombo.setSelectedItem(list.get(selectedIndex));
            actionBlocked = false;
            selectionChanged();
        }
    }
    
    private void previousButtonActionPerformed(ActionEvent evt) {                                               

        if(reversedButton) {
            selectNextEntry();
        } else {
            selectPreviousEntry();
        }
    }                                              

    private void nextButtonActionPerformed(ActionEvent evt) {                                           

        if(reversedButton) {
            selectPreviousEntry();
        } else {
            selectNextEntry();
        }        
    }                                          

    private void selectorComboActionPerformed(ActionEvent evt) {                                              
        
       if(!actionBlocked) {
            selectedIndex = list.indexOf(selectorCombo.getSelectedItem());
            selectionChanged();
       }       
    }                                             

    /**
     * Called after every user-driven selection change, from the buttons or the combo. Subclasses
     * override it to react; the base does nothing.
     */
    public void selectionChanged() {
        
    }
}

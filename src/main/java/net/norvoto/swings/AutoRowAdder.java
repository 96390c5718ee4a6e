/*
 * Keeps an extra row at the bottom of a JTable whose model is a DefaultTableModel. Whenever an
 * event reports a change that ends at the last row, one row is appended. The new row is a copy of
 * defaultRow, or all nulls when none was given. The adder listens to the table for model swaps and
 * moves its model listener to the new model. Nothing is added until the model fires an event, so
 * an empty table stays empty.
 */
package net.norvoto.swings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class AutoRowAdder implements TableModelListener, PropertyChangeListener {

    private JTable table;
    /**
     * These are the values for each appended row. When null, each cell of the new row is null.
     */
    private Object[] defaultRow;
    
    public AutoRowAdder(JTable table) {
        this.table = table;
        table.addPropertyChangeListener(this);

        TableModel m = table.getModel();
        if (m != null) {
            m.addTableModelListener(this);
        }
    }

    public AutoRowAdder(JTable table, Object[] defaultRow) {
        this(table);
        this.defaultRow = defaultRow;
    }
    
    @Override
    public void tableChanged(TableModelEvent e) {

        if (table != null) {
            // With 5 rows, a change ending at row 4 adds a sixth row. A whole-table change reports
            // Integer.MAX_VALUE and adds nothing, and so does a deletion.
            int r = e.getLastRow();
            TableModel m = table.getModel();

            if (m != null
                    && r == m.getRowCount() - 1
                    && e.getType() != TableModelEvent.DELETE
                    && m instanceof DefaultTableModel) {
                // The listener is detached first because addRow fires an insert event for the new
                // last row. That event would otherwise trigger another add, and so on without end.
                table.getModel().removeTableModelListener(this);

                DefaultTableModel dm = (DefaultTableModel) m;
                if(defaultRow != null){
                    dm.addRow(defaultRow);
                }else{
                    // The row has one null cell for each column.
                    dm.addRow(new Object[dm.getColumnCount()]);
                }

                table.getModel().addTableModelListener(this);
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // JTable reports a setModel call as a property change named "model".
        if ("model".equals(evt.getPropertyName())) {

            if (evt.getOldValue() != null) {
                ((TableModel) evt.getOldValue()).removeTableModelListener(this);
            }
            TableModel m = table.getModel();
            if (m != null) {
                // Removing before adding keeps the listener from being registered twice on a model
                // it already listens to.
                m.removeTableModelListener(this);
                m.addTableModelListener(this);
            }
        }
    }
}

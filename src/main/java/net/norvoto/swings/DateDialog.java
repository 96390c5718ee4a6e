/*
 * Shows a modal dialog with a message, a DateChooser and OK and Cancel buttons, and reports
 * whether the user confirmed a date. The two button listeners set dateSelected and dispose the
 * dialog, and getSelectedDate reads the chooser's date only when OK was pressed. Callers give an
 * initial date with setSelectedDate before showing the dialog, and read the result after the modal
 * setVisible call returns.
 */
package net.norvoto.swings;

import icon.onebit.OnebitIcon;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * DateDialog osztály a javax.swing.JDialog osztály kiterjesztése.
 * és a net.norvoto.swings.DateChooser segítségével használható. 
 */
public class DateDialog extends JDialog {

    private JLabel messageLabel;
    private DateChooser dateChooser;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * Only the OK button sets this to true, so closing the window any other way leaves it false.
     */
    private boolean dateSelected;

    public DateDialog(Frame parent, String title, String message) {
        super(parent, title, true);
        // Document-modal: this blocks input only to windows under the same top-level ancestor, not
        // to every window of the application.
        setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        dateSelected = false;
        messageLabel = new JLabel(message);
        messageLabel.setHorizontalAlignment(SwingConstants.LEFT);
        dateChooser = new DateChooser();
        okButton = new JButton(SwingsBundle.getString("OK"));
        okButton.setIcon(OnebitIcon.get("onebit_34",32));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The flag is set before dispose, so the caller's code that runs once the modal
                // dialog closes already sees true.
                dateSelected = true;
                dispose();
            }
        });
        cancelButton = new JButton(SwingsBundle.getString("CANCEL"));
        cancelButton.setIcon(OnebitIcon.get("onebit_33",32));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dateSelected = false;
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        // Layout komponensek létrehozása és hozzáadása GridBagConstraints használatával
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(10, 10, 10, 10);

        // Üzenetjelző címke
        messageLabel = new JLabel(message);
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Grid: row 0 is the message across both columns, row 1 the chooser, and row 2 has OK in
        // column 0 and Cancel in column 1.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(messageLabel, gbc);

        // DateChooser komponens
        dateChooser = new DateChooser();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        add(dateChooser, gbc);

        // OK gomb
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(okButton, gbc);

        // Mégse gomb
        gbc.gridx = 1;
        gbc.gridy = 2;
        add(cancelButton, gbc);

        // Ablak beállítások
        setSize(300, 200);
        setLocationRelativeTo(parent);
    }

    public Date getSelectedDate() {
        // After Cancel or a closed window this is null, even if the chooser holds a date.
        return dateSelected ? dateChooser.getDate() : null;
    }

    public void setSelectedDate(Date date) {
        dateChooser.setDate(date);
    }

    public boolean isDateSelected() {
        return dateSelected;
    }
}

package net.norvoto.swings;

import icon.onebit.OnebitIcon;
import icon.tango.TangoIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * A timeSpinner szélességét setPreferredSize állítja be, a tábla görgethető
 * nézetének mérete pedig a tábla getPreferredSize() értéke.
 */


public class DateChooserDialog extends JDialog {
    /**
     * Undecorated modal calendar picker. The selected* fields hold the chosen date and time, and a
     * selectedDay of 0 means no date, in which case getDate() returns null. The combo boxes decide
     * which month the table shows.
     */
    private final Calendar calendar;//aktuális naptár nézet Y.M.D
    /**
     * Captured once at construction, so the border for today does not move if the dialog stays
     * open past midnight.
     */
    private final Calendar now; //jelen idő Y.M.D
    private final JTable table;// tábla
    private final JComboBox<Integer> yearComboBox;//év választó combobox
    private final JComboBox<String> monthComboBox;//hónap választó combobox
    private final DefaultTableModel model;//a tábla modellje
    private int selectedDay;//kiválasztott nap
    private int selectedMonth;//kiválasztott hónap
    private int selectedYear;//kiválasztott év
    private int selectedHour; //kiválasztott óra
    private int selectedMinute; //kiválasztott perc
    private final JSpinner timeSpinner; //a kiválasztott idő Spinnere
    private final DateCellRenderer cellRenderer; //Cellarenderelő osztály a tábla számaiknak
    private final Color darkOrange = Color.ORANGE.darker(); //sötét narancssárga
    private final JButton selectButton;//Dátum választó gomb
    private final Border actualBorder = BorderFactory.createLineBorder(Color.red, 2, true);//kerete a jelen nap számának

    public DateChooserDialog(Frame owner) { //konstruktor
        super(owner, "Dátumválasztó", true );//modális dialógus

        // setUndecorated only works while the dialog is not yet displayable, which is why it comes
        // before pack().
        super.setUndecorated(true); //keret nélküli dialógus

        calendar = Calendar.getInstance(); //aktuális naptár nézet Y.M.D
        now = Calendar.getInstance();//jelen idő Y.M.D

        setLayout(new BorderLayout());// fő keret elrendezése

        // Előző év gombja
        JButton prevYearButton = new JButton(TangoIcon.get("actions/1leftarrow", 16));
        prevYearButton.addActionListener(new ActionListener() { //kattintásesemény kezelése
            @Override
            public void actionPerformed(ActionEvent e) {
                // The year combo box is not editable, so stepping below 1900 or above 2100 leaves
                // the selection unchanged. A real change fires YearSelectedListener, which
                // rebuilds the table.
                yearComboBox.setSelectedItem((Integer) yearComboBox.getSelectedItem() - 1);
            }
        });

        // Következő év gombja
        JButton nextYearButton = new JButton(TangoIcon.get("actions/1rightarrow", 16));
        nextYearButton.addActionListener(new ActionListener() { //kattintásesemény kezelése
            @Override
            public void actionPerformed(ActionEvent e) {
                yearComboBox.setSelectedItem((Integer) yearComboBox.getSelectedItem() + 1);
            }
        });

        // Előző hónap gombja
        JButton prevMonthButton = new JButton(TangoIcon.get("actions/1leftarrow", 16));
        prevMonthButton.addActionListener(new ActionListener() { //kattintásesemény kezelése
            @Override
            public void actionPerformed(ActionEvent e) {//ha a hónap 0, azaz január akkor az előző év utolsó hónapját állítjuk be
                // January wraps to December of the previous year. The month change fires
                // MonthSelectedListener and then the year change fires YearSelectedListener, so
                // the table is rebuilt twice.
                if (monthComboBox.getSelectedIndex() == Calendar.JANUARY) {
                    monthComboBox.setSelectedIndex(Calendar.DECEMBER);
                    yearComboBox.setSelectedItem((Integer) yearComboBox.getSelectedItem() - 1);
                } else { //egyébként a sorban előzőt állítjuk be
                    monthComboBox.setSelectedIndex(monthComboBox.getSelectedIndex() - 1);
                }
            }
        });

        // Következő hónap gombja
        JButton nextMonthButton = new JButton(TangoIcon.get("actions/1rightarrow", 16));
        nextMonthButton.addActionListener(new ActionListener() { //kattintásesemény kezelése
            @Override
            public void actionPerformed(ActionEvent e) {//ha a hónap 11, azaz december akkor a következő év első hónapját állítjuk be
                // December wraps to January of the next year, again with one rebuild per combo
                // box.
                if (monthComboBox.getSelectedIndex() == Calendar.DECEMBER) {
                    monthComboBox.setSelectedIndex(Calendar.JANUARY);
                    yearComboBox.setSelectedItem((Integer) yearComboBox.getSelectedItem() + 1);
                } else { //egyébként a sorban következőt állítjuk be
                    monthComboBox.setSelectedIndex(monthComboBox.getSelectedIndex() + 1);
                }
            }
        });

        //Előző óra gombja
        JButton prevHourButton = new JButton(TangoIcon.get("actions/1leftarrow", 16));
        prevHourButton.addActionListener(new ActionListener() { //kattintásesemény kezelése
            @Override
            public void actionPerformed(ActionEvent e) {
                Calendar cal = Calendar.getInstance();//naptárobjektum létrehozása
                cal.setTime((Date) timeSpinner.getValue());//beállítjuk a spinneren lévő dátumra
                // Stepping past midnight also moves the spinner's date part. Only hour and minute
                // are read back in setSelected, so the day still comes from the table.
                cal.add(Calendar.HOUR_OF_DAY, -1);//eggyel visszaléptetjük az órákat
                timeSpinner.setValue(cal.getTime());// visszaírjuk a spinnerbe
            }
        });

        //Következő óra gombja
        JButton nextHourButton = new JButton(TangoIcon.get("actions/1rightarrow", 16));
        nextHourButton.addActionListener(new ActionListener() { //kattintásesemény kezelése
            @Override
            public void actionPerformed(ActionEvent e) {
                Calendar cal = Calendar.getInstance();//naptárobjektum létrehozása
                cal.setTime((Date) timeSpinner.getValue());//beállítjuk a spinneren lévő dátumra
                cal.add(Calendar.HOUR_OF_DAY, 1);//eggyel léptetjük az órákat
                timeSpinner.setValue(cal.getTime());// visszaírjuk a spinnerbe
            }
        });

        // Panel, amibe beletesszük a beviteli mezőket, a táblát és a gombokat
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout()); //border kirakja az egyes részeket az egyes oldalakra
        panel.setBorder(BorderFactory.createRaisedSoftBevelBorder()); //keret

        //Felső panel a beviteli mezőknek
        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5));

        //Év kiválasztó combooxnak az előkészítése
        yearComboBox = new JComboBox<>();
        // These 201 years are the only values the year combo box can select; setSelectedItem with
        // any other year leaves the selection unchanged.
        for (int i = 1900; i <= 2100; i++) {//1900 és 2100 közötti évek
            yearComboBox.addItem(i);
        }
        // Set before the listener is added on the next line, so no event fires while table and
        // model are still null.
        yearComboBox.setSelectedItem(calendar.get(Calendar.YEAR)); //jelen évre állítjuk be
        yearComboBox.addActionListener(new YearSelectedListener());//actionlistenerrel összehozása

        //Hónap választó combobox előkészítése
        Locale currentLocale = Locale.getDefault();
        DateFormatSymbols symbols = new DateFormatSymbols(currentLocale);
        String[] months = symbols.getMonths();
        String[] localizedMonths = new String[12];
        // getMonths() may hold more than 12 entries, so only the first 12 are copied, matching
        // Calendar.MONTH values 0 to 11.
        System.arraycopy(months, 0, localizedMonths, 0, 12);
        monthComboBox = new JComboBox<>(localizedMonths);
        // The index is used as Calendar.MONTH (0 = January). It is set before the listener is
        // added for the same reason as the year.
        monthComboBox.setSelectedIndex(calendar.get(Calendar.MONTH));//jelen hónapra állítjuk be
        monthComboBox.addActionListener(new MonthSelectedListener());//actionlistenerrel összehozás
        monthComboBox.setMaximumRowCount(localizedMonths.length);//max. megjelenített sorok

        //Idő választó spinner előkészítése
        SpinnerDateModel timeModel = new SpinnerDateModel();
        timeSpinner = new JSpinner(timeModel);//spinner a kiválasztott időnek
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT); //időformátum
        // toPattern() exists only on SimpleDateFormat, hence the cast. The spinner then edits in
        // the locale's short time pattern.
        JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(timeSpinner, ((SimpleDateFormat) timeFormat).toPattern());//egyéni szerkesztő
        timeEditor.getTextField().setHorizontalAlignment(JTextField.CENTER); //középre illesztve
        timeSpinner.setEditor(timeEditor); //hozzáadjuk a spinnerhez
        // Width follows the font: a 12 pt font gives 12*5+30 = 90 px. The height stays the
        // spinner's own preferred height.
        timeSpinner.setPreferredSize(new Dimension((timeSpinner.getFont().getSize() * 5) + 30, timeSpinner.getPreferredSize().height));//szélesség a betűmérethez igazítva
        timeSpinner.setValue(new Date()); //kezdőérték: jelen idő

        /**
         * A felső panel GridBagLayout elrendezést kap
         */
        topPanel.setLayout(new GridBagLayout());
        //elrendezési feltételek
        GridBagConstraints gbc = new GridBagConstraints();

        //Év felirat
        gbc.fill = GridBagConstraints.HORIZONTAL; //kitölti a rendelkezésre álló helyet
        gbc.gridx = 0; // x oszlop
        gbc.gridy = 0; // y sor
        gbc.gridwidth = 1; //hány oszlopnyi széles
        gbc.insets = new Insets(5, 5,0,5); //üres helyek felül, balra, alul, jobbra
        gbc.weightx = 0;//szélesség aránya
        topPanel.add(new JLabel(SwingsBundle.getString("YEAR") + ":"), gbc); //felirat: Év:

        //év választó combobox
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(5, 0, 0,5);//üres hely: fentről 5, balról 0, alulról 0, jobbról 5
        topPanel.add(yearComboBox, gbc); //hozzáadás a panelhoz

        //Előző év gomb
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;//egy oszlop széles
        gbc.insets = new Insets(0, 0, 0,0);//üres hely: fentről 0, balról 0, alulról 0, jobbról 0
        gbc.weightx = 0.5;
        topPanel.add(prevYearButton, gbc);//hozzáadás

        //Következő év gomb
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.insets = new Insets(0,0,0,5);//üres hely: jobbról 5
        gbc.weightx = 0.5;
        topPanel.add(nextYearButton, gbc);//hozzáadás

        //Hónap választó felirat
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(5,5,0,5);
        gbc.weightx = 0.0;
        topPanel.add(new JLabel(SwingsBundle.getString("MONTH") + ":"), gbc); //felirat: Hónap:

        //Hónap választó combobox
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(5,0,0,5);
        gbc.weightx = 0.0;
        topPanel.add(monthComboBox, gbc);//hozzáadás

        //Előző hónap gomb
        gbc.gridx = 4; //a combobox alatti első oszlop
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,0,0,0);
        gbc.weightx = 0.5;
        topPanel.add(prevMonthButton, gbc);//hozzáadás

        //Következő hónap gomb
        gbc.gridx = 5; //a combobox alatti második oszlop
        gbc.gridy = 1;
        gbc.insets = new Insets(0,0,0,5);
        gbc.weightx = 0.5;
        topPanel.add(nextMonthButton, gbc);

        //Idő felirat
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(5,5,0,5);
        gbc.weightx = 0.0;
        topPanel.add(new JLabel(SwingsBundle.getString("TIME") + ":"), gbc);

        //Időt beállító spinner
        gbc.gridx = 7;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(5,0,0,5);
        gbc.weightx = 0.0;
        topPanel.add(timeSpinner, gbc);

        //Előző idő beállító gomb
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,0,0,0);
        gbc.weightx = 0.5;
        topPanel.add(prevHourButton, gbc);

        //Következő idő beállító gomb
        gbc.gridx = 8;
        gbc.gridy = 1;
        gbc.insets = new Insets(0,0,0,5);//5 helyet hagyok a szélén
        gbc.weightx = 0.5;
        topPanel.add(nextHourButton, gbc);

        //Fő panelban az előre kialakított GridBagLayout-os panel helye az északi rész

        panel.add(topPanel, BorderLayout.NORTH);

        //tábla létrehozása; a görgethető nézet mérete a tábla preferált mérete
        table = new JTable() {
            @Override
            public Dimension getPreferredScrollableViewportSize() {
                // Returning the whole preferred size makes the scroll pane fit all 6 week rows, so
                // pack() sizes the dialog around the full month without a scroll bar.
                return super.getPreferredSize();//a tábla teljes preferált mérete
            }
        };

        // Modell létrehozása a táblázathoz, nem szerkeszthető cellákkal
        model = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Cells must keep the Integer or null values written by updateCalendar, because
                // several methods cast them straight to int.
                return false;
            }
        };

        //modell beállítása a táblához
        table.setModel(model);
        // Only one day cell can be selected; setSelected reads it back through getSelectedRow and
        // getSelectedColumn.
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.addMouseListener(new DateMouseAdapter()); //egér eseményekhez

        cellRenderer = new DateCellRenderer();//cellarenderelő
        // DefaultTableModel reports Object.class for every column, so this renderer paints every
        // cell.
        table.setDefaultRenderer(Object.class, cellRenderer);//minden cellára ez a renderelő
        table.addMouseMotionListener(new DateMouseMotionAdapter());//egér mozgáshoz

        // A sorok magassága a tábla betűméretéhez igazodik, plusz 14
        table.setRowHeight(table.getFont().getSize() + 14);

        // Scroll panel létrehozása a táblának, ezt adjuk hozzá utána a fő panelhoz
        JScrollPane scrollPane = new JScrollPane(table);
        panel.add(scrollPane, BorderLayout.CENTER); //táblát a közepére

        // Alsó panel a fő panelbe, ebbe kerülnek a gombok
        JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5));

        // "Kiválasztott" gomb
        selectButton = new JButton(SwingsBundle.getString("SELECTED"));
        selectButton.setIcon(OnebitIcon.get("onebit_34",22));
        selectButton.addActionListener(e -> {
            setSelected();//a kiválasztott adatok átvétele a mezőkbe
            // Hiding a modal dialog returns from the caller's blocking setVisible(true); the
            // caller then reads getDate().
            setVisible(false);//dialógus elrejtése
        });
        southPanel.add(selectButton);

        // "Jelen" gomb
        JButton nowButton = new JButton(SwingsBundle.getString("ACTUAL"));
        nowButton.setIcon(OnebitIcon.get("onebit_28",22));
        nowButton.addActionListener(e -> {
            // setActual ignores the table, the spinner and the combo boxes and takes the current
            // clock time.
            setActual();//jelen dátum és idő kiválasztása
            setVisible(false); //dialógus elrejtése
        });
        southPanel.add(nowButton);

        // "Tiszta" gomb
        JButton clearButton = new JButton(SwingsBundle.getString("CLEAR"));
        clearButton.setIcon(OnebitIcon.get("onebit_33",22));
        clearButton.addActionListener(e -> {
            // Only the day is cleared; year, month and time stay as they were.
            setNull();//kiválasztás törlése
            setVisible(false);//dialógus elrejtése
        });
        southPanel.add(clearButton);

        panel.add(southPanel, BorderLayout.SOUTH);//gombok alulra

        add(panel, BorderLayout.CENTER);//a panel belerakása a keretbe

        // Alapértelmezett dátum beállítása
        setDate(new Date());
        updateCalendar();//naptárfrissítése 
        // Calls the pack() override below, which needs timeSpinner to be assigned already.
        pack();//méretezés

    }

    //Év választás kezelése listenerrel
    private class YearSelectedListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // selectedYear follows the combo box at once, which also keeps the today-border check
            // in isDateActual on the shown year.
            selectedYear = (Integer) yearComboBox.getSelectedItem();//új évértékét átadja 
            updateCalendar();//naptár új év szerint frissül
            reselectDay();//nap újrakijelölése
        }
    }
    //hónap választás kezelése listenerrel
    private class MonthSelectedListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // selectedMonth follows the combo box at once, as selectedYear does for the year.
            selectedMonth = monthComboBox.getSelectedIndex();//megkapja az új indexértéket
            updateCalendar();//naptárfrissítés
            reselectDay();//újra kiválasztódik a nap is
        }
    }

    /**
     * Highlights the same day number in a newly shown month. Does nothing when no date is set.
     */
    private void reselectDay() {//a kiválasztott nap újrakijelölése a táblában
        if(selectedDay == 0) {//ha nullaként állították be, nincsen mit beállítani
            return;//kilép az eljárás
        }
        //különben létező dátum, ezt meg kell jeleníteni
        int year = (Integer) yearComboBox.getSelectedItem();//év értéke
        int month = monthComboBox.getSelectedIndex();//hónap indexe a szám szerint
        // This moves the shared calendar to the 1st of the shown month; getDate later overwrites
        // these fields.
        calendar.set(year, month, 1); //hónapváltás miatt egyenesen elsőre állítja a dátumot
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); //ebben a hónapban a napok maximuma

        //nagyobb napértéket nem lehet beállítani, mint ahány nap a hónapban van
        if (selectedDay > daysInMonth) {
            // The clamp is permanent: a 31 chosen in January becomes 28 in a non-leap February and
            // stays 28 after moving on to March.
            selectedDay = daysInMonth;
        }

        // Kiválasztott nap keresése soronként, majd oszloponként
        for (int row = 0; row < model.getRowCount(); row++) {//a modell soraiban
            // Each day number appears once in the grid, so the first match is the only one.
            for (int col = 0; col < model.getColumnCount(); col++) {//a modell oszlopaiban
                //Ha a cellában a kiválasztott nap van
                if (model.getValueAt(row, col) != null && (int) model.getValueAt(row, col) == selectedDay) {
                    table.setRowSelectionInterval(row, row);//sorkijelölés beállítása
                    table.setColumnSelectionInterval(col, col);//oszlopkijelölés beállítása
                    return;
                }
            }
        }
    }

    //Kattintásra kiválasztás és bezárás
    private class DateMouseAdapter extends MouseAdapter {
        // Egy egéresemény: kattintás

        @Override
        public void mouseClicked(MouseEvent evt) {
            // The table updates its selection on the press before the click, so setSelected sees
            // the clicked cell. Any click closes the dialog. A click on an empty cell keeps the
            // previous day but still takes the spinner time.
            setSelected();//beállítja a kiválasztást
            setVisible(false); //az ablak eltűnik
        }
    }

    private void setNull() { //kiválasztás törlése; getDate() ekkor null
        // Dátum visszaállítása nullára
        selectedDay = 0;
    }

    /**
     * Uses the clock at call time, not the now field.
     */
    private void setActual() { //beállítja a jelen dátumot
        // A dátum beállítása a jelen dátumra
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DAY_OF_MONTH);

        selectedHour = c.get(Calendar.HOUR_OF_DAY);//óra beállítása
        selectedMinute = c.get(Calendar.MINUTE); //perc beállítása 
    }

    /**
     * Without a selected non-empty cell, the previous year, month and day stay. Hour and minute
     * are always taken from the spinner.
     */
    private void setSelected() {//ez konkrétan állítja be a visszaadott értékeket
        int row = table.getSelectedRow();//táblából kikeresi a sor indexét
        int col = table.getSelectedColumn(); //táblából kikeresi az oszlop indexét

        if (row != -1 && col != -1 && model.getValueAt(row, col) != null) {
            //kiválasztás érvényes
            selectedDay = (int) model.getValueAt(row, col);
            selectedMonth = monthComboBox.getSelectedIndex();//új hónapérték
            selectedYear = (int) yearComboBox.getSelectedItem();//új évérték
        }

        Date time = (Date) timeSpinner.getValue(); //kiválasztott idő a spinnerből
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(time);
        selectedHour = timeCalendar.get(Calendar.HOUR_OF_DAY); //óra beállítása
        selectedMinute = timeCalendar.get(Calendar.MINUTE); //perc beállítása
    }

    private class DateMouseMotionAdapter extends MouseMotionAdapter {//egér helyzetének ellenőrzése
        @Override
        public void mouseMoved(MouseEvent e) {
            // Ide jön az egéresemények kezelése
            int row = table.rowAtPoint(e.getPoint());//egér alatti sor
            int column = table.columnAtPoint(e.getPoint());//egér alatti oszlop

            // Kiválasztott sor/oszlop frissítése
            cellRenderer.setHoverCell(row, column);

            // Outside the table rowAtPoint and columnAtPoint return -1, and the renderer stores
            // that, so no cell is drawn as hovered.
            if (model.getValueAt(row, column) != null) {//ha létező helyen van, nem üres a kurzor helye

                table.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); //kezet állít be a kurzorhoz
            } else {
                table.setCursor(Cursor.getDefaultCursor()); //amúgy back to normal
            }

            // Tábla frissítése
            table.repaint();//újrarajzolás
        }
    }

    /**
     * One renderer instance paints every cell, so each call sets background and border itself;
     * otherwise the look of the last painted cell would carry over.
     */
    private class DateCellRenderer extends DefaultTableCellRenderer {
        private int hoverRow = -1; //egér sora
        private int hoverColumn = -1; // egér oszlopa

        public DateCellRenderer() {
            setFont(getFont().deriveFont(Font.BOLD));//bold betűvel haladjunk
            setHorizontalAlignment(JLabel.CENTER);//középre igazítás
        }

        public void setHoverCell(int row, int column) { //egér alatti cella beállítása
            hoverRow = row;
            hoverColumn = column;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);//visszaadandó label a sorból

            if (value != null) {
                boolean dateSelected = isDateSelected(row, column);

                if (row == hoverRow && column == hoverColumn) {
                    // Egér alatt: kiválasztott dátumnál sötét narancs, egyébként világosszürke szín
                    c.setBackground(dateSelected ? darkOrange : Color.lightGray);
                } else if (dateSelected) {
                    // Egyéb esetben a dátum kiválasztása narancssárga szín
                    c.setBackground(Color.ORANGE);
                } else {
                    // Normál háttérszín
                    c.setBackground(Color.WHITE);
                }
            } else {
                // Normál háttérszín üres cellára
                c.setBackground(Color.WHITE);
            }

            // Szöveg színe
            c.setForeground(Color.black);

            // A mai nap keretezése
            if (isDateActual(row, column)) {
                c.setBorder(actualBorder);
            } else {
                c.setBorder(null);
            }
            return c;
        }
    }

    //méretezés a betűmérethez igazítva
    @Override
    public void pack() {
        // super.pack() supplies the preferred height, and the width is then replaced: 400 px at a
        // 12 pt font plus 25 px per extra point, for example 14 pt gives 450 px and 10 pt gives
        // 350 px.
        super.pack();
        //a Dialógus szélességét a timeSpinner betűmérete szerint állítja be
        setSize(new Dimension(400+(timeSpinner.getFont().getSize() - 12) *25, this.getPreferredSize().height));
    }

    /**
     * A null date clears the choice (selectedDay 0) but leaves the calendar, the shown month and
     * the spinner as they are. selectedDay is set before the combo boxes change, so their
     * listeners reselect the new day, and set again after them, as a shorter month shown on the
     * way may have clamped it.
     */
    public void setDate(Date date) { //beállítja a dátumot

        if (date != null) {
            calendar.setTime(date); //aktuális naptár dátumát állítja be a kiválasztottra
        }

        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = (date == null ? 0 : calendar.get(Calendar.DAY_OF_MONTH));
        final int day = selectedDay;
        // Combo box events fire only on an actual change; the updateCalendar call at the end
        // covers the case where neither changes.
        yearComboBox.setSelectedItem(selectedYear);
        monthComboBox.setSelectedIndex(selectedMonth);
        selectedDay = day;

        // For a null date these come from whatever the shared calendar last held.
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);//óra beállítása
        selectedMinute = calendar.get(Calendar.MINUTE); //perc beállítása

        if (date != null) {
            timeSpinner.setValue(date);
        }

        updateCalendar();
    }

    //ellenőrzi, hogy a táblázat adott cellája a kiválasztott dátumot jelöli-e
    private boolean isDateSelected(int row, int column) {

        //ellenőrzés, hogy a cella nem üres-e

        if (model.getValueAt(row, column) != null) {
            //Érték lekérdezése
            int day = (int) model.getValueAt(row, column);

            //összehasonlítás a kiválasztott értékkel és a megjelenített hónappal, évvel
            return day == selectedDay
                    && monthComboBox.getSelectedIndex() == selectedMonth
                    && yearComboBox.getSelectedItem().equals(selectedYear);
        }
        return false;
    }

    //ellenőrzi, hogy a táblázat adott oszlopában és sorában a nap aktuális-e
    private boolean isDateActual(int row, int column) {
        //Érték lekérdezése
        if (model.getValueAt(row, column) != null) {

            // Today is marked only in the month and year shown in the combo boxes.
            int day = (int) model.getValueAt(row, column);

            //összehasonlítás a mai nappal
            return now.get(Calendar.DAY_OF_MONTH) == day
                    && now.get(Calendar.MONTH) == monthComboBox.getSelectedIndex()
                    && yearComboBox.getSelectedItem().equals(now.get(Calendar.YEAR));
        }
        return false;
    }

    /**
     * Rebuilds the 6-row grid for the month and year shown in the combo boxes.
     */
    private void updateCalendar() {//naptár frissítése
        int year = (int) yearComboBox.getSelectedItem();//év a combobox szerint
        int month = monthComboBox.getSelectedIndex();//hónap a combobox indexe szerint
        // Only the date moves to the 1st; the time fields of the shared calendar are left
        // unchanged.
        calendar.set(year, month, 1); //a hónap első napja

        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDayOfWeek = calendar.getFirstDayOfWeek();//Melyik nap az: vasár- vagy hétfő
        int firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);//aktuális hónap első napja

        //eltolás beállítása
        int offset = firstDayOfMonth - firstDayOfWeek;
        //negatív eltolás esetén egy héttel arrébb
        if (offset < 0) {
            // Example: a week starting on Monday (2) and a month starting on Sunday (1) give -1,
            // then 6, so day 1 lands in the last column.
            offset += 7;
        }

        //sorok törlése, 7 oszlop
        model.setRowCount(0);
        model.setColumnCount(7);
        //beállítja a hét napjainak neveit
        String[] headers = getWeekDayNames();
        // The header order must match the offset above; both use the default locale's first day of
        // the week.
        model.setColumnIdentifiers(headers);

        //napok beállítása a táblázathoz, 6 hét
        Object[] row = new Object[7];
        // count starts at or below 1, for example an offset of 6 gives -5, so the first six cells
        // stay empty.
        int count = 1 - offset;

        // 6 rows of 7 give 42 cells, enough for the largest case of offset 6 plus 31 days, which
        // needs 37 cells.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {

                if (count > 0 && count <= daysInMonth) {
                    //a hónap napja
                    row[j] = count;
                } else {
                    //üres
                    row[j] = null;
                }
                count++;
            }
            model.addRow(row);
        }
    }

    private String[] getWeekDayNames() { //hét napjainak lekérése a nyelvkészlet szerint
        Locale currentLocale = Locale.getDefault();
        DateFormatSymbols symbols = new DateFormatSymbols(currentLocale);
        String[] weekDays = symbols.getShortWeekdays();

        //a hét első napja a nyelvkészlet szerint
        int firstDayOfWeek = Calendar.getInstance(currentLocale).getFirstDayOfWeek();

        //napnevek a hét első napjától kezdve
        String[] orderedWeekDays = new String[7];
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed by Calendar.SUNDAY (1) to SATURDAY (7). With Monday (2)
            // first, i=0 gives index 2 and i=6 gives (2-1+6)%7+1 = 1, Sunday.
            orderedWeekDays[i] = weekDays[(firstDayOfWeek - 1 + i) % 7 + 1];
        }
        return orderedWeekDays;
    }

    /**
     * Writes the choice into the shared calendar. Seconds and milliseconds keep whatever that
     * calendar held. Returns null only when selectedDay is 0.
     */
    public Date getDate() {//kiválasztott dátum, vagy null
        if (selectedDay == 0) {
            return null;
        }
        // Calendar applies the set fields together at getTime(), so setting them one by one does
        // not pass through an invalid date.
        calendar.set(Calendar.YEAR, selectedYear); //kiválasztott év
        calendar.set(Calendar.MONTH, selectedMonth); //kiválasztott hó
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay); //kiválasztott nap

        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);//kiválasztott óra
        calendar.set(Calendar.MINUTE, selectedMinute);//kiválasztott perc

        return calendar.getTime();
    }


    /**
     * The dialog is modal, so setVisible(true) blocks and getDate() is read only after the dialog
     * is hidden.
     */
    public static void main(String[] args) {
        // Kipróbáláshoz egyszerű tesztprogram
        DateChooserDialog dialog = new DateChooserDialog(null);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);

        Date selectedDate = dialog.getDate();
        if (selectedDate != null) {
            System.out.println("Kiválasztott dátum: " + selectedDate);
        } else {
            System.out.println("Nincs kiválasztott dátum.");
        }

        // Without this the Swing event thread would keep the JVM running.
        System.exit(0);
    }
}

/*
 * Swing panel that edits a phone card setup: the order of four tone entries in a list and a format
 * chosen in a combo box. The up and down buttons change the order by rebuilding the list model
 * around the selected entry. getConfigString turns the state into a digit string, and
 * setConfigString restores it. After construction, only the four ToneItem fields are put into the
 * list, so each id stays tied to its label across reordering and reloading. The button and
 * selection listeners call back into the package-private handlers.
 */
package SyriNia.Panels;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import STAM.HelpSetter;

public class PhoneCardConfigPanel extends JPanel {
  //<editor-fold defaultstate="collapsed" desc="Fields">
    private ToneItem tone1400Entry = new ToneItem(this, 1, "1400Hz");
    private ToneItem tone2300Entry = new ToneItem(this, 2, "2300Hz");
    private ToneItem toneDtmfEntry = new ToneItem(this, 3, "DTMF");
    private ToneItem toneSiaEntry = new ToneItem(this, 4, "SIA");
   //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Methods">
    private void resetList() {
        // Builds a fresh model in the default order 1400Hz, 2300Hz, DTMF, SIA. It replaces the
        // string model set in initComponents, so getConfigString can cast each element to
        // ToneItem.
        DefaultListModel dlm = new DefaultListModel();
        dlm.addElement(tone1400Entry);
        dlm.addElement(tone2300Entry);
        dlm.addElement(toneDtmfEntry);
        dlm.addElement(toneSiaEntry);
        toneList.setModel(dlm);
        formatCombo.setSelectedIndex(0);
    }
    /**
     * Moves the selected entry by direction places. It copies every other entry into a new model
     * and inserts the selected one at index + direction. A move past either end becomes a move of
     * zero, so the entry stays where it is.
     */
    private void moveSelected(int direction) {
        //Uzyskanie dostępu do obecnej listy oraz zaznaczonej pozycji
        DefaultListModel state = (DefaultListModel)toneList.getModel();
        int index = toneList.getSelectedIndex();
        //Brak zaznaczenia - nie ma czego przesuwać
        if (index < 0) return;
        if (index + direction < 0) direction = 0;
        // For example, with four entries and index 3, a direction of +1 gives 4, which is out of
        // range, so direction becomes 0.
        if (index + direction >= state.size()) direction = 0;
        //Wykonywanie transferu elementów listy
        DefaultListModel state2 = new DefaultListModel();
        // Example: with order A B C D and B selected (index 1) moving up, the copy is A C D, and
        // inserting B at 0 gives B A C D.
        for (int i = 0; i < state.size(); i++) {
            if (i != index) state2.addElement(state.get(i));
        }
        //Wstawienie elemntu na nową pozycję
        state2.add(index + direction, state.get(index));
        //Zastąpienie obecnej listy nową
        toneList.setModel(state2);
        // Reselecting keeps the moved entry highlighted, so repeated clicks keep moving it.
        toneList.setSelectedIndex(index + direction);
    }
   //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Constructors">
    public PhoneCardConfigPanel() {
        // initComponents must run first, because resetList uses the list and combo that it
        // creates.
        initComponents();
        HelpSetter.setHelpId(this, "config.server.cards.phone");
        resetList();
    }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Accessors">
    /**
     * Zwraca ciąg znaków parametryzujący obecny obiekt
     */
    public String getConfigString() {
        // Each list entry adds its id digit in list order, then the format index follows. For
        // example, the default order with format 0 gives 12340. The list size decides how many
        // tone digits come first.
        DefaultListModel dlm = (DefaultListModel)toneList.getModel();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < dlm.size(); i++) {
            result.append(Integer.toString(((ToneItem)dlm.get(i)).id));
        }
        result.append(Integer.toString(formatCombo.getSelectedIndex()));
        return result.toString();
    }
    /**
     * Komponuje konfigurację na bazie podanego w argumencie łańcucha znaków
     * zawierającego parametry karty telefonicznej.
     */
    public void setConfigString(String data) {
        DefaultListModel dlm = new DefaultListModel();

        try {
            int c;
            // The first four characters are read as tone ids. Digits outside 1 to 4 are skipped,
            // so the list can hold fewer than four entries, and a repeated digit adds the same
            // entry twice. A null or too short string, or a non-digit, throws and falls back to
            // resetList.
            for (int i = 0; i < 4;i++) {
                c = Integer.parseInt(data.substring(i, i+1));
                switch (c) {
                    case 1: dlm.addElement(tone1400Entry); break;
                    case 2: dlm.addElement(tone2300Entry); break;
                    case 3: dlm.addElement(toneDtmfEntry); break;
                    case 4: dlm.addElement(toneSiaEntry); break;
                }
            }
            // The fifth character is the format index. A value of 3 to 9 is outside the three
            // combo entries, so setSelectedIndex throws and the catch ends in resetList.
            c = Integer.parseInt(data.substring(4, 5));
            toneList.setModel(dlm);
            formatCombo.setSelectedIndex(c);
        }
        catch (Exception e) {
            resetList();
        }
    }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="GUI Builder" defaultstate="collapsed">
    private void initComponents() {
        listScroll = new JScrollPane();
        toneList = new JList();
        formatCombo = new JComboBox();
        buttonPanel = new JPanel();
        moveUpButton = new JButton();
        moveDownButton = new JButton();
        // Temporary string model; the constructor's resetList replaces it with ToneItem entries.
        toneList.setModel(new ToneListModel(this));
        // Single selection matches moveSelected, which moves only the one selected index.
        toneList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        toneList.addListSelectionListener(new ToneSelectionListener(this));
        listScroll.setViewportView(toneList);
        formatCombo.setModel(new DefaultComboBoxModel(new String[] { "FSK BELL 202", "FSK V23", "DTMF" }));
        buttonPanel.setLayout(new GridLayout(2, 0));
        moveUpButton.setIcon(new ImageIcon(getClass().getResource("/Icony/moveUp.png")));
        // Both move buttons stay disabled until the selection listener reports a change.
        moveUpButton.setEnabled(false);
        moveUpButton.addActionListener(new MoveUpListener(this));
        buttonPanel.add(moveUpButton);
        moveDownButton.setIcon(new ImageIcon(getClass().getResource("/Icony/moveDown.png")));
        moveDownButton.setEnabled(false);
        moveDownButton.addActionListener(new MoveDownListener(this));
        buttonPanel.add(moveDownButton);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(formatCombo,
                        GroupLayout.Alignment.LEADING, 0, 176, Short.MAX_VALUE)
                .addComponent(listScroll,
                        GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE))
                .addGap(5, 5, 5)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(buttonPanel,
                        GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(listScroll,
                        GroupLayout.Alignment.TRAILING, 0, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formatCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
    }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Handlers">
    void updateMoveButtons(ListSelectionEvent event) {
        // The buttons follow getFirstIndex, the first row whose selection state changed.
        // moveSelected itself returns early when nothing is selected.
        boolean active = event.getFirstIndex() != -1;
        moveUpButton.setEnabled(active);
        moveDownButton.setEnabled(active);
    }
    void onMoveUp(ActionEvent event) {
        // Up means a lower index; the first entry stays put.
        moveSelected(-1);
    }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Declaration of Variables">
    private JButton moveDownButton;
    private JButton moveUpButton;
    private JComboBox formatCombo;
    private JList toneList;
    private JPanel buttonPanel;
    private JScrollPane listScroll;
  //</editor-fold>

    final void onMoveDown(ActionEvent event) {
        // Down means a higher index; the last entry stays put.
        moveSelected(1);
    }
}

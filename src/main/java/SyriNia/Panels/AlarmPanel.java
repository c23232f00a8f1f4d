/*
 * Specializes StationEditPanel for one pair of actions, codes 1 and 4, shown on tabs 0 and 1 with
 * translated titles and mnemonics Q and W. The clear and save buttons inherited from the base
 * panel reach onClearActions and onSaveActions through the package's listener classes and the
 * static forward methods, and each handler applies to 1 first, then 4. Loading by abonent or by
 * ident passes the same pair to the base class.
 */
package SyriNia.Panels;

import STAM.Dokument;
import STAM.model.ZoneDef;

import app.config.Messages;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class AlarmPanel
extends StationEditPanel {
    public AlarmPanel(Dokument document, ZoneDef controller) {
        super(document, controller);
        // Editing is always enabled here, unlike TimeRangePanel, which follows the document's
        // setting.
        this.setEditable(true);
        this.initComponents();
        this.createRecordList();
        this.localizeButtons();
    }

    public void buildAction(int identifier) {
        super.loadActionsForAbonent(identifier, 1, 4);
    }

    public void showFaultStatus(int identifier) {
        super.loadActionsByIdent(identifier, 1, 4);
    }

    void onClearActions(java.awt.event.ActionEvent evt) {
        this.deleteAction(1);
        this.deleteAction(4);
    }

    void onSaveActions(java.awt.event.ActionEvent evt) {
        this.saveAction(1);
        this.saveAction(4);
    }

    private void initComponents() {
        this.clearButton.addActionListener(new AlarmClearListener(this));
        this.saveButton.addActionListener(new AlarmFaultListener(this));
    }

    private void createRecordList() {
        this.tabs.setTitleAt(0, Messages.translateScoped("panel_dzialania", "alarmy"));
        this.tabs.setTitleAt(1, Messages.translateScoped("panel_dzialania", "awarie"));
    }

    private void localizeButtons() {
        this.tabs.setMnemonicAt(0, KeyEvent.VK_Q);
        this.tabs.setMnemonicAt(1, KeyEvent.VK_W);
    }

    // Entry points for the listener classes in this package.
    static void forwardClear(AlarmPanel panel, ActionEvent evt) {
        panel.onClearActions(evt);
    }

    static void forwardSave(AlarmPanel panel, ActionEvent evt) {
        panel.onSaveActions(evt);
    }
}

/*
 * Specializes StationEditPanel for actions 10 and 11, shown on two tabs with translated titles and
 * mnemonics Z and X, with editing allowed only when the document is editable. The clear and save
 * buttons reach onClearActions and onSaveActions through TimeRangeFirstListener,
 * TimeRangeSecondListener and the static forward methods. As a ResultHandler it acts on two cases:
 * strings from source 1 become a new record, and flag source 100 reloads the fields; each handle
 * method returns whether it handled the call.
 */
package SyriNia.Panels;

import STAM.Dokument;
import STAM.ResultHandler;
import STAM.model.ZoneDef;

import app.config.Messages;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

public class TimeRangePanel
extends StationEditPanel
implements ResultHandler {
    private static final int DEFAULT_MODE = 1;

    public TimeRangePanel(Dokument document, ZoneDef controller) {
        super(document, controller);
        // Unlike AlarmPanel, which always allows editing, this follows the document's current
        // setting.
        final boolean allowEdit = document.isEditable();
        this.setEditable(allowEdit);
        this.initComponents();
        this.createRecordList();
        this.localizeButtons();
    }

    /**
     * Loading, clearing and saving all use the same pair, 10 and 11, so a tab's contents and its
     * save target stay matched.
     */
    public void buildAction(int identifier) {
        super.loadActionsForAbonent(identifier, 10, 11);
    }

    public void showSecondTimeRange(int identifier) {
        super.loadActionsByIdent(identifier, 10, 11);
    }

    void onClearActions(java.awt.event.ActionEvent evt) {
        this.deleteAction(10);
        this.deleteAction(11);
    }

    void onSaveActions(java.awt.event.ActionEvent evt) {
        this.saveAction(10);
        this.saveAction(11);
    }

    private void initComponents() {
        this.clearButton.addActionListener(new TimeRangeFirstListener(this));
        this.saveButton.addActionListener(new TimeRangeSecondListener(this));
    }

    private void createRecordList() {
        this.tabs.setTitleAt(0, Messages.translateScoped("tab_czas", "bz"));
        this.tabs.setTitleAt(1, Messages.translateScoped("tab_czas", "bw"));
    }

    private void localizeButtons() {
        this.tabs.setMnemonicAt(0, KeyEvent.VK_Z);
        this.tabs.setMnemonicAt(1, KeyEvent.VK_X);
    }

    @Override
    public boolean handleStrings(int src, String[] text) {
        boolean handled = true;
        switch (src) {
            case 1: {
                this.addRecord(text);
                break;
            }
            default: {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public boolean handleBytes(int src, byte[] bytes, Object attachment) {
        boolean handled = false;
        return handled;
    }

    @Override
    public boolean handleVector(int src, Vector val) {
        boolean handled = false;
        return handled;
    }

    @Override
    public boolean handleFlag(int src, boolean val) {
        boolean handled = true;
        switch (src) {
            case 100: {
                this.reloadFields();
                break;
            }
            default: {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public boolean handleObjects(int src, Object[] objects) {
        boolean handled = false;
        boolean value = true;
        switch (src) {
            default: 
        }
        return handled;
    }

    // Entry points for the listener classes in this package.
    static void forwardClear(TimeRangePanel panel, ActionEvent evt) {
        panel.onClearActions(evt);
    }

    static void forwardSave(TimeRangePanel panel, ActionEvent evt) {
        panel.onSaveActions(evt);
    }
}

/*
 * Port configuration dialog. Once the user confirms, it stores the new port in the owner's
 * settings, sends the configuration, shows a restart request, reloads the configuration and
 * closes.
 */
package SyriNia.Options;

import STAM.AppContext;
import STAM.DbRequest;

import SyriNia.Messages;

import SOLVANO.PortConfigDialog;

import java.awt.Window;
import java.util.ResourceBundle;

class PortTestDialog extends PortConfigDialog {

    final AlarmReceiverPanel owner;
    PortTestDialog(AlarmReceiverPanel owner, Window owWnd, int port) {
        super(owWnd, port);
        this.owner = owner;
        // Shown last, after owner is assigned, because applyPort depends on owner.
        setVisible(true);
    }


    /**
     * Wyświetlanie komunikatów
     */
    @Override
    public void applyPort() {

        // Only a result of 0 continues. Any other answer leaves the dialog open and changes
        // nothing.
        int odp = Messages.showMessage(this, ResourceBundle.getBundle("resources/Bundle").getString("Test_portu_TCP_IP"), STAM.Messages.getBundle().getString("Poprawny_numer_portu"), 13);
        if (odp == 0) {
            // setIntValue stores the port as the record's name text, which parseValue later reads
            // back as a number.
            owner.settings.setIntValue(getPort());
            owner.sendConfig();
            DbRequest req = new DbRequest();
            req.setRequestType(22);
            req.setArgs("PORT", "RESTART_VAV");
            AppContext.showDialogIn(req, this);
            // The configuration is requested again after the restart request, so the panel shows
            // what the server now holds.
            owner.requestConfig();
            close();
        }
    }
}

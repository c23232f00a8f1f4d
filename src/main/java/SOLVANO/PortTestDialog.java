/*
 * Port dialog that acts once the user confirms. It stores the new port on the frame document's
 * server and shows the updated address. It then sends a type-3 request with the port update SQL
 * and a type-22 request with "PORT" and "RESTART_CLIENT", and closes.
 */
package SOLVANO;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.Server;
import SyriNia.Messages;
import app.db.ConfigDao;

class PortTestDialog extends PortConfigDialog
{
	final ConfigFrame owner;


    PortTestDialog(final ConfigFrame owner, java.awt.Window parent, int port)
    {
        super(parent, port);
        this.owner = owner;
        // The dialog shows itself from the constructor, so creating it is enough to display it.
        setVisible(true);
    }

    @Override
    public void applyPort()
    {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");

        int exit = Messages.showMessage(this,
                bundle.getString("Test_portu_TCP_IP"),
                STAM.Messages.getBundle().getString("Poprawny_numer_portu"),
                13);

        // Only OK continues; any other answer leaves the port unchanged and the dialog open.
        if (exit == JOptionPane.OK_OPTION)
        {
            // Zapis nowego numeru portu w dokumencie
            int port = getPort();

            Server server = owner.document.getServer();
            server.setPort(port);

            owner.showConnectionInfo(server.getIp(), server.getPort());

            String sql = ConfigDao.updatePort(port);
            DbRequest req = new DbRequest();
            req.setRequestType(3);
            req.setArgs(new Object[]{sql});
            AppContext.showDialogIn(req, this);

            DbRequest r = new DbRequest();
            r.setRequestType(22);
            r.setArgs("PORT", "RESTART_CLIENT");
            AppContext.showDialogIn(r, this);
            
            close();
        }
    }
}

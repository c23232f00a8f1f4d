/*
 * Thread body that deletes the card serial stored for the host and sends the server a test command
 * for that host. It then has the owning ConfigFrame reset its defaults, reload servers and reload
 * cards, in that order.
 */
package SOLVANO;

import app.db.ConfigDao;
import app.db.ServerCommandClient;

class ConnectWorker extends Thread
{
    final String host;


    ConnectWorker(final ConfigFrame owner, final String host)
    {
        super();
        this.owner = owner;
        this.host = host;
    }
    final ConfigFrame owner;


    @Override
    public void run()
    {
        ConfigDao dao = new ConfigDao();
        dao.deleteCardSerial(host);

        ServerCommandClient connection = new ServerCommandClient();
        connection.sendTestCommand(host);

        owner.initDefaults();
        owner.reloadServers();
        owner.loadCards();
    }
}

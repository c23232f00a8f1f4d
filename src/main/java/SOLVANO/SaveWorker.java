/*
 * Thread body that sends the server a rest command, then has the owning ConfigFrame reload servers
 * and cards; unlike ConnectWorker, it does not reset defaults.
 */
package SOLVANO;

import app.db.ServerCommandClient;

class SaveWorker extends Thread
{
	final ConfigFrame owner;



    SaveWorker(final ConfigFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ServerCommandClient connection = new ServerCommandClient();
        connection.sendRestCommand();

        owner.reloadServers();
        owner.loadCards();
    }
}

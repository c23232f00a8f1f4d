/*
 * Runs a message display on a separate thread, reporting that the request's listener id has no
 * INTERNAL method.
 */
package STAM;

import SyriNia.Messages;

class InternalMethodErrorThread extends Thread
{
    final DbRequest request;
    final KlientThread thread;

    InternalMethodErrorThread(KlientThread thread, DbRequest request)
    {
        this.thread = thread;
        this.request = request;
    }

    public void run()
    {
        Messages.showMessage(null, "Błąd", String.format("Brak metody INTERNAL: %d", request.getListenerId()), 10);
    }
}

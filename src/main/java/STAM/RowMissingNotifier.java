/*
 * Thread that shows and then logs a message naming the request's listenerId.
 * DbRequest.notifyColumns starts it when handleStrings returns false, so the message display runs
 * on a thread other than the caller's.
 */
package STAM;

import SyriNia.Messages;

class RowMissingNotifier extends Thread {

   final DbRequest request;

    RowMissingNotifier(DbRequest r) {
        this.request = r;
    }

    @Override
    public void run() {
         Messages.showMessage(null, "B\u0142\u0105d",
                        String.format("Brak metody create V: %d", request.listenerId), 10);
         Messages.logMessage("B\u0142\u0105d",
                        String.format("Brak metody create V: %d", request.listenerId), 12, null);
      }
    
}

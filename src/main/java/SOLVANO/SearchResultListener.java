/*
 * Receives property-change notifications from the search worker and updates the search dialog. The
 * "start" and "stop" properties drive the busy indicator animation. "finished" carries the
 * subscriber collection that rebuilds the list. It writes straight into the dialog's
 * package-visible busyIndicator, subscriberModel and subscriberList fields.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.DefaultListModel;

import STAM.ComboItem;
import STAM.model.Subscriber;

class SearchResultListener
    implements PropertyChangeListener {
    final SubscriberSearchDialog owner;

    SearchResultListener(SubscriberSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("start")) {
            owner.busyIndicator.startAnimation();
        } else if (e.getPropertyName().equals("stop")) {
            owner.busyIndicator.stopAnimation();
        } else if (e.getPropertyName().equals("finished")) {
            Collection<Subscriber> list = (Collection<Subscriber>)e.getNewValue();

            // A fresh model replaces the old one, so a null result leaves an empty list rather
            // than stale entries.
            owner.subscriberModel = new DefaultListModel();

            if (list != null) {
                for (Subscriber subscriber : list) {
                    String s = String.format("<html><b>%d.</b> %s</html>", subscriber.getAbonentNumber(), subscriber.getName());

                    owner.subscriberModel.addElement(new ComboItem(subscriber.getAbonentId(), s, subscriber));
                }
            }

            owner.subscriberList.setModel(owner.subscriberModel);
        }
    }
}

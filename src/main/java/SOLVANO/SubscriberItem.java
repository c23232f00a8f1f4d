package SOLVANO;

import Html.HtmlTable;
import Html.Tag;

import STAM.model.ScheduledAction;
import STAM.model.Subscriber;

/**
 * Klasa reprezentująca abonenta zablokowanego w bloczce.
 */
class SubscriberItem {
    // Serwis blokady
    private ScheduledAction service;
    // Obiekt (abonent) zablokowany w bloczce
    private Subscriber subscriber;

    /**
     * Konstruktor.
     * @param subscriber zablokowany obiekt (abonent)
     * @param service serwis blokady
     */
    public SubscriberItem(SubscriberListDialog owner, Subscriber subscriber, ScheduledAction service) {
        this.owner = owner;
        this.service = service;
        this.subscriber = subscriber;
    }

    /**
     * Zwraca serwis blokady.
     * @return serwis blokady
     */
    public ScheduledAction getService() {
        return service;
    }

    /**
     * Ustawia serwis blokady.
     * @param service serwis blokady
     */
    public void setService(ScheduledAction service) {
        this.service = service;
    }

    /**
     * Metoda zwraca tekst z informacją dotyczącą zablokowanego abonenta.
     * @return tekst z informacją o abonencie i serwisie blokady
     */
    @Override
    public String toString() {
        // Renders two table rows for the JList label: "id. name" paired with "b", then the
        // schedule text paired with "i".
        final HtmlTable table = new HtmlTable();
        // Uses getAbonentId. For id 12 and name Alpha the cell text is "12. Alpha".
        final Tag name = table.createCell(new String[] { String.format("%d. %s", subscriber.getAbonentId(), subscriber.getName()), "b" });
        final Tag desc = table.createCell(new String[] { service.getSchedule().toString(), "i" });

        table.addRow(new Tag[] { name });
        table.addRow(new Tag[] { desc });

        return table.toString();
    }

    final SubscriberListDialog owner;
}

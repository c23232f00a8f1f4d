/*
 * Focus listener that passes each focus-gained and focus-lost event unchanged to the matching
 * handler of the TableCell it was built with.
 */
package SyriNia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Prześlij FocusEvent do TableCell
 */
class FocusForwarder extends FocusAdapter {
    final TableCell cell;

    FocusForwarder(TableCell tablecell) {
        cell = tablecell;
    }

    @Override
    public void focusGained(FocusEvent e) {
        cell.onFocusGained(e);
    }

    @Override
    public void focusLost(FocusEvent e) {
        cell.onFocusLost(e);
    }

}

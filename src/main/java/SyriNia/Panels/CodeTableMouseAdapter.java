/*
 * On each mouse release over the codes table, refills the owning panel's form from the row now
 * selected.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CodeTableMouseAdapter extends MouseAdapter {
    final UserCodeCidPanel owner;

    CodeTableMouseAdapter(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        this.owner.showSelected();
    }
}

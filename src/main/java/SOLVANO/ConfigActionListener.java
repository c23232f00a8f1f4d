/*
 * Forwards each action event it receives, unchanged, to the owning CommentsPanel's onBrowseClicked
 * method; it holds no state of its own.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigActionListener implements ActionListener {
    final CommentsPanel owner;

    ConfigActionListener(CommentsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.onBrowseClicked(actionevent);
    }
}

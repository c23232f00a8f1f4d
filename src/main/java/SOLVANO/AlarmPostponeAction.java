/*
 * Binds this action to Escape, firing on key release. When triggered, it logs, records a first
 * reaction on the owning AlarmFrame, and then runs the frame's window-closing handling, with a
 * second log entry at the end.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.KeyStroke;

class AlarmPostponeAction extends BaseAction {
    final AlarmFrame owner;

    public AlarmPostponeAction(AlarmFrame q) {
        super(q, (ResourceBundle.getBundle("resources/Bundle").getString("Odloz")));
        owner = q;

        // The true argument makes the stroke fire on key release rather than on press.
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
        // The tooltip appends the shortcut text to the action name.
        putValue(Action.SHORT_DESCRIPTION, getName2() + " (Escape)");
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.log("Action Zamknij");
        // The reaction is recorded before handleWindowClosing runs, so it is in place whatever
        // closing does.
        owner.addFirstReaction();
        owner.handleWindowClosing();
        owner.log("Action Zamknij - koniec");
    }
}

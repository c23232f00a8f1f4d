/*
 * Ctrl+Backspace action that records the first reaction, sets the document's serveAllowed flag to
 * false and closes the alarm window.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

class SilenceAction extends BaseAction
{

    final AlarmFrame frame9;

    public SilenceAction(AlarmFrame alarmFrame)
    {
        // The name is a literal string, not a bundle entry, and the stroke fires on key release.
        super(alarmFrame, "SilenceAction");
        frame9 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, InputEvent.CTRL_DOWN_MASK, true));
        putValue("ShortDescription", getName2() + " (CTRL+Backspace)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        frame9.addFirstReaction();
        frame9.document.serveAllowed = false;
        frame9.handleWindowClosing();
    }
}

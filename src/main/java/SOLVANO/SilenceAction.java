package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

class SilenceAction extends BaseAction
{

    final AlarmFrame frame9;

    public SilenceAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, "SilenceAction");
        frame9 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(8, 128, true));
        putValue("ShortDescription", getName2() + " (CTRL+Backspace)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // Ctrl+Backspace records the first reaction, disables the document, then closes the alarm
        // window.
        frame9.addFirstReaction();
        frame9.document.serveAllowed = false;
        frame9.handleWindowClosing();
    }
}

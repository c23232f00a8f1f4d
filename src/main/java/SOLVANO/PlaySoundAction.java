/*
 * Ctrl+P action that calls the frame's playSound and then shows a fixed message box. Unlike most
 * frame actions it records no first reaction, and its name is a literal string, not a bundle
 * entry.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

class PlaySoundAction extends BaseAction
{

    final AlarmFrame frame6;

    public PlaySoundAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, "PlaySoundAction");
        frame6 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, true));
        putValue("ShortDescription", getName2() + " (CTRL+P)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        frame6.playSound();
        JOptionPane.showMessageDialog(frame6, "Sound should be played.");
    }
}

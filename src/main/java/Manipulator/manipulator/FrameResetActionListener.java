/*
 * Forwards every action event it receives to the owning frame's onButtonAction, so the reset
 * handling lives in FrameManipulator.
 */
package Manipulator.manipulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameResetActionListener implements ActionListener {
    final FrameManipulator frame;

    FrameResetActionListener(FrameManipulator manipulator) { this.frame = manipulator; }

    public void actionPerformed(ActionEvent e) { frame.onButtonAction(e); }
}

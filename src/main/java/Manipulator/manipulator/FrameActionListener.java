/*
 * Forwards every action event it receives to the owning frame's onButtonAction, so the handling
 * logic lives in FrameManipulator.
 */
package Manipulator.manipulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameActionListener implements ActionListener {
    final FrameManipulator frame;

    FrameActionListener(FrameManipulator manipulator) { this.frame = manipulator; }

    public void actionPerformed(ActionEvent e) { frame.onButtonAction(e); }
}

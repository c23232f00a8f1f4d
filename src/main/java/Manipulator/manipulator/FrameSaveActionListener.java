/*
 * Forwards every action event it receives to the owning frame's onButtonAction, so the save
 * handling lives in FrameManipulator.
 */
package Manipulator.manipulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameSaveActionListener implements ActionListener {
    final FrameManipulator frame;

    FrameSaveActionListener(FrameManipulator manipulator) { this.frame = manipulator; }

    public void actionPerformed(ActionEvent e) { frame.onButtonAction(e); }
}

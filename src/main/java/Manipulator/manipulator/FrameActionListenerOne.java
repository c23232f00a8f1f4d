/*
 * Adapts Swing action events to the frame: every action this listener receives goes unchanged to
 * FrameManipulator.onButtonAction.
 */
package Manipulator.manipulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameActionListenerOne implements ActionListener
        {
            final FrameManipulator adaptee;

            FrameActionListenerOne(FrameManipulator adaptee)
            { this.adaptee = adaptee; }

            public void actionPerformed(ActionEvent e)
            { adaptee.onButtonAction(e); }
        }

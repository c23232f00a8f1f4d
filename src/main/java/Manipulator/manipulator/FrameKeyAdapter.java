/*
 * Passes each typed-key event to the owning frame's logPaneKey; pressed and released events keep
 * KeyAdapter's empty handlers.
 */
package Manipulator.manipulator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FrameKeyAdapter extends KeyAdapter {
    final FrameManipulator frame;

    FrameKeyAdapter(FrameManipulator manipulator) { this.frame = manipulator; }

    public void keyTyped(KeyEvent e) { frame.logPaneKey(e); }
}

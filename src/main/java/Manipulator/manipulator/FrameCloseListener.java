/*
 * Forwards the window-closing event to FrameManipulator.onWindowClosing. Every other WindowAdapter
 * callback keeps its empty default.
 */
package Manipulator.manipulator;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameCloseListener extends WindowAdapter
{
  final FrameManipulator adaptee;

  FrameCloseListener(FrameManipulator adaptee)
  { this.adaptee = adaptee; }

  public void windowClosing(WindowEvent e)
  { adaptee.onWindowClosing(e); }
}

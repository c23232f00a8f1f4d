package Manipulator.manipulator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FrameKeyListener extends KeyAdapter
{
    final FrameManipulator frame;
    
    FrameKeyListener(FrameManipulator frame)
    {
        this.frame = frame;
    }
    
    
    @Override
    public void keyPressed(KeyEvent e) 
    {
        frame.handleKeyEvent(e);
    }
    
    @Override
    public void keyReleased(KeyEvent e) 
    {
        frame.translateKey(e);
    }
}

package Manipulator.manipulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuinaryActionForwarder implements ActionListener
{
    final FrameManipulator frame;
    
    QuinaryActionForwarder(FrameManipulator frame)
    {
        this.frame = frame;
    }
    
    
    @Override
    public void actionPerformed(ActionEvent e) 
    {
        frame.onButtonAction(e);
    }
}

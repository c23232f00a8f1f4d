package Manipulator.manipulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuaternaryActionForwarder implements ActionListener
{
    final FrameManipulator frame;
    
    QuaternaryActionForwarder(FrameManipulator frame)
    {
        this.frame = frame;
    }
    
    
    @Override
    public void actionPerformed(ActionEvent e) 
    {
        frame.onButtonAction(e);
    }
}

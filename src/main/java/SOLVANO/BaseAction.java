package SOLVANO;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

abstract class BaseAction extends AbstractAction
{

    final AlarmFrame frame;


    public BaseAction( AlarmFrame alarmFrame, String s, Icon icon )
    {
        super(s, icon);
        frame = alarmFrame;
    }

    public BaseAction( AlarmFrame alarmFrame, String s )
    {
        super(s);
    	frame = alarmFrame;
    }

    public BaseAction( AlarmFrame alarmFrame )
    {
    	frame = alarmFrame;
    }

    public KeyStroke getAccelerator()
    {
        return (KeyStroke) getValue("AcceleratorKey");
    }

    public String getName2()
    {
        return (String) getValue("Name");
    }

    /**
     * Binds the accelerator in the WHEN_IN_FOCUSED_WINDOW map under the class name. The key
     * then works anywhere in the window, with one binding per action class.
     */
    public void bindToButton(JButton jbutton)
    {
        String s = getClass().getName();
        jbutton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(getAccelerator(), s);
        jbutton.getActionMap().put(s, this);
        jbutton.setAction(this);
    }


}

/*
 * Starts a ConfigFrame worker for the clicked menu item, passing the item's component name, not
 * its visible text. The event source must be a JMenuItem, or the cast fails.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuItemListener implements ActionListener
{
	final ConfigFrame owner;


    MenuItemListener(final ConfigFrame owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae)
    {
        JMenuItem item = (JMenuItem) ae.getSource();
        owner.startWorker(item.getName());
    }
}

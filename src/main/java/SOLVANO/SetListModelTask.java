/*
 * Installs the freshly built global-action model in the frame's reaction list on the event thread.
 * It shows the centre panel only when the model has items.
 */
package SOLVANO;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;

class SetListModelTask
        implements Runnable
{

    final DefaultListModel model;
    final LoadActionsThread owner;

    SetListModelTask(LoadActionsThread loadactionsthread, DefaultListModel defaultlistmodel)
    {
        owner = loadactionsthread;
        model = defaultlistmodel;
    }

    @Override
    public void run()
    {
        long l = owner.getId();
        try
        {
            owner.alarmFrame.log(l + " InvokeLater: Nowy model dzialan - start");
            // Does nothing once the loader was stopped, so the list already on screen stays in
            // place.
            if (!owner.isRunning())
            {
                owner.alarmFrame.log(l + " InvokeLater: Nowy model dzialan - przerwany");
                return;
            }
            // The 1 ms sleep is the only call here that can throw InterruptedException. The catch
            // logs it at SEVERE level, and the model is then not installed.
            Thread.sleep(1L);
            owner.alarmFrame.reactionList.setModel(model);
            owner.alarmFrame.centerPanel.setVisible(model.getSize() > 0);
            owner.alarmFrame.log(l + " InvokeLater: Nowy model dzialan - stop");
        }
        catch (InterruptedException interruptedException)
        {
            Logger.getLogger(AlarmFrame.class.getName()).log(Level.SEVERE, null, interruptedException);
        }
    }
}

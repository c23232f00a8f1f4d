package SOLVANO;

import javax.swing.DefaultListModel;

import STAM.model.ActionRecord;

/**
 * On the event thread, inserts the non-empty action values as highlighted items at the front, in order,
 * so zone items come before the global ones.
 */
class AddZoneItemsTask
        implements Runnable
{

    final ActionRecord zone;
    final DefaultListModel model;
    final LoadActionsThread owner;

    AddZoneItemsTask(LoadActionsThread loadactionsthread, ActionRecord actionrecord, DefaultListModel defaultlistmodel)
    {
        owner = loadactionsthread;
        zone = actionrecord;
        model = defaultlistmodel;
    }

    @Override
    public void run()
    {
        owner.alarmFrame.log("Watek A: dzialania strefowe abonenta - uaktualnianie listy");

        int pos = 0;
        for (int i = 0; i < zone.getValues().length; i++)
        {
            if (zone.getValue(i).length() > 0)
            {
                model.add(pos++, new ActionListItem(owner.alarmFrame, zone.getValue(i), true));
            }
        }


    }
}

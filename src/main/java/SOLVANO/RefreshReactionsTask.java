/*
 * Applies the loaded reactions on the event thread. It sets them on the current alarm, points the
 * actions panel at the alarm, checks off the matching list items and installs the shared model in
 * the reaction list.
 */
package SOLVANO;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

class RefreshReactionsTask
        implements Runnable
{

    final ArrayList reactions;
    final DefaultListModel model;
    final LoadActionsThread owner;

    RefreshReactionsTask(LoadActionsThread loadactionsthread, ArrayList arraylist, DefaultListModel defaultlistmodel)
    {
        owner = loadactionsthread;
        reactions = arraylist;
        model = defaultlistmodel;
    }

    @Override
    public void run()
    {
        long l = owner.getId();
        owner.alarmFrame.log(l + " InokeLater: odswiezanie tabeli reakcje - start");
        // A stopped loader leaves the frame untouched, so a load that was stopped never changes
        // the alarm or the list.
        if (!owner.isRunning())
        {
            owner.alarmFrame.log(l + " InokeLater: odswiezanie tabeli reakcje - przerwany");
            return;
        }
        owner.alarmFrame.currentAlarm.setReactions(reactions);
        owner.alarmFrame.actionsPanel.setSource(owner.alarmFrame.currentAlarm);
        owner.markSelected(reactions, model);
        owner.alarmFrame.addButton.setEnabled(false);
        owner.alarmFrame.reactionList.setModel(model);
        // The first item is selected only when the list has items, and an empty list also hides
        // the centre panel.
        if (model.getSize() > 0)
        {
            owner.alarmFrame.reactionList.setSelectedIndex(0);
        }
        owner.alarmFrame.reactionList.repaint();
        owner.alarmFrame.centerPanel.setVisible(model.getSize() > 0);
        owner.alarmFrame.mainPanel.invalidate();
        owner.alarmFrame.log(l + " InokeLater: odswiezanie tabeli reakcje - zakonczony");

    }
}

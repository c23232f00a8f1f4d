package SOLVANO;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

/**
 * Applies fetched reactions on the event thread: marks done actions, installs the model and
 * selects the first row. Does nothing if the loader was stopped.
 */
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
        owner.frame7.log(l + " InokeLater: odswiezanie tabeli reakcje - start");
        if (!owner.isRunning())
        {
            owner.frame7.log(l + " InokeLater: odswiezanie tabeli reakcje - przerwany");
            return;
        }
        owner.frame7.currentAlarm.setReactions(reactions);
        owner.frame7.actionsPanel.setSource(owner.frame7.currentAlarm);
        owner.markSelected(reactions, model);
        owner.frame7.addButton.setEnabled(false);
        owner.frame7.reactionList.setModel(model);
        // Guarded because the model may be empty.
        if (model.getSize() > 0)
        {
            owner.frame7.reactionList.setSelectedIndex(0);
        }
        owner.frame7.reactionList.repaint();
        owner.frame7.centerPanel.setVisible(model.getSize() > 0);
        owner.frame7.mainPanel.invalidate();
        owner.frame7.log(l + " InokeLater: odswiezanie tabeli reakcje - zakonczony");

    }
}

package SOLVANO;

import java.awt.event.ActionEvent;

import app.config.Messages;

import validation.ValidationException;

/**
 * Adds the reaction chosen in the list, with the comment, to the alarm; Enter (the default button)
 * and a double click on the list run it too.
 */
class AlarmAddReactionAction extends BaseAction
{

    public AlarmAddReactionAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, Messages.translateScoped("button", "dodaj"));
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        try
        {
            frame.addFirstReaction();
            frame.saveReaction(frame.createReaction());
            frame.commentPane.setText("");
            // The chosen item is now checked; the list shows it at once.
            frame.reactionList.repaint();
        }
        catch (ValidationException e)
        {
            SyriNia.Messages.showMessage(frame, e.getTitle(), e.getMessage(), e.getMessageType());
        }
    }
}

/*
 * Copies the panel's "valid" property into the option dialog's valid state, so the dialog follows
 * form validation; events with other property names are ignored.
 */
package SyriNia.Panels;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import SOLVANO.OptionDialog;

final class DialogValidListener implements PropertyChangeListener
{
    final OptionDialog dialog;

    DialogValidListener(OptionDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if(evt.getPropertyName().equals("valid"))
        {
            dialog.setValid((Boolean)evt.getNewValue());
        }
    }

}

/*
 * F2 action that records the first reaction and opens a filter limited to the current alarm's
 * subscriber id. The filter's name comes from the record selected in the alarm table, with limit
 * and inclusive-date options turned on.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

import STAM.Filter;

class FilterAction extends BaseAction
{

    final AlarmFrame frame2;

    public FilterAction(AlarmFrame alarmFrame)
    {
        super(alarmFrame, ResourceBundle.getBundle("resources/Bundle").getString("Filtr"));
        frame2 = alarmFrame;
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, true));
        putValue("ShortDescription", getName2() + " (F2)");
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        frame2.addFirstReaction();
        Filter filter = new Filter();
        String s = frame2.alarmTable.getRecord().getName();
        // Names longer than 15 characters are cut to 15 plus "...". A 20-character name becomes 18
        // characters, and a name of 15 or fewer is kept as it is.
        if (s.length() > 15)
        {
            s = s.substring(0, 15) + "...";
        }
        filter.setName(s);
        filter.setSubKind(1);
        filter.setSubId(frame2.currentAlarm.getAbonentId());
        filter.setLimitEnabled(true);
        filter.setDateInclusive(true);
        frame2.document.openFilter(filter);
    }
}

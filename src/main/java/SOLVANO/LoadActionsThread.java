/*
 * Background worker that builds the action list for the current alarm and fills the alarm frame.
 * It first collects the session's global actions into a list model and hands it to the event
 * thread. Next it adds zone items chosen by the alarm's ident, sub label and kind, then loads the
 * reactions from the database, then the station's GSM status. Every UI change is queued with
 * SwingUtilities.invokeLater into a task that shares this same model. checkInterrupted between
 * steps ends the work early once requestStop was called, and the finally block resets the cursor
 * whether the work completes or stops.
 */
package SOLVANO;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

import STAM.AppContext;
import STAM.model.ActionRecord;
import STAM.model.HistoryEntry;
import STAM.model.NamedEntry;
import STAM.model.StationRecord;
import STAM.model.ZoneDef;
import app.db.ActionDao;
import app.db.QueryException;
import app.db.ReactionDao;
import app.db.TelDao;

//laduje z bazy danych dzialania dla danego abonenta
class LoadActionsThread extends StoppableThread
{

    final AlarmFrame alarmFrame;

    /**
     * The list of ZoneDef entries is kept by reference, not copied. run may append to it and
     * caches fetched extras on its entries, so the caller sees both changes.
     */
    public LoadActionsThread(AlarmFrame alarmFrame, ArrayList arraylist)
    {
        super(alarmFrame);
        this.alarmFrame = alarmFrame;
        actions = arraylist;
    }

    /**
     * Fires once requestStop has cleared the runner and makes run jump to its catch and finally
     * blocks. It reads isRunning, not the thread's interrupt flag.
     */
    public void checkInterrupted()
            throws InterruptedException
    {
        if (!isRunning())
        {
            throw new InterruptedException("Thread is stopped");
        } else
        {
            return;
        }
    }

    @Override
    public void run()
    {
        try
        {
            checkInterrupted();
            alarmFrame.log("Watek A: rozpoczal prace " + getId());
            // The wait cursor set here is reset in the finally block, even if a later step stops
            // the work.
            alarmFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            DefaultListModel defaultlistmodel = new DefaultListModel();
            // Only non-null, non-empty global actions become items, and they start unchecked and
            // not highlighted.
            for (int i = 0; i < alarmFrame.session.getActionCount(); i++)
            {
                String s = alarmFrame.session.getAction(i);
                if (s != null && s.length() > 0)
                {
                    defaultlistmodel.addElement(new ActionListItem(alarmFrame, s));
                }
            }

            alarmFrame.log("Watek A: Odswiezanie dzialan globalnych zakonczone");

            // The model is handed over before it is complete. Zone items and check marks are added
            // to this same object later, on the event thread.
            showModel(defaultlistmodel);
            checkInterrupted();

            alarmFrame.log("Watek A: dzialania strefowe abonenta " + getId());

            boolean flag = false;
            ZoneDef zonedef;
            // flag is set when a definition matches the alarm's ident and exact sub label; sub
            // label "00" never matches here.
            for (Iterator iterator = actions.iterator(); iterator.hasNext();)
            {
                zonedef = (ZoneDef) iterator.next();
                if (zonedef.getId() != alarmFrame.currentAlarm.getIdent() || alarmFrame.currentAlarm.getSubLabel().equals("00") || !zonedef.getName().equals(alarmFrame.currentAlarm.getSubLabel()))
                {
                    continue;
                }
                flag = true;
                break;
            }

            // For ident 0 without a match, a definition for the sub label is appended to the
            // caller's list.
            if (!flag && alarmFrame.currentAlarm.getIdent() == 0)
            {
                actions.add(new ZoneDef(0, alarmFrame.currentAlarm.getSubLabel(), alarmFrame.currentAlarm.getSubLabel()));
                // Setting flag makes the second loop skip the ident's "00" fallback and use the
                // appended definition, whose extras are then fetched by key.
                flag = true;
            }
            // Every matching definition is processed. With sub label "00" the first loop never
            // sets flag, so for a non-zero ident the "00" definitions are used.
            for (Iterator iterator1 = actions.iterator(); iterator1.hasNext();)
            {
                zonedef = (ZoneDef) iterator1.next();
                checkInterrupted();
                // "00" definitions are the fallback for the ident, used only when no specific zone
                // matched.
                if (zonedef.getId() == alarmFrame.currentAlarm.getIdent() && zonedef.getName().equals("00"))
                {
                    alarmFrame.log("Watek A: 1. dzialania strefowe abonenta - strefa : " + alarmFrame.currentAlarm.getSubLabel());
                    if (flag)
                    {
                        continue;
                    }
                } else
                {
                    if (zonedef.getId() != alarmFrame.currentAlarm.getIdent() || !zonedef.getName().equals(alarmFrame.currentAlarm.getSubLabel()))
                    {
                        continue;
                    }
                    alarmFrame.log("Watek A: 2. dzialania strefowe abonenta - strefa : " + alarmFrame.currentAlarm.getSubLabel());
                }
                // Extras are fetched once per definition and then cached on it. A later run over
                // the same list skips the query.
                if (zonedef.getExtras() == null)
                {
                    ActionDao actiondao = new ActionDao();
                    alarmFrame.log("Watek A: dzialania strefowe abonenta - pobieranie");
                    HashMap hashmap = actiondao.findMapByKey(zonedef);
                    alarmFrame.log("Watek A: dzialania strefowe abonenta - uaktualnianie");
                    zonedef.setExtras(hashmap);
                }
                // Extras are keyed by alarm kind; no entry means no zone items are added.
                ActionRecord actionrecord = (ActionRecord) zonedef.getExtras().get(alarmFrame.currentAlarm.getKind());
                if (actionrecord != null)
                {
                    // Each AddZoneItemsTask inserts from index 0. When several definitions match,
                    // the items queued later end up in front of the earlier ones.
                    SwingUtilities.invokeLater(new AddZoneItemsTask(this, actionrecord, defaultlistmodel));
                }
            }

            alarmFrame.log("Watek A: dzialania strefowe abonenta - koniec");

            alarmFrame.log("Watek A: reakcje - pobieranie");
            checkInterrupted();
            ReactionDao reactiondao = new ReactionDao();
            // The reactions are set on the alarm here and set again on the event thread by
            // RefreshReactionsTask, which also checks off the matching items.
            ArrayList arraylist = reactiondao.getReactionsById(alarmFrame.currentAlarm);
            alarmFrame.log("Watek A: reakcje - pobieranie zakonczone");
            alarmFrame.currentAlarm.setReactions(arraylist);
            alarmFrame.log("Watek A: reakcje - ustawiania");
            showReactions(arraylist, defaultlistmodel);

            alarmFrame.log("Watek A: numer gsm");
            checkInterrupted();
            // Without a station for the alarm's ident, the GSM panel is not updated.
            StationRecord station = AppContext.getDocument().findStation(alarmFrame.currentAlarm.getIdent());
            if(station!=null)
            {
	            NamedEntry entry;
	            // The status is fetched only while the station has none cached. On QueryException
	            // it stays null, and the panel is still updated with null.
	            if (station.getAlarmStatus() == null)
	            {
	                try
	                {
	                    alarmFrame.log("Watek A: numer gsm - pobieranie");

	                    TelDao teldao = new TelDao();
	                    entry = teldao.findByIdent(alarmFrame.currentAlarm.getIdent());
	                    alarmFrame.log("Watek A: numer gsm - pobieranie zakonczone");

	                    station.setAlarmStatus(entry);
	                }
	                catch (QueryException _ex)
	                {
	                }
	            } else
	            {
	                alarmFrame.log("Watek A: numer gsm - bez pobierania");
	            }
	            showPhone(station);
            }

            alarmFrame.log("Watek A: zakonczyl dzialanie");

        }
        catch (InterruptedException interruptedexception)
        {
            // Nothing is undone here. Tasks already queued still run, and those for the model,
            // reactions and phone check isRunning themselves.
            interruptedexception.printStackTrace();
            alarmFrame.log("Watek A: zostal przerwany!!!! " + getId());
        }
        finally
        {
            alarmFrame.log("Watek A: kursor myszy 1");
            alarmFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            alarmFrame.log("Watek A: kursor myszy 2");

        }
    }

    private void showModel(DefaultListModel defaultlistmodel)
    {
        SwingUtilities.invokeLater(new SetListModelTask(this, defaultlistmodel));
    }

    private void showReactions(ArrayList arraylist, DefaultListModel defaultlistmodel)
    {
        SwingUtilities.invokeLater(new RefreshReactionsTask(this, arraylist, defaultlistmodel));
    }

    /**
     * Runs on the event thread through RefreshReactionsTask. Every item whose text exactly equals
     * an entry's text is checked, so duplicate texts are all checked. Items are never unchecked,
     * and the work grows as entries times items.
     */
    final void markSelected(ArrayList arraylist, DefaultListModel defaultlistmodel)
    {
        Iterator iterator = arraylist.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            HistoryEntry historyentry = (HistoryEntry) iterator.next();
            int i = 0;
            while (i < defaultlistmodel.getSize()) 
            {
                ActionListItem actionlistitem = (ActionListItem) defaultlistmodel.getElementAt(i);
                if (actionlistitem.getText().equals(historyentry.getText()))
                {
                    actionlistitem.setChecked(true);
                }
                i++;
            }
        } while (true);
    }

    private void showPhone(StationRecord stationrecord)
    {
        SwingUtilities.invokeLater(new UpdatePhoneTask(this, stationrecord));
    }

    /**
     * The zone definitions shared with the caller, which is why changes made in run stay visible
     * outside.
     */
    private ArrayList actions;
}

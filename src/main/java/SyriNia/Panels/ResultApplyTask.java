/*
 * Runs a settings copy from a CopySettingsDialog to a station, pushes the collected data into the
 * ident panel's sub-lists, then sends a final database request and waits for it. Entries of the
 * collected map are picked by integer key, and a missing entry leaves its list untouched. Any
 * failure is shown as a message, and the busy indicator is cleared in every case.
 */
package SyriNia.Panels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import STAM.DbRequest;
import STAM.model.EthmConfig;
import STAM.model.StationRecord;
import STAM.model.TestRecord;
import SyriNia.Messages;
import SOLVANO.CopySettingsDialog;
import SOLVANO.SubscriberEditorFrame;
import validation.ValidationException;

class ResultApplyTask implements Runnable {

    ResultApplyTask(IdentPanel owner, CopySettingsDialog dataSource, StationRecord stationTo, SubscriberEditorFrame busyIndicator) {
        this.owner = owner;
        this.dataSource = dataSource;
        this.station = stationTo;
        this.busyIndicator = busyIndicator;
    }

    @Override
    public void run() {
        try {
            dataSource.copyToSelectedDevice();
            // A closed dialog after the copy counts as failure and is reported as a
            // ValidationException with the dialog's warning text.
            if (dataSource.isClosed()) {
                throw new ValidationException("Error", dataSource.getWarningString());
            }
            Map ht = dataSource.getCollectedData();
            ArrayList al = (ArrayList) ht.get(1);
            if (al != null) {
                // Definitions are exported first, then the pattern and definitions for the target
                // station are reloaded, in that order.
                owner.definitions.exportRecords(al, false);
                owner.definitions.reloadPattern(station);
                owner.definitions.loadDefinitions(station);
            }
            owner.zones.pasteZone(ht);
            owner.gsmList.onDataLoaded(ht);
            List eths = (List) ht.get(10);
            if (eths != null) {
                for (EthmConfig config : (List<EthmConfig>) eths) {
                    owner.ethmList.insertTest(config);
                }
            }
            al = (ArrayList) ht.get(9);
            if (al != null) {
                // Existing test transmissions are cleared only when key 9 is present, then
                // refilled in list order.
                owner.testTransmissions.clear();
                for (int i = 0; i < al.size(); i++) {
                    owner.testTransmissions.insertRecord((TestRecord) al.get(i));
                }
            }
            String data = (String) ht.get(11);
            if (data != null) {
                // With key 11 present, records are removed, a request carrying the string is sent,
                // and the station is bound afterwards, in this order.
                owner.userCid.deleteAllForRecord();
                DbRequest req = new DbRequest();
                req.setRequestType(2);
                Object[] args = {data.toString()};
                req.setArgs(args);
                owner.subscribe_file.sendRequest(req, owner);
                owner.userCid.bindRecord(station);
            }
            DbRequest request = new DbRequest();
            request.setRequestType(100);
            request.setRefreshListener(owner, 110);
            owner.subscribe_file.sendRequest(request, owner);
            // The busy flag in the finally block is cleared only after waitForDone returns.
            request.waitForDone();
        } catch (ValidationException ve) {
            Messages.showMessage(owner, ve.getTitle(), ve.getMessage(), ve.getMessageType());
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception is printed and shown with its message, which may be null.
            Messages.showMessage(owner, "Error", e.getMessage(), 12);
        } finally {
            busyIndicator.setBusy(false);
        }
    }

    final CopySettingsDialog dataSource;
    final StationRecord station;
    final SubscriberEditorFrame busyIndicator;
    final IdentPanel owner;
}

/*
 * Handles result records for AlarmReceiverPanel. For record id 1 it wraps the row in a
 * SettingsValueAccessor and stores it in owner.settings. It then fills the panel's address, port
 * selection, format index and three numeric fields from that accessor.
 */
package SyriNia.Options;

import STAM.AppContext;
import STAM.ResultHandlerAdapter;
import STAM.Row;

class SettingsLoadHandler extends ResultHandlerAdapter {

    final AlarmReceiverPanel owner;

    SettingsLoadHandler(AlarmReceiverPanel owner) {
        super();
        this.owner = owner;
    }


    @Override
    public boolean handleRecord(int id, Row rec) {
        boolean retVal = true;
        switch (id) {
            case 1: {
                String address = AppContext.getDocument().getServer().getIp();
                // Later edits, such as PortTestDialog.applyPort, write into the accessor stored
                // here.
                owner.settings = new SettingsValueAccessor(owner, rec);
                // parseValue turns the record's name into the port number; for example, "5000"
                // gives 5000. Non-numeric text throws NumberFormatException.
                owner.showAddress(address, owner.settings.parseValue());
                owner.selectPort(owner.settings.getOwnerName());
                owner.onFormatIndexChanged(owner.settings.getIntValue());
                // These three fields take the zone mask, the partition mask and the status,
                // through the accessor's getters.
                owner.receiverField.setText(Integer.toString(owner.settings.getMinuteValue()));
                owner.lineField.setText(Integer.toString(owner.settings.getSecondValue()));
                owner.testPeriodField.setText(Integer.toString(owner.settings.getHourValue()));
                break;
            }

            default:
                // Any id other than 1 returns false; only id 1 returns true.
                retVal = false;
                break;
        }
        return retVal;
    }
}

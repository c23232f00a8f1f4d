/*
 * Routes database results back to a KeyRestoreFrame by numeric type code. String rows of type 1
 * become the frame's key data, flag type 2 fills the registration key, and flag type 3 shows a
 * confirmation dialog. Byte, vector and object results are always reported as not handled, and
 * each method returns true only when it acted on the type.
 */
package SOLVANO;

import STAM.ResultHandler;

import java.util.Vector;

import javax.swing.JOptionPane;

class KeyRestoreCallback implements ResultHandler {

    private final KeyRestoreFrame self;

    KeyRestoreCallback(KeyRestoreFrame r) {
        this.self = r;
    }

    @Override
    public boolean handleStrings(int type, String[] data) {
        boolean handled = true;
        // Type 1 is the frame's KIND_LOAD, the listener type of the SELECT request.
        switch (type) {
            case 1:
                self.initKeyData(data);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    @Override
    public boolean handleBytes(int type, byte[] data, Object args) {
        boolean handled = false;
        return handled;
    }

    @Override
    public boolean handleVector(int type, Vector vector) {
        boolean handled = false;
        return handled;
    }

    @Override
    public boolean handleFlag(int type, boolean flag) {
        boolean handled = true;
        // Type 2 is KIND_FILL, the refresh type of the load request. Type 3 is KIND_DELETE, the
        // refresh type of the delete request.
        switch (type) {
            case 2:
                self.fillRegistrationKey();
                break;
            case 3:
                JOptionPane.showMessageDialog(self, "OK", "HAK",
                        JOptionPane.INFORMATION_MESSAGE);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    @Override
    public boolean handleObjects(int type, Object[] objects) {
        boolean handled = false;
        return handled;
    }
}

/*
 * Progress panel for a data synchronisation: protocol messages with code 1 carry a progress value
 * and a total byte count, which set the bar's maximum, its value and an HTML message showing the
 * total in B, KB or MB.
 */
package SyriNia;

import java.util.ResourceBundle;

public class SyncProgressPanel extends ProgressPanel {
    private int byteCount = 100;

    public SyncProgressPanel(javax.swing.RootPaneContainer link) {
        super(link);
        progressBar.setMinimum(0);

        // byteCount starts at 100, so this call with 0 differs and runs, setting the first message
        // and a maximum of 0.
        setByteCount(0);

        progressBar.setIndeterminate(false);
        progressBar.setStringPainted(true);
    }

    /**
     * Obsługa komunikatów przysłanych przez protokół..
     * @param cmd komenda
     * @param res counter, %, ...
     * @return false - jesli komenda nierozpoznana
     */
    @Override
    public boolean handleStrings(int cmd, String[] res) {
        boolean ok = true;
        switch (cmd) {
            case 1:
                int value = Integer.parseInt(res[1]);
                int newByteCount = Integer.parseInt(res[2]);
                // The maximum is updated before the value, since JProgressBar clamps a value into
                // its current range.
                setByteCount(newByteCount);
                progressBar.setValue(value);
                break;

            default:
                ok = false;
                break;
        }
        return ok;
    }

    public void setByteCount(int bytes) {
        if (byteCount != bytes) {
            byteCount = bytes;
            String byteCountStr = "";
            if (byteCount > 0) {
                String sizeDesc = "B";
                int factor = 1;
                // Units are decimal and integer-divided: 2500 bytes show as "2 KB", 2500000 as "2
                // MB", and 0 gives no size text.
                if (bytes > 1e3) {
                    sizeDesc = "KB";
                    factor = 1000;
                }
                if (bytes > 1e6) {
                    sizeDesc = "MB";
                    factor = 1000000;
                }
                byteCountStr = " ( " + Integer.toString(byteCount / factor) + " " + sizeDesc + " )";
            }
            setMessage(String.format("<html><center><B>%s</B><br>%s%s</center></html>",
                    ResourceBundle.getBundle("resources/Bundle").getString("StamBox"),
                    ResourceBundle.getBundle("resources/Bundle").getString("Synchronizacja_danych"),
                    byteCountStr));

            progressBar.setMaximum(byteCount);
        }
    }
}

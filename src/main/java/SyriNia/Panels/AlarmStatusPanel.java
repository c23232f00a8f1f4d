/*
 * Parses a space-separated alarm status line of KEY-VALUE tokens and shows it as an HTML list in
 * one top-aligned label. isValidStatusLine is a static check that can be run on a line beforehand.
 * The constructor builds the label first and then calls showStatus, which can be called again
 * later to replace the text. Each accepted token goes through describe, which maps known keys and
 * codes to Polish display text and passes unknown keys through unchanged.
 */
package SyriNia.Panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AlarmStatusPanel extends JPanel {
    private JLabel statusLabel;

    public AlarmStatusPanel(String vStat) {
        initComponents();
        showStatus(vStat);
    }

    /**
     * True only when the line has at least four tokens and at least four of them contain a hyphen.
     * For example, "KOM-OK ANT-5 AKU-OK AC-OK" passes, while "KOM-OK ANT-5 AC-OK" fails at the
     * token count.
     */
    public static boolean isValidStatusLine(String aLine) {
        StringTokenizer st = new StringTokenizer(aLine, " ", false);
        if (st.countTokens()<4)
            return false;

        int i = 0;
        String tok;
        while (st.hasMoreTokens()) {
            tok = st.nextToken();
            if (tok.indexOf("-")==-1)
                continue;

            i++;
        }

        return i>=4;
    }

    public final void showStatus(String aData) {
        StringTokenizer st = new StringTokenizer(aData, " ", false);
        String tok;
        String[] pair;

        StringBuilder szBuffer = new StringBuilder();
        // The <HTML> wrapper makes JLabel render the <br>-separated entries as separate lines.
        szBuffer.append("<HTML>");

        // Tokens without a hyphen are skipped, and so are tokens with a second hyphen after the
        // first, such as "ANT-5-2". "ANT-23" yields the entry "<b>Poziom sygnału</b>-23<br>".
        while (st.hasMoreTokens()) {
            tok = st.nextToken();
            int sep = tok.indexOf("-");
            if (sep==-1)
                continue;

            String par1 = tok.substring(0, sep);
            String par2 = tok.substring(sep + 1);
            if (par2.indexOf("-")!=-1)
                continue;

            pair = describe(par1, par2);
            szBuffer.append("<b>").append(pair[0]).append("</b>").append("-").append(pair[1]).append("<br>");
        }
        szBuffer.append("</HTML>");
        statusLabel.setText(szBuffer.toString());
    }

    /**
     * Returns {label, value}; for KOM, AKU and AC the value is set only for the codes listed under
     * each key.
     */
    private String[] describe(String aKey, String aValue) {
        String[] retVal = new String[2];

        if (aKey.equals("KOM")) {
            retVal[0] = "Moduł";
            if (aValue.equals("OK"))
                retVal[1] = "aktywny";
            else if (aValue.equals("BL"))
                retVal[1] = "zablokowany";
        } else if (aKey.equals("ANT")) {
            retVal[0] = "Poziom sygnału";
            retVal[1] = aValue;
        } else if (aKey.equals("AKU")) {
            retVal[0] = "Zasilanie awaryjne";
            if (aValue.equals("OK"))
                retVal[1] = "OK";
            else if (aValue.equals("AL"))
                retVal[1] = "Awaria";
        } else if (aKey.equals("AC")) {
            retVal[0] = "Zasilanie podstawowe";
            if (aValue.equals("OK"))
                retVal[1] = "OK";
            else if (aValue.equals("AL"))
                retVal[1] = "Awaria";
        } else if (aKey.startsWith("WE")) {
            // The input number is whatever follows "WE". The value needs at least three
            // characters, because substring(0, 2) and substring(2, 3) throw otherwise. For
            // example, "WE3" with "AL1!" becomes "Wejście 3" and "Naruszone [NO-Zablokowane]".
            retVal[0] = "Wejście " + aKey.substring(2);
            //OK0*0,AL1*0
            String statWe = aValue.substring(0, 2); //OK,AL
            String conWe = aValue.substring(2, 3);//0,1//
            String restWe = aValue.substring(3);//*,!

            if (statWe.startsWith("OK"))
                statWe = "OK";
            else if (statWe.startsWith("AL"))
                statWe = "Naruszone";

            if (conWe.equals("0")) {
                conWe = "NC";
            } else if (conWe.equals("1")) {
                conWe = "NO";
            }

            if (restWe.equals("*")) {
                restWe = "Aktywne";
            } else if (restWe.equals("!")) {
                restWe = "Zablokowane";
            }

            retVal[1] = statWe + " [" + conWe + "-" + restWe + "]";
        } else {
            retVal[0] = aKey;
            retVal[1] = aValue;
        }

        return retVal;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
statusLabel = new JLabel();

//======== this ========
setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
setFont(new Font("Tahoma", Font.PLAIN, 14));
setPreferredSize(new Dimension(300, 250));
setLayout(new java.awt.BorderLayout());

//---- statusLabel ----
statusLabel.setText("asdasd");
// Top alignment keeps the first entry at the top of the panel instead of centred vertically.
statusLabel.setVerticalAlignment(SwingConstants.TOP);
statusLabel.setVerticalTextPosition(SwingConstants.TOP);
add(statusLabel, java.awt.BorderLayout.CENTER);
    }//GEN-END:initComponents
}

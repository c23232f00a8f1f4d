/*
 * Assigns a JavaHelp context-sensitive help id to a component; for a frame or dialog the id goes
 * on its root pane instead.
 */
package STAM;

import java.awt.Component;

import javax.help.CSH;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class HelpSetter {
    public static void setHelpId(Component c, String id) {
        if (c instanceof JFrame) {
            c = ((JFrame) c).getRootPane();
        }
        else if (c instanceof JDialog) {
            c = ((JDialog) c).getRootPane();
        }
        CSH.setHelpIDString(c, id);
    }
}

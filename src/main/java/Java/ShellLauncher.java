package Java;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens a file or a web address with the desktop's default program.
 */
public class ShellLauncher {

    /**
     * A text with "://" is browsed as an address, anything else opened as a file. A failure is only
     * logged.
     */
    public void openFile(String path) {
        try {
            if (path.contains("://")) {
                Desktop.getDesktop().browse(new URI(path));
            } else {
                Desktop.getDesktop().open(new File(path));
            }
        } catch (Exception e) {
            Logger.getLogger(ShellLauncher.class.getName()).log(Level.WARNING, path, e);
        }
    }
}

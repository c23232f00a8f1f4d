/*
 * Runs the external GuardX program for one encrypted file and then writes the results back to the
 * database. launch first makes sure an executable path is known, asking through a file chooser and
 * saving the choice in Settings. It then gathers the station's stored file records, starts GuardX
 * with one encrypted argument holding the station's temp directory and the file key, and blocks
 * until the program exits. Afterwards syncFiles compares the temp directory with the gathered
 * records, updating, inserting or deleting database rows and removing each file. The parent
 * component shows a wait cursor during setup.
 */
package STAM;

import Graphics.FileChooser;

import STAM.model.EncryptedFile;
import Util.Encrypt.Rijndael;
import app.codec.ValueConverter;
import app.db.GuardFileDao;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import javax.swing.JFileChooser;

public class GuardXLauncher {

    private final Component parent;
    private EncryptedFile encryptedFile;
    /**
     * Per-station temp directory from EncryptedFile.tempDirectory; it goes to GuardX inside the
     * encrypted argument and is scanned by syncFiles afterwards.
     */
    private final String path;

    public GuardXLauncher(Component parent, EncryptedFile file) {
        this.parent = parent;
        this.path = EncryptedFile.tempDirectory(file.getStationId());
        this.encryptedFile = file;
    }

    public void launch() throws java.io.IOException {
        // The wait cursor set here is reset on every exit path: the early return below, the start
        // of the try, and the finally block.
        this.parent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // Make sure of valid GuardX executable
        if (buildCommand().isEmpty()) {
            // buildCommand may have shown the chooser; an empty result means no executable was
            // picked, so nothing is loaded, launched or synced.
            this.parent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            return;
        }
        // Make sure on loaded files
        ArrayList files = (new GuardFileDao()).loadOtherFiles(encryptedFile.getStationId());
        // The current file joins the station's other records so that syncFiles can match all of
        // them by file name against the temp directory.
        files.add(this.encryptedFile);
        // Launch application 
        try {
            this.parent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            // Called a second time to build fresh encrypted parameters; a path chosen during the
            // first call is now read back from Settings.
            ArrayList command = buildCommand();
            if (command.isEmpty()) {
                // Returning here still runs the finally block, so syncing and directory removal
                // happen even without a launch.
                return;
            }
            Process p = new ProcessBuilder(command).start();
            // Blocks the calling thread until the GuardX process exits.
            p.waitFor();
        } catch (InterruptedException ex) {
            // An interrupt while waiting is only logged; the finally block still syncs whatever is
            // in the directory.
            java.util.logging.Logger.getLogger(GuardXLauncher.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // and synchronize data to DB
            syncFiles(files);
            this.parent.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            // File.delete removes a directory only when it is empty, which syncFiles arranges by
            // deleting each entry it processes.
            new File(path).delete();
        }
    }

    /**
     * Answer command to start GuardX with encrypted parameters, or an empty
     * list when no executable is chosen.
     */
    private ArrayList buildCommand() {
        // Get command line for GuardX application
        ArrayList command = new ArrayList();
        Settings settings = Settings.getInstance();
        String GuardX = settings.getString("GuardX_path");
        // An empty saved path and a path that no longer names a regular file both fall back to the
        // chooser, whose cancel result is an empty string.
        if (GuardX.length() == 0) {
            GuardX = chooseExecutable();
        } else if (!new File(GuardX).isFile()) {
            GuardX = chooseExecutable();
        }
        // If any, encrypt parameters to start command line
        if (GuardX.length() > 0) {
            String params, pass16;
            // Current time in 10-second units, so the derived key changes every ten seconds.
            long now = (new Util.Calendar()).getTimeInMillis() / 10000L;
            Rijndael encoder = new Rijndael(192);
            encoder.setExtend(true);
            // The decimal time string is padded with spaces to 24 characters, matching the 192-bit
            // size requested above; a 9-digit value gets 15 spaces.
            pass16 = Long.toString(now);
            while (pass16.length() < 24) {
                pass16 += " ";
            }
            encoder.initialize(pass16.getBytes());
            File f = new File(this.path);
            // The plain argument is the quoted absolute temp-directory path, a space, then the
            // file's key, padded to at least 16 characters.
            params = "\"" + f.getAbsolutePath() + "\" "
                    + encryptedFile.getKey();
            while (params.length() < 16) {
                params += " ";
            }
            byte[] buffer = params.getBytes();
            // Encrypts the buffer in place; the ciphertext is then hex-encoded so it travels as a
            // single command-line argument.
            encoder.encode(buffer, 0, buffer.length);
            // Build command line
            command.add(GuardX);
            // The command is the executable, the literal STAM, then the hex argument.
            command.add("STAM");
            command.add(ValueConverter.bytesToHex(buffer));
            return command;
        } else {
            return new ArrayList();
        }
    }

    private String chooseExecutable() {
        FileChooser chooser = new FileChooser("GuardX");
        // Only an approved choice is stored under GuardX_path, so later calls reuse it; cancelling
        // leaves Settings unchanged and returns an empty string.
        if (chooser.showOpenDialog(this.parent) == JFileChooser.APPROVE_OPTION) {
            String GuardX = chooser.getSelectedFile().getAbsolutePath();
            Settings settings = Settings.getInstance();
            settings.setString("GuardX_path", GuardX);
            return GuardX;
        }
        return "";
    }

    private void syncFiles(ArrayList files) throws IOException {
        // The temp path must name an existing directory, since listFiles answers null otherwise.
        File[] entries = new File(this.path).listFiles();
        for (int i = 0; i < entries.length; i++) {
            File file = entries[i];
            // cross with loaded files
            boolean found = false;
            // Linear search by file name; the first record with an equal name claims the file.
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                EncryptedFile entry = (EncryptedFile) iterator.next();
                if (entry.getFileName().equals(file.getName())) {
                    // A claimed record leaves the list so it is not deleted below, and it is sent
                    // to updateFile only when its stored timestamp differs from the file's
                    // last-modified milliseconds.
                    found = true;
                    // Removal is followed directly by break, so the iterator is never advanced
                    // after the list changes.
                    files.remove(entry);
                    // if modified - update it
                    if (entry.getTimestamp().getTimeInMillis() != file.lastModified()) {
                        (new GuardFileDao()).updateFile(entry);
                    }
                    break;
                }
            }
            // not found? - add it
            if (!found) {
                // A file with no record is read into a buffer sized by available() and inserted as
                // a new record for the same station.
                FileInputStream stream = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    (new GuardFileDao()).insertFile(
                            new EncryptedFile(
                                    encryptedFile.getStationId(), file.getName(), buffer));
                } finally {
                    stream.close();
                }
            }
            // Each scanned file is deleted after processing so that launch can then remove the
            // empty directory.
            file.delete();
        }
        // Delete loaded files that does not exist in temp
        Iterator iterator = files.iterator();
        // Records still in the list had no file of the same name in the directory, so they are
        // deleted from the database.
        while (iterator.hasNext()) {
            (new GuardFileDao()).deleteFile((EncryptedFile) iterator.next());
        }
    }
}

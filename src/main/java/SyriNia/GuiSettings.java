/*
 * Holds GUI settings read once from a properties file and shared through a single instance created
 * on first use. Lists of integers are kept as ';'-separated text.
 */
package SyriNia;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GuiSettings extends Properties {

    private static GuiSettings instance = null;

    public GuiSettings() {
        // The path is resolved against the working directory. If the file is missing or
        // unreadable, the error is logged and the settings stay empty.
        try (FileInputStream in = new FileInputStream("src/lang/gui.properties")) {
            load(in);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EntryTablePanel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(EntryTablePanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static GuiSettings getInstance() {
        // Built on the first call and returned unchanged afterwards.
        if (instance == null) {
            instance = new GuiSettings();
        }
        return instance;
    }

    /**
     * Reads a property holding integers separated by ';'.
     */
    public Integer[] getIntegerArray(String key) {
        String property = this.getProperty(key);

        // Empty tokens are skipped, so "10;;20;" gives [10, 20]. The key must exist, and each
        // token must be a plain integer with no spaces, or parseInt throws.
        StringTokenizer tok = new StringTokenizer(property, ";");
        ArrayList<Integer> array = new ArrayList<Integer>();
        while (tok.hasMoreTokens()) {
            String str = tok.nextToken();
            array.add(Integer.parseInt(str));
        }
        return array.toArray(new Integer[array.size()]);
    }

    /**
     * Builds the ';'-separated text of the integers; the result is not stored.
     */
    public void setIntegerArray(String key, Integer[] array) {
        StringBuffer buff = new StringBuffer();
        // Every value is followed by ';', so {10, 20} gives "10;20;".
        for (int i = 0; i < array.length; i++) {
            buff.append(Integer.toString(array[i]));
            buff.append(";");
        }
    }
}

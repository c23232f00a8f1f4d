package STAM;

import SOLVANO.AlarmFrame;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
 * Klasa do zarzadzania nazwami dzialan.<br>
 * Funkcjonuje jako singleton : getInstance().
 */
public class ActionLabels {
    /**
     * getAction() rejects any index above 14, which is ACTION_COUNT - 1. The two limits must
     * change together.
     */
    private static final int ACTION_COUNT = 15;
    private Java.SortedProperties properties = new Java.SortedProperties();
    private static ActionLabels instance;

    /**
     * The instance is created on the first call.
     */
    public static ActionLabels getInstance() {
        if (instance == null)
            instance = new ActionLabels();

        return instance;
    }
    
    /**
     * Prywatny konstruktor. Zapewnia wlasciwe korzystanie z operacji singletona : getInstance().
     */
    private ActionLabels() {
        // A relative path, resolved against the process's working directory. Any IOException,
        // including a missing file, replaces the contents with defaults and writes them back.
        try (FileInputStream fi = new FileInputStream("src/lang/actions.txt")) {
            properties.loadFromXML(fi);
        } catch (IOException ex) {
            initDefaults ();
        }
    }
    
    /**
     * Zwraca liczbe dzialan.
     * @return 15
     */
    public int getActionCount() {
        return ACTION_COUNT;
    }

    /**
     * Jednorazowe tworzenie nazw dzialan.
     */
    private void initDefaults() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        String label = bundle.getString("Dzialanie");

        for (int i = 0; i < ACTION_COUNT; i++) {
            // Default names are "<label> <i>", numbered from 0 to 14.
            setAction (i, String.format("%s %d", label, i));
        }
        save();
    }

    /**
     * Ustawia nazwe dzialania o indeksie action.
     * @param action indeks dzialania (dla 1-go = 0)
     * @param value nazwa lub opis dzialania
     */
    public void setAction (int action, String value) {
        // Keys are zero-padded to two digits. For example, action 7 is stored as "A_07".
        properties.setProperty(String.format("A_%1$02d", action), value);
    }

    public void save () {
        try (FileOutputStream fi = new FileOutputStream("src/lang/actions.txt")) {
            properties.storeToXML(fi, "");
        } catch (IOException ex) {
            // A failed save is only logged, and the in-memory names are kept.
            AppLogger.getLogger (AlarmFrame.class.getName()).log(Level.SEVERE, null, ex);
        }        
    }

    /**
     * Zwraca nazwę dzialania o indeksie action.<br> Rzuca IllegalStateException jesli
     * przekroczony limit indeksow (> 14)
     * @param action indeks dzialania (dla 1-go = 0)
     * @return nazwa lub opis dzialania
     */
    public String getAction (int action) {
        // Only the upper bound is checked. A key absent from the loaded file returns null.
        if (action > 14) {
            throw new IllegalStateException ("Action number out of order");
        }
        return properties.getProperty(String.format("A_%1$02d", action));
    }
}

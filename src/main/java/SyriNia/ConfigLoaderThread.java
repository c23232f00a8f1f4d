package SyriNia;

import STAM.GuardXLauncher;
import STAM.model.EncryptedFile;
import SyriNia.Panels.ItemListPanel;
import SyriNia.Panels.StationConfig;
import SOLVANO.DialogManager;
import SOLVANO.OptionDialog;
import SOLVANO.OptionPaneModel;

import app.db.GuardFileDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Looks up the abonent's GuardX configurations and lets the user pick one
 * when there is more than one of them.
 */
class ConfigLoaderThread extends Thread {

    final TableCell owner;

    ConfigLoaderThread(TableCell tab) {
        super();
        owner = tab;
    }

    /**
     * Runs on its own thread, so the lookup does not block the caller.
     */
    @Override
    public void run() {
        try {
            GuardFileDao agent = new GuardFileDao();
            ArrayList files;
            // The abonent id comes from the owning cell's entry.
            files = agent.loadFilesByAbonent(owner.tableEntry.getAbonentId());
            //
            // Rzuci wyjatek o odpowiednim komunikacie:
            //
            if (files == null || files.isEmpty()) {
                // Both null and empty results end in the error dialog below, showing this message.
                throw new IOException(ResourceBundle.getBundle("resources/Bundle").getString("Brak_konfiguracji_GuardX"));
            }
            // With exactly one configuration, it is used without asking.
            if (files.size() == 1) {
                // Nie ma co sprawdzac, po prostu kaz wywolac GuardX z
                // ta konfiguracja.
                showConfiguration((EncryptedFile) files.get(0));
            } else {
                //
                // Trzeba zapytac usera, co z tym zrobic.
                //
                ItemListPanel panel = new ItemListPanel(files);
                String title = ResourceBundle.getBundle("resources/Bundle").getString("GuardX");
                OptionDialog dialog = new OptionDialog(panel, title);
                dialog.setOwnerWindow(SwingUtilities.getWindowAncestor(owner));
                // OK stays disabled until the panel reports a valid selection through
                // ValidityListener.
                dialog.setValid(false);
                // Panel zglosi zmiane waznosci formularza,
                // co wlaczy odpowiednio przycisk Ok:
                panel.addPropertyChangeListener(new ValidityListener(this, dialog));
                // Wywolaj GuardX-a z konfiguracja wybrana przez usera:
                if (DialogManager.getInstance().showDialog((OptionPaneModel) dialog) == OptionDialog.OK_OPTION) {
                    // Only OK launches GuardX. Any other answer does nothing.
                    showConfiguration(panel.getSelectedItem());
                }
            }
        } catch (IOException problem) {
            //
            // Pokaz okno-komunikat o bledzie.
            //
            String title = ResourceBundle.getBundle("resources/Bundle").getString("GuardX");
            // Every IOException from the DAO or from showConfiguration ends here, in a dialog
            // owned by the cell's window.
            JOptionPane.showMessageDialog(
                    SwingUtilities.getWindowAncestor(owner),
                    problem.getMessage(),
                    title,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * A configuration that StationConfig.fromRecord rejects gives the same message as having no
     * configuration.
     */
    private void showConfiguration(EncryptedFile config)
            throws IOException {
        //
        // Jesli jest blad w danych wewnatrz konfiguracji,
        // zglos sie z tym tutaj.
        //
        if (StationConfig.fromRecord(config) == null) {
            //
            // Rzuc wyjatek o odpowiednim komunikacie:
            //
            throw new IOException(ResourceBundle.getBundle("resources/Bundle").getString("Brak_konfiguracji_GuardX"));
        } else {
            // Wywolaj GuardX z tym elementem konfiguracji:
            new GuardXLauncher(SwingUtilities.getWindowAncestor(owner), config).launch();
        }
    }
}

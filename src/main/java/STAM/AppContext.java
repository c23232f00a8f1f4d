/*
 * Holds the application's shared objects in static fields: the current document, the main frame,
 * several windows, the filter menu and the client worker thread. Most getters create their object
 * on first use. The settings and configuration windows are created only when a caller passes
 * create as true, and they receive the document held at that moment, so setDocument should come
 * first. Dialog requests are routed to the client thread's queue.
 */
package STAM;

import STAM.model.Employee;
import SOLVANO.AlarmFrame;
import SOLVANO.ConfigFrame;
import SOLVANO.EventLogFrame;
import SOLVANO.LoginFrame;
import SOLVANO.MainFrame;

import app.config.AppConfig;

import java.awt.Container;

public class AppContext {

    private static Dokument document;
    private static FilterMenu dataAccess;
    private static LoginFrame employeeDialog;
    private static MainFrame dataModel;
    private static ConfigFrame documentWindow;
    private static EventLogFrame settingsWindow;
    private static KlientThread clientThread;
    private static AlarmFrame reportWindow;
    static boolean ready = false;
    
    /**
     * @return the document
     */
    public static Dokument getDocument() {
        // Returns null until setDocument has been called.
        if(document==null) return null;
        return document;
    }

    /**
     * @param aDocument the document to set
     */
    public static void setDocument(Dokument aDocument) {
        document = aDocument;
    }

    /**
     * @return the employeeDialog
     */
    public static LoginFrame getEmployeeDialog() {
        if (employeeDialog == null) {
            // Creating the login dialog also creates the main frame if none exists yet, because
            // the main frame is passed to it.
            employeeDialog = new LoginFrame(getDataModel(), true);
        }
        return employeeDialog;
    }

    /**
     * @param aEmployeeDialog the employeeDialog to set
     */
    public static void setEmployeeDialog(LoginFrame aEmployeeDialog) {
        employeeDialog = aEmployeeDialog;
    }

    /**
     * @return the dataModel
     */
    public static MainFrame getDataModel() {
        if (dataModel == null) {
            dataModel = new MainFrame();
        }
        return dataModel;
    }

    /**
     * @param aDataModel the dataModel to set
     */
    public static void setDataModel(MainFrame aDataModel) {
        dataModel = aDataModel;
    }

    /**
     * @return the documentWindow
     */
    public static ConfigFrame getDocumentWindow(boolean create) {
        // With create false this only looks the window up, and it can return null.
        if (create && documentWindow == null) {
            documentWindow = new ConfigFrame(document);
        }
        return documentWindow;
    }

    /**
     * Zwraca okno konfiguracyjne, tworzac je w razie potrzeby
     */
    public static ConfigFrame getOrCreateDocumentWindow() {
        return getDocumentWindow(true);
    }
    
    /**
     * Sprawdza, czy okno konfiguracyjne zostalo utworzone
     */
    public static boolean hasDocumentWindow() {
        return documentWindow != null;
    }

    /**
     * Never creates the window, so the result stays null until getSettingsWindow(true) has run.
     */
    public static EventLogFrame findSettingsWindow() {
        return getSettingsWindow(false);
    }

    /**
     * @return the settingsWindow
     */
    public static EventLogFrame getSettingsWindow(boolean create) {

        if (create && settingsWindow == null) {
            settingsWindow = new EventLogFrame(document);
        }
        return settingsWindow;
    }

    /**
     * @param aSettingsWindow the settingsWindow to set
     */
    public static void setSettingsWindow(EventLogFrame aSettingsWindow) {
        settingsWindow = aSettingsWindow;
    }

    public static KlientThread getClientThread() {
        return clientThread;
    }

    public static void setClientThread(KlientThread clientThread) {
        // The previous thread is flagged as stopped and interrupted before the new one replaces
        // it. Passing the thread already held stops that thread and then keeps it.
        if (AppContext.clientThread != null) {
            AppContext.clientThread.setStopped(true);
            AppContext.clientThread.interrupt();
        }
        AppContext.clientThread = clientThread;
    }

    /**
     * The next getDataAccess call builds a fresh FilterMenu.
     */
    public static void resetDataAccess() {
        dataAccess = null;
    }

    public static FilterMenu getDataAccess() {
        if (dataAccess == null) {
            // Building the filter menu also creates the settings window if it is missing, because
            // that window's filters menu is passed in.
            dataAccess = new FilterMenu(
                    AppConfig.getInstance(), getSettingsWindow(true).getFiltersMenu());
        }
        return dataAccess;
    }

    public static AlarmFrame getReportWindow() {
        if (reportWindow == null) {
            reportWindow = new AlarmFrame(getDataModel(), getDocument());
        }
        return reportWindow;
    }

    /**
     * @return the currentEmployee
     */
    public static Employee getCurrentEmployee() {
        // Throws NullPointerException when no document has been set.
        return document.getEmployee();
    }

    public static void showDialog(DbRequest request) {
        AppContext.showDialogIn(request, null);
    }

    public static void showDialogIn(DbRequest request, Container mainComponent) {
        // Requests are dropped silently while the client thread is interrupted, and a null client
        // thread makes this throw NullPointerException. The container is stored on the request
        // before it is queued; showDialog passes null for it.
        if (getClientThread().isInterrupted() == false) {
            request.setContainer(mainComponent);
            getClientThread().enqueueTask(request);
        }
    }
}

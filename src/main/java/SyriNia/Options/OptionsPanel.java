/*
 * Builds the options screen: a settings table split into named groups, plus an apply button that
 * saves changed entries. The constructor lays out the components first. Then initSettings creates
 * the SettingsModel and the CachedPropertyDao that the custom settings reach through settingsList,
 * fills the groups and loads them into the table. A DirtyStateListener enables the apply button
 * while the model is dirty. Clicking apply first ends any open cell edit. Only if that succeeds
 * does it call reset on each modified setting and save the Settings singleton.
 */
package SyriNia.Options;

import STAM.AppContext;
import STAM.Dokument;
import STAM.HelpSetter;
import STAM.LicenseRecord;
import STAM.Settings;

import Java.settings.BooleanSetting;
import Java.settings.Setting;
import Java.settings.SettingsModel;
import Java.settings.SettingsTable;

import app.db.CachedPropertyDao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * Panel opcji
 *
 */
public class OptionsPanel extends JPanel {

    /**
     * Holds every group. saveSettings walks its getSettings list, and its isDirty flag decides the
     * apply button's state.
     */
    private SettingsModel settingsModel;
    /**
     * Property store shared with the custom Setting classes, which read it in init and write it in
     * reset through owner.settingsList. A new store replaces it each time initSettings runs.
     */
    CachedPropertyDao settingsList;
    /**
     * Package-visible so that DirtyStateListener can toggle it.
     */
    JButton applyButton;
    private JPanel buttonPanel;
    private JScrollPane tableScroll;
    private JTable settingsTable;


    /**
     * Tworzy nową formę
     */
    public OptionsPanel() {
        // initComponents must run first, because initSettings loads the model into settingsTable
        // and initComponents creates that table.
        initComponents();
        HelpSetter.setHelpId(this, "config.server.settings");
        initSettings();
    }


    /**
     * Inizjalizacja ustawień
     */
    public void initSettings() {
        // Both objects are created anew here, so a second call to initSettings replaces the
        // earlier model and store rather than adding to them.
        settingsModel = new SettingsModel();
        settingsList = new CachedPropertyDao(new String[0]);
        // Sections are added in this order, and the database groups are added last.
        addHistorySection();
        addTableSection();
        addLanguageSection();
        addOtherSection();
        addServerSection();
        addBackupSection();
        // A null license record skips addDataBaseSection, just as a false isFlagThree does.
        LicenseRecord licenseRecord = AppContext.getDocument().getLicense();
        if (licenseRecord != null && licenseRecord.isFlagThree()) {
            addDataBaseSection();
        }
        ((SettingsTable) settingsTable).loadSettings(settingsModel);
        // Registered after loadSettings. Until the first dirty event, the button keeps the
        // disabled state set in initComponents.
        settingsModel.addListener(new DirtyStateListener(this));
    }


    /**
     * Dodawanie grupy opcji historii
     */
    private void addHistorySection() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        List<Setting> items = new ArrayList<Setting>();
        // The initial values of these three entries come from the Settings singleton, not from
        // settingsList.
        items.add(new IntegerOption(this, "Log_events_font_size", bundle.getString("Czcionka"), Settings.getInstance().getInt("Log_events_font_size")));
        items.add(new IntegerPreference(this, "History_limit", bundle.getString("Domyslna_ilosc_zdarzen_historii"), Settings.getInstance().getInt("History_limit")));
        items.add(new IntegerPreference(this, "Filter_limit", bundle.getString("Domyslna_ilosc_zdarzen_filtru"), Settings.getInstance().getInt("Filter_limit")));
        settingsModel.addGroup(bundle.getString("Historia_zdarzen"), items);
    }


    /**
     * Dodawanie grupy opcji tablicy
     */
    private void addTableSection() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        List<Setting> settingList = new ArrayList<Setting>();
        // The map entries exist only when Dokument.appVersion() returns true.
        if (Dokument.appVersion()) {
            // The stored int becomes a checkbox state: 2 gives true, and any other number, such as
            // 0 or 1, gives false.
            settingList.add(new BooleanModeSettingItem(this, "Table_frame_view", bundle.getString("Widoczna_mapa"), 2 == Settings.getInstance().getInt("Table_frame_view")));
            // Its value is only the bundle's Edycja text inside angle brackets. The actual editing
            // is done by AreaMapEditor, set on the next line.
            Setting<String> item = new ViverSettings(this, "AreaMap", bundle.getString("Mapa"), "<" + bundle.getString("Edycja") + ">");
            item.setEditorClass(AreaMapEditor.class);
            settingList.add(item);
        }
        settingList.add(new TableObjectSizeSettingItem(this, "Table_frame_object_size_mode", bundle.getString("Rozmiar_obiektow"), Settings.getInstance().getInt("Table_frame_object_size_mode")));
        settingList.add(new GlobalBooleanPreference(this, "Table_frame_empty_object_visible", bundle.getString("Widoczne_puste_obiekty"), Settings.getInstance().getBoolean("Table_frame_empty_object_visible")));
        settingsModel.addGroup(bundle.getString("Tablica_stanow"), settingList);
    }


    /**
     * Dodawanie grupy opcji serwera
     */
    private void addServerSection() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        List<Setting> settingList = new ArrayList<Setting>();
        // Entries built with a null value load it themselves in init, as TestControlSetting,
        // TestApsSetting and DefaultGsmPrefixSetting read settingsList.
        settingList.add(new BooleanPreference(this, "Arm_control", bundle.getString("Kontrola_stanow_czuwania"), null));
        settingList.add(new TestControlSetting(this, "Test_control", bundle.getString("Kontrola_transmisji_testowych"), null));
        settingList.add(new TestApsSetting(this, "Test_APS", bundle.getString("Obsluga_StamIRS"), null));
        // The SMS entry is edited through SmsSettingsPanel. Its string value is just the bracketed
        // edit label.
        Setting<String> smsSetting = new SmsSenderSetting(this, "SmsSender", bundle.getString("SMS"), "<" + bundle.getString("Edycja") + ">");
        smsSetting.setEditorClass(SmsSettingsPanel.class);
        settingList.add(smsSetting);
        settingList.add(new DefaultGsmPrefixSetting(this, "Default_gsm_prefix", bundle.getString("Domyslny_prefix_gsm"), null));
        Setting<String> viverSetting = new ViverSettings(this, "ViverSettings", bundle.getString("Ustawienia_Viver"), "<" + bundle.getString("Edycja") + ">");
        // The Viver entry opens AlarmReceiverPanel as its editor.
        viverSetting.setEditorClass(AlarmReceiverPanel.class);
        settingList.add(viverSetting);
        settingsModel.addGroup(bundle.getString("Serwer"), settingList);
    }


    /**
     * Dodawanie grupy opcji kopii zapasowej
     */
    private void addBackupSection() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        List<Setting> settingList = new ArrayList<Setting>();
        // Backup_enabled is a plain library BooleanSetting with no owner, so this code does not
        // tie it to settingsList. It starts as false.
        settingList.add(new BooleanSetting("Backup_enabled", bundle.getString("KopiaZapasowa_aktywna"), false));
        settingList.add(new BackupSrcPathSetting(this, "Backup_src_path", bundle.getString("KopiaZapasowa_katalog_zrodlowy"), null));
        settingList.add(new BackupDstPathSetting(this, "Backup_dst_path", bundle.getString("KopiaZapasowa_katalog_docelowy"), null));
        // The schedule itself is edited in BackupSchedulerEditor, and the setting holds only the
        // edit label.
        Setting<String> schedSetting = new BackupSchedulerSetting(this, "BackupScheduler", bundle.getString("KopiaZapasowa_harmonogram"), "<" + bundle.getString("Edycja") + ">");
        schedSetting.setEditorClass(BackupSchedulerEditor.class);
        settingList.add(schedSetting);
        settingsModel.addGroup(bundle.getString("KopiaZapasowa"), settingList);
    }


    /**
     * Dodawanie grupy opcji synchronizacji bazy danych
     */
    private void addDataBaseSection() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        List<Setting> settingList = new ArrayList<Setting>();
        // The StamView entries go into a second list, which becomes its own group after the
        // DataBaseSync group.
        List<Setting> stamViewList = new ArrayList<Setting>();
        settingList.add(new DataBaseSyncEnabledSetting(this, "DataBase_sync_enabled", bundle.getString("DataBaseSync_aktywna"), null));
        settingList.add(new StringOption(this, "DataBase_sync_path", bundle.getString("DataBaseSync_lokalizacja"), null));
        stamViewList.add(new BooleanPreference(this, "StamView_enabled", bundle.getString("StamView_wlaczony"), null));
        stamViewList.add(new HostPreference(this, "StamView_ip", bundle.getString("StamView_baza_ip"), null));
        stamViewList.add(new PortPreference(this, "StamView_port", bundle.getString("StamView_baza_port"), null));
        stamViewList.add(new UsernamePreference(this, "StamView_login", bundle.getString("StamView_baza_login"), null));
        stamViewList.add(new PasswordPreference(this, "StamView_password", bundle.getString("StamView_baza_haslo"), null));
        settingsModel.addGroup(bundle.getString("DataBaseSync"), settingList);
        settingsModel.addGroup(bundle.getString("StamView"), stamViewList);
    }


    /**
     * Dodawanie grupy opcji inne
     */
    private void addOtherSection() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        List<Setting> settingList = new ArrayList<Setting>();
        // Both entries start from the Settings singleton's boolean values.
        settingList.add(new GlobalBooleanPreference(this, "Events_for_all", bundle.getString("Obsluga_przez_wszystkich"), Settings.getInstance().getBoolean("Events_for_all")));
        settingList.add(new GlobalFlagPreference(this, "Sound_voice_enabled", bundle.getString("Dzwieki_z_lektorem"), Settings.getInstance().getBoolean("Sound_voice_enabled")));
        settingsModel.addGroup(bundle.getString("Inne"), settingList);
    }


    /**
     * Dodawanie grupy opcji języka
     */
    private void addLanguageSection() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        List<Setting> settingList = new ArrayList<Setting>();
        // Both entries use the name Klient_language. The server entry passes null, and the client
        // entry passes the singleton's current language.
        settingList.add(new LocalePreference(this, "Klient_language", bundle.getString("Serwer"), null));
        settingList.add(new GlobalLocalePreference(this, "Klient_language", bundle.getString("Klient"), Settings.getInstance().getLanguage()));
        settingsModel.addGroup(bundle.getString("Jezyk"), settingList);
    }


    /**
     * Zapisywanie
     */
    private void saveSettings() {
        // Only modified entries are reset. For the custom settings, reset is where the value is
        // written to settingsList, so unmodified entries keep their stored text.
        List<Setting> settings = settingsModel.getSettings();
        for (Setting setting : settings) {
            if (setting.isModified()) {
                // values are not logged, some settings hold passwords
                System.out.println("Dirty " + setting.getLabel());
                setting.reset();
            }
        }
        // The Settings singleton is saved once, after the loop, not once per entry.
        Settings.getInstance().save();
        // The button stays enabled only if the model still reports dirty after the resets.
        applyButton.setEnabled(settingsModel.isDirty());
    }


    /**
     * Returns true when no cell is being edited. Otherwise it asks the active editor to stop;
     * Swing returns false when the edited value cannot be accepted, and then onApplyClicked saves
     * nothing.
     */
    private boolean stopTableEditing() {
        TableCellEditor editor = settingsTable.getCellEditor();
        if (editor == null) {
            return true;
        }
        return editor.stopCellEditing();
    }


    private void initComponents() {
        buttonPanel = new JPanel();
        applyButton = new JButton();
        tableScroll = new JScrollPane();
        settingsTable = new SettingsTable();

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        applyButton.setText(bundle.getString("Zastosuj"));
        // Stays disabled until DirtyStateListener reports a dirty model.
        applyButton.setEnabled(false);
        applyButton.addActionListener(new ForwardingActionListener(this));
        buttonPanel.add(applyButton);

        add(buttonPanel, BorderLayout.PAGE_END);

        // A one-row, two-column placeholder model. initSettings later calls loadSettings on this
        // same table.
        settingsTable.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null},
                },
                new String[]{
                    "Title 1", "Title 2"
                }
        ));
        tableScroll.setViewportView(settingsTable);

        add(tableScroll, BorderLayout.CENTER);
    }

    /**
     * An open cell edit is committed before saving, so a value still being typed is part of the
     * save.
     */
    final void onApplyClicked(ActionEvent e) {
        if (stopTableEditing()) {
            saveSettings();
        }
    }
}

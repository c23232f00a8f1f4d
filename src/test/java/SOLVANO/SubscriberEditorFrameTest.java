package SOLVANO;

import STAM.ComboItem;
import SyriNia.DataTable;
import SyriNia.Panels.ConnectionSettingsPanel;
import SyriNia.Panels.IdentPanel;
import SyriNia.Panels.StationConfig;
import SyriNia.Panels.TestEditPanel;
import STAM.model.StationRecord;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.Harness;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import static SOLVANO.SubscriberFrameTest.choose;
import static SOLVANO.SubscriberFrameTest.field;
import static SOLVANO.SubscriberFrameTest.rows;
import static SOLVANO.SubscriberFrameTest.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The identifiers tab of the subscriber editor and the settings panels of an identifier, against
 * the stand-in server. Jan Kowalski (1) has identifier 1111 (Contact ID), Anna Nowak (2) 2222 with
 * settings to copy to Kopia's (4) 7777, Dload (3) the identifiers 5555 (Contact ID) and 6666 (normal) for the imports.
 */
class SubscriberEditorFrameTest {

    @BeforeAll
    static void start() throws Exception {
        Harness stam = SubscriberFrameTest.stam = Harness.start();
        stam.sql("INSERT INTO Abonent (abonent_id, number, imie, adres, tel) VALUES (1, 1, 'Jan Kowalski', 'Ulica 1', '1'),"
                + " (2, 2, 'Anna Nowak', 'Polna 2', '2'), (3, 3, 'Dload', 'Boczna 3', '3'), (4, 4, 'Kopia', 'Prosta 4', '4')");
        stam.sql("INSERT INTO Stacje VALUES (4369, 1, 1, 0), (8738, 2, 1, 0), (21845, 3, 1, 0), (26214, 3, 0, 0), (30583, 4, 1, 0)");
        stam.sql("INSERT INTO tableZone (ident, SS, desc) VALUES (4369, '00', 'Domyślne')");
        stam.sql("INSERT INTO Def (ident, typ, kod, dekod, SS, CCC, nazwa) VALUES (8738, 1, '00', '00', '02', '131', 'Okno')");
        stam.sql("INSERT INTO Tel VALUES (8738, '700800900', '')");
        stam.sql("INSERT INTO SMS VALUES ('700800900', 'POZAR', 'false', 1, '110', '02', '001')");
        stam.sql("INSERT INTO userCodeCid VALUES (8738, '3', '402', 2, 3, 'Kod B')");
        stam.sql("INSERT INTO Ethm VALUES (5, 3, 'KLUCZ', 4369, 0, 30, 15, '')");
        stam.sql("INSERT INTO config VALUES ('card', '3', 5, 'ETHM-1', 'false', '3', '1.0', 0, 0, 0, 0)");
        stam.login();
    }

    @AfterAll
    static void stop() throws Exception {
        SubscriberFrameTest.stam.stop();
    }

    @AfterEach
    void closeEditors() {
        SubscriberFrameTest.closeEditors();
    }

    /** Opens the subscriber's editor from the list and shows its identifiers tab. */
    static IdentPanel identifiers(String name) {
        SubscriberFrameTest.onRow(SubscriberFrameTest.list(), name, "Edycja");
        SubscriberEditorFrame editor = SubscriberFrameTest.editor();
        Harness.onEdt(() -> ((JTabbedPane) field(editor, "tabbedPane")).setSelectedIndex(2));
        return editor.getIdentPanel();
    }

    /**
     * Selects the row whose first cell is the value, as a click on it does (selection, then the
     * release the panels listen to), once the client has handled its requests. Pushes of the
     * server change the tables off the event thread, so a click that meets a table being changed
     * is repeated.
     */
    static void pick(JTable table, String value) {
        Harness.settle();
        Harness.waitUntil("row " + value, () -> {
            try {
                for (int i = 0; i < table.getRowCount(); i++) {
                    if (value.equals(String.valueOf(table.getValueAt(i, 0)).trim())) {
                        table.setRowSelectionInterval(i, i);
                        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 1, table.getCellRect(i, 0, true).y + 1, 1, false));
                        return true;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
            }
            return false;
        });
    }

    static void click(Object owner, String button) {
        Harness.click((AbstractButton) field(owner, button));
    }

    /** Chooses the combo's item with this id. */
    static void item(JComboBox combo, int id) {
        Harness.onEdt(() -> combo.setSelectedIndex(ComboItem.indexOfId(combo, id)));
    }

    /** Dodaj reserves an identifier; a type and id saved for it change the station (default zone, data moved); confirmation only for Contact ID; Usuń removes it with its data. */
    @Test
    void identifiers() {
        IdentPanel ip = identifiers("Jan Kowalski");
        DataTable table = field(ip, "identTable");
        click(ip, "addButton");
        ReserveIdsDialog reserve = Harness.window(ReserveIdsDialog.class);
        Harness.onEdt(() -> ((javax.swing.text.JTextComponent) field(reserve, "startField")).setText("003333"));
        Harness.click(reserve, "OK");
        Harness.waitUntil("reserved", () -> rows("SELECT abonent_id, typ FROM Stacje WHERE ident=13107").equals("1 2;"));

        pick(table, "3333");
        item(field(ip, "typeComboBox"), 0);
        type(field(ip, "identifierField"), "003333");
        click(ip, "saveButton");
        Harness.waitUntil("typed", () -> rows("SELECT s.typ, z.SS FROM Stacje s JOIN tableZone z ON z.ident=s.ident WHERE s.ident=13107").equals("0 00;")
                && table.getRecords().stream().anyMatch(r -> ((StationRecord) r).getStationId() == 13107 && ((StationRecord) r).getIdentType() == 0));
        pick(table, "3333");
        assertFalse(Harness.onEdt(() -> ((AbstractButton) field(ip, "confirmCheckBox")).isEnabled()));
        type(field(ip, "identifierField"), "003334");
        click(ip, "saveButton");
        Harness.waitUntil("moved", () -> rows("SELECT s.typ, z.SS FROM Stacje s JOIN tableZone z ON z.ident=s.ident WHERE s.ident IN (13107, 13108)").equals("0 00;")
                && rows("SELECT ident FROM Stacje WHERE ident=13108").equals("13108;"));

        pick(table, "1111");
        click(ip, "confirmCheckBox");
        click(ip, "saveButton");
        Harness.waitUntil("confirmation", () -> rows("SELECT confirm FROM Stacje WHERE ident=4369").equals("1;"));

        pick(table, "3334");
        click(ip, "deleteButton");
        assertEquals("Czy usunąć wybrany identyfikator?", Harness.answer(JOptionPane.YES_OPTION));
        Harness.waitUntil("removed", () -> rows("SELECT ident FROM Stacje WHERE ident=13108 UNION ALL SELECT ident FROM tableZone WHERE ident=13108").isEmpty()
                && table.getRecordCount() == 1);
    }

    /** Definicje and Kody użytkowników of a Contact ID identifier are stored. */
    @Test
    void definitionsAndUserCodes() {
        IdentPanel ip = identifiers("Jan Kowalski");
        pick(field(ip, "identTable"), "1111");
        Object def = ip.getDefinitions();
        item(field(def, "typeCombo"), 1);
        type(field(def, "zoneField"), "01");
        type(field(def, "cccField"), "130");
        type(field(def, "nameField"), "Drzwi");
        click(def, "saveButton");
        Harness.waitUntil("definition", () -> rows("SELECT typ, SS, CCC FROM Def WHERE ident=4369 AND nazwa='Drzwi'").equals("1 01 130;"));

        Object codes = ip.getUserCid();
        Harness.onEdt(() -> ((JComboBox) field(codes, "typeCombo")).setSelectedIndex(0));
        type(field(codes, "codeField"), "1-401");
        type(field(codes, "textField"), "Otwarcie");
        Harness.onEdt(() -> ((JComboBox) field(codes, "meaningCombo")).setSelectedIndex(3));
        click(codes, "saveButton");
        Harness.waitUntil("user code", () -> rows("SELECT * FROM userCodeCid WHERE text='Otwarcie'").equals("4369 1 401 1 2 Otwarcie;"));
    }

    /** Strefy: a zone, its alarm actions (stored once), its time zone (refused with no type or day chosen), exception and time actions. */
    @Test
    void zonesAndSchedules() {
        IdentPanel ip = identifiers("Jan Kowalski");
        pick(field(ip, "identTable"), "1111");
        Object zones = ip.getZones();
        type(field(zones, "zoneField"), "05");
        type(field(zones, "descriptionField"), "Garaz");
        click(zones, "saveButton");
        Harness.waitUntil("zone", () -> rows("SELECT SS, desc FROM tableZone WHERE ident=4369 AND SS='05'").equals("05 Garaz;"));
        pick(field(zones, "zoneTable"), "05");

        Object alarms = field(zones, "alarmPanel");
        type(field(alarms, "typeARow1Field"), "Dzwon");
        click(alarms, "saveButton");
        Object times = field(zones, "timeZonePanel");
        type(field(times, "startTimeField"), "08:00");
        click(times, "saveButton");
        assertEquals("Wybierz typ", Harness.closeMessage());
        item(field(times, "statusCombo"), 2);
        click(times, "saveButton");
        assertEquals("Początek i koniec przedziału są równe", Harness.closeMessage());
        item(field(times, "startDayCombo"), 1);
        type(field(times, "startTimeField"), "08:00");
        item(field(times, "endDayCombo"), 5);
        type(field(times, "endTimeField"), "17:00");
        click(times, "saveButton");
        Object exceptions = field(zones, "timeExPanel");
        item(field(exceptions, "typeComboBox"), 1);
        type(field(exceptions, "fromTimeField"), "06:00");
        type(field(exceptions, "toTimeField"), "08:00");
        type(field(exceptions, "validFromField"), "01-01 00:00");
        type(field(exceptions, "validToField"), "12-31 23:59");
        click(exceptions, "saveButton");
        Object ranges = field(zones, "timeRangePanel");
        type(field(ranges, "typeARow1Field"), "Uzbroj");
        click(ranges, "saveButton");
        Harness.waitUntil("schedules", () -> rows("SELECT kind, D1 FROM action WHERE ident=4369 AND SS='05'").equals("1 Dzwon;10 Uzbroj;")
                && rows("SELECT type, fromTime, toTime FROM tableTime WHERE SS='05'").equals("2 1 08:00:00 5 17:00:59;")
                && rows("SELECT type, fromTime, toTime, fromDate, toDate FROM tableTimeEx WHERE SS='05'").equals("1 06:00 08:00 01-01 00:00 12-31 23:59;"));
    }

    /** Transmisje testowe and GSM: a daily test, a phone number and an SMS definition for it. */
    @Test
    void testsAndGsm() {
        IdentPanel ip = identifiers("Jan Kowalski");
        pick(field(ip, "identTable"), "1111");
        Object tests = ip.getTestTransmissions();
        click(tests, "activeCheck");
        type(field(tests, "daysField"), "01");
        type(field(tests, "toleranceField"), "030");
        click(tests, "saveButton");
        Harness.waitUntil("test", () -> rows("SELECT type, active, counterDef, tolerance FROM tableTest WHERE ident=4369").equals("1 true 1440 30;"));

        Object gsm = field(ip, "gsmList");
        type(field(gsm, "phoneField"), "600100200");
        click(gsm, "savePhoneButton");
        Harness.waitUntil("phone", () -> rows("SELECT GSM_tel_nr FROM Tel WHERE ident=4369").equals("600100200;"));
        type(field(gsm, "textField"), "ALARM");
        type(field(gsm, "codeField"), "1-130-01-001");
        click(gsm, "saveSmsButton");
        Harness.waitUntil("sms", () -> rows("SELECT * FROM SMS WHERE GSM_tel_nr='600100200'").equals("600100200 ALARM false 1 130 01 001;"));
    }

    /** ETHM: a module of card 3 is stored and the card reconfigured; an operator gets its keypad; video accounts and inputs; GuardX settings as FTCP.BIN. */
    @Test
    void ethmVideoGuardX() throws Exception {
        IdentPanel ip = identifiers("Jan Kowalski");
        pick(field(ip, "identTable"), "1111");
        Object ethm = ip.getEthmList();
        pick(field(ethm, "table"), "3");
        JList operators = field(field(ethm, "auxPanel"), "table");
        Harness.onEdt(() -> {
            operators.setSelectedIndex(0);
            for (java.awt.event.KeyListener l : operators.getKeyListeners()) {
                l.keyReleased(new KeyEvent(operators, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
            }
        });
        Harness.waitUntil("keypad right", () -> rows("SELECT * FROM ManipulatorAccess").equals("5 1;"));
        Harness.onEdt(() -> {
            ((DataTable) field(ethm, "table")).clearSelection();
            ((TestEditPanel) ethm).showCard((StationRecord) ((DataTable) field(ip, "identTable")).getSelectedRecord());
        });
        type(field(ethm, "keyField"), "ABCDE");
        item(field(ethm, "typeCombo"), 3);
        type(field(ethm, "periodField"), "20");
        click(ethm, "saveButton");
        Harness.waitUntil("module", () -> rows("SELECT card_address, trim(identEthm), test FROM Ethm WHERE id!=5").equals("3 ABCDE 20;"));

        Object video = field(ip, "subscriberIdent");
        type(field(video, "idField"), "VAV1");
        type(field(video, "passwordField"), "haslo");
        click(video, "saveButton");
        Harness.waitUntil("video account", () -> rows("SELECT trim(vav_id), ident FROM VAV_index").equals("VAV1 4369;"));
        pick(field(video, "accountTable"), "VAV1");
        Object input = field(video, "detailPanel");
        Harness.onEdt(() -> ((JComboBox) field(input, "letterCombo")).setSelectedIndex(0));
        type(field(input, "codeField"), "1-130-01-002");
        click(input, "saveButton");
        Harness.waitUntil("video input", () -> rows("SELECT trim(vav_id), input, XYZ, SS, CCC FROM VAV_def").equals("VAV1 0 130 01 002;"));

        ConnectionSettingsPanel guardx = field(ip, "guardXPanel");
        type(field(guardx, "addressField"), "192.168.1.10");
        type(field(guardx, "portField"), "7090");
        type(field(guardx, "keyField"), "klucz");
        type(field(guardx, "centralPasswordField"), "1234");
        type(field(guardx, "centralIdField"), "ABCDEFGHI");
        assertFalse(guardx.validateForm());
        type(field(guardx, "guardxIdField"), "0123456789");
        type(field(guardx, "centralIdField"), "ABCDEFGHIJ");
        assertTrue(guardx.validateForm());
        click(guardx, "saveButton");
        Harness.waitUntil("FTCP.BIN", () -> rows("SELECT ident, name FROM GuardXFile").equals("4369 FTCP.BIN;"));
        StationConfig stored = new StationConfig();
        stored.load(((STAM.model.EncryptedFile) new app.db.GuardFileDao().loadFilesByAbonent(1).get(0)).readContent());
        assertEquals("192.168.1.10 7090", stored.getAddress().trim() + " " + stored.getPort());
    }

    /** Kopiuj z...: everything of 2222 is copied to 7777 (definitions, phone under the new number with its SMS, user codes); Ethernet alone moves its modules to the card typed as a hex digit. */
    @Test
    void copySettings() throws Exception {
        IdentPanel ip = identifiers("Kopia");
        pick(field(ip, "identTable"), "7777");
        click(ip, "copyButton");
        CopySettingsDialog copy = Harness.window(CopySettingsDialog.class);
        item(field(copy, "deviceCombo"), 8738);
        type(field(copy, "gsmNumberField"), "601601601");
        click(copy, "copyButton");
        Harness.waitUntil("copied", () -> rows("SELECT nazwa FROM Def WHERE ident=30583").equals("Okno;")
                && rows("SELECT smstext FROM SMS s JOIN Tel t ON t.GSM_tel_nr=s.GSM_tel_nr WHERE t.ident=30583 AND t.GSM_tel_nr='601601601'").equals("POZAR;")
                && rows("SELECT text FROM userCodeCid WHERE ident=30583").equals("Kod B;"));

        SubscriberFrameTest.stam.sql("INSERT INTO Ethm (card_address, ident) VALUES (3, 8738), (3, 8738)");
        click(ip, "copyButton");
        copy = Harness.window(CopySettingsDialog.class);
        item(field(copy, "deviceCombo"), 8738);
        click(copy, "copyAllBox");
        click(copy, "ethernetBox");
        type(field(copy, "ethernetField"), "A");
        click(copy, "copyButton");
        Harness.waitUntil("modules on card 10", () -> rows("SELECT card_address, record_nr FROM Ethm WHERE ident=30583").equals("10 0;10 1;"));
    }

    /** Dload: an .ST2 file gives zones and definitions of the identifiers it lists, a .wz2 pattern the definitions of a normal identifier; .ST1 lines are refused by the decoder stand-in. */
    @Test
    void dloadImports() throws Exception {
        IdentPanel ip = identifiers("Dload");
        pick(field(ip, "identTable"), "5555");
        File st2 = File.createTempFile("dload", ".ST2");
        Files.writeString(st2.toPath(), "STAM-2\n5555:2222\n5555:S001:Parter\n5555:W012:Drzwi garazu\n2222:W001:Inny\n");
        click(ip.getDefinitions(), "loadButton");
        choose(st2);
        Harness.waitUntil("ST2 imported", () -> rows("SELECT SS, desc FROM tableZone WHERE ident=21845").equals("01 Parter;")
                && rows("SELECT ident, typ, CCC, nazwa FROM Def WHERE ident IN (21845, 8738) AND nazwa!='Okno'").equals("21845 1 012 Drzwi garazu;"));

        pick(field(ip, "identTable"), "6666");
        File wz2 = File.createTempFile("wzor", ".wz2");
        Files.writeString(wz2.toPath(), "; wzorzec\r\n1A:A:01:Alarm\r\n3C:N05:02:Koniec\r\n", StandardCharsets.UTF_16);
        click(ip.getDefinitions(), "loadButton");
        choose(wz2);
        Harness.answer(JOptionPane.YES_OPTION);
        Harness.waitUntil("pattern imported", () -> rows("SELECT typ, kod, dekod, SS, nazwa FROM Def WHERE ident=26214").equals("1 1A 00 01 Alarm;5 3C 05 02 Koniec;"));
    }
}

package stubs;

import org.sqlite.SQLiteConnection;
import org.sqlite.SQLiteUpdateListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Stand-in for the monitoring server of the STAM 2 client, the peer of STAM.KlientThread, in its
 * frames. It is not that server: it does only what the client calls, with all data in one SQLite
 * file made from schema.sql (with the account operator/operator of full rights). The client's
 * SQL runs as sent. Every event row inserted or changed, and every note (see timedNotes), is
 * pushed to the logged-in clients, and each line "ident zone code" on standard input is stored
 * as an event, as a receiver card would report it: type and name from the station's definition of
 * that code (else an alarm), the zone's name from tableZone, meant for the first logged-in
 * operator. The licence it answers has every right off.
 * Run: java stubs.MonitoringServer [port, default 3000] [database, default data/stand-in.db]
 */
public class MonitoringServer {

    static final int TEXT = 2, TABLE = 3, DONE = 5, PUSH = 6;
    static final Pattern LOGIN = Pattern.compile("SELECT \\* from User WHERE name='.*' AND password='.*' AND deleted=0;", Pattern.DOTALL);
    static final String STATION = "SELECT Stacje.*, Abonent.number, Abonent.imie, Abonent.prior, Abonent.easyObsl FROM Stacje"
            + " INNER JOIN Abonent ON (Stacje.abonent_id = Abonent.abonent_id) WHERE Stacje.ident=?";
    static final String EVENT = "INSERT INTO Zdarzenie VALUES (NULL, 0, datetime('now', 'localtime'), ?1,"
            + " coalesce((SELECT abonent_id FROM Stacje WHERE ident=?1), 0), coalesce((SELECT typ FROM Def WHERE ident=?1 AND kod=?3), 1),"
            + " coalesce((SELECT nazwa FROM Def WHERE ident=?1 AND kod=?3), ?3), 1, datetime('now', 'localtime'), ?4, 0, '',"
            + " coalesce((SELECT nazwa FROM Def WHERE ident=?1 AND kod=?3), ?3),"
            + " ?2, '', ?3, 0, coalesce((SELECT desc FROM tableZone WHERE ident=?1 AND SS=?2), ''), '', datetime('now', 'localtime'))";

    /** Tables of an identifier's data, by its column ident. */
    static final String[] IDENT_TABLES = {"Def", "tableZone", "action", "tableTime", "tableTimeEx", "tableTest", "Tel",
            "userCodeCid", "Ethm", "VAV_index", "GuardXFile"};

    ServerSocket listener;
    final Connection db;
    final File database;
    final List<Session> sessions = new CopyOnWriteArrayList<Session>();
    final Map<Object, Session> locks = new HashMap<Object, Session>();
    final Set<Long> events = new LinkedHashSet<Long>();
    final Set<Long> notes = new LinkedHashSet<Long>();
    final List<Object[]> pushes = new ArrayList<Object[]>();
    boolean closedown;

    public MonitoringServer(int port, File file) throws IOException, SQLException {
        boolean fresh = !file.exists();
        file.getAbsoluteFile().getParentFile().mkdirs();
        db = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
        database = file;
        db.setAutoCommit(false);
        if (fresh) {
            try (InputStream schema = MonitoringServer.class.getResourceAsStream("schema.sql")) {
                run(new String(schema.readAllBytes(), StandardCharsets.UTF_8), false);
            }
            db.commit();
        }
        ((SQLiteConnection) db).addUpdateListener((type, database, table, rowId) -> {
            if (table.equalsIgnoreCase("Zdarzenie") && type != SQLiteUpdateListener.Type.DELETE) {
                events.add(rowId);
            } else if (table.equalsIgnoreCase("Notatka") && type == SQLiteUpdateListener.Type.INSERT) {
                notes.add(rowId);
            }
        });
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        rows("DELETE FROM config WHERE name='port'", false);
        rows("INSERT INTO config (name, value) VALUES ('port', ?)", false, getPort());
        db.commit();
        new java.util.Timer(true).schedule(new java.util.TimerTask() {
            public void run() {
                timedNotes();
                runTasks();
            }
        }, 0, 60000);
        new Thread(this::accept, "accept").start();
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    public synchronized void close() throws IOException {
        listener.close();
        for (Session s : sessions) {
            s.socket.close();
        }
        try {
            db.close();
        } catch (SQLException e) {
        }
    }

    void accept() {
        try {
            while (true) {
                Session s = new Session(listener.accept());
                sessions.add(s);
                s.start();
            }
        } catch (IOException e) {
        }
    }

    /**
     * One request in one transaction; its pushes go out after the commit, then the done frame.
     * Returns false when the session is to close.
     */
    synchronized boolean request(Session s, int type, Object[] a) throws IOException {
        int flag;
        String error = "";
        try {
            flag = handle(s, type, a);
            db.commit();
            flush();
        } catch (Exception e) {
            try {
                db.rollback();
            } catch (SQLException ignored) {
            }
            events.clear();
            notes.clear();
            pushes.clear();
            flag = 1;
            error = e.toString();
            System.out.println(type + " " + Arrays.toString(a) + ": " + error);
        }
        if (flag < 0) {
            return false;
        }
        s.send(DONE, flag, error.getBytes(StandardCharsets.UTF_8));
        if (closedown) {
            close();
        }
        return !s.closing;
    }

    /**
     * Answers one request and returns its refresh flag, or -1 to close without one (failed login).
     */
    int handle(Session s, int type, Object[] a) throws Exception {
        List<Object[]> rows;
        switch (type) {
            case 1:
                rows = run((String) a[0], false);
                s.send(TEXT, 0, text(rows));
                if (LOGIN.matcher((String) a[0]).matches()) {
                    if (rows.isEmpty()) {
                        return -1;
                    }
                    s.user = rows.get(0);
                    s.since = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                }
                return 0;
            case 2:
            case 3:
            case 4:
                run((String) a[0], false);
                if (a.length > 1) {
                    long id = lastId();
                    s.send(TEXT, 0, text(a.length > 2 ? run(String.format((String) a[2], id), false)
                            : rows("SELECT * FROM " + a[1] + " WHERE rowid=?", false, id)));
                }
                return 0;
            case 6:
                rows((String) a[0], false, a[1]);
                return 0;
            case 1001:
            case 1003:
                s.send(TABLE, 0, table(run((String) a[0], true)));
                return 0;
            case 1002:
                s.send(TABLE, 0, table(run((String) a[1], true)));
                return 0;
            case 9:
                if (a[0].equals("INSERT")) {
                    run((String) a[1], false);
                    rows = rows("SELECT * FROM Abonent WHERE rowid=?", false, lastId());
                    s.send(TEXT, 0, text(rows));
                    pushes.add(new Object[] {5, rows});
                } else if (a[0].equals("UPDATE")) {
                    run((String) a[2], false);
                    pushes.add(new Object[] {5, rows("SELECT * FROM Abonent WHERE abonent_id=?", false, a[1])});
                } else {
                    run((String) a[1], false);
                }
                return 0;
            case 10:
                if (a[0].equals("INSERT")) {
                    String taken = "0";
                    for (int i = Integer.parseInt((String) a[1]), end = i + Integer.parseInt((String) a[2]); i < end; i++) {
                        if (!rows("SELECT 1 FROM Stacje WHERE ident=?", false, i).isEmpty()) {
                            taken = "1";
                        } else {
                            rows("INSERT INTO Stacje VALUES (?, ?, 2, 0)", false, i, a[3]);
                            pushes.add(new Object[] {2, rows(STATION, false, i)});
                        }
                    }
                    s.send(TEXT, 0, text(Collections.singletonList(new Object[] {taken})));
                } else if (a[0].equals("UPDATE")) {
                    rows("UPDATE Stacje SET ident=?, typ=?, confirm=? WHERE ident=?", false, a[1], a[2], a[3], a[4]);
                    // as the client's IdentPanel.updateRecord: a type changed from other than 2 drops
                    // the identifier's data, a changed id moves it, a type given to a reservation
                    // (2) gets the default zone "00"
                    boolean typed = !a[2].equals(a[5]), dropped = typed && !a[5].equals("2");
                    for (String t : IDENT_TABLES) {
                        rows(dropped ? "DELETE FROM " + t + " WHERE ident=?2" : "UPDATE " + t + " SET ident=?1 WHERE ident=?2", false, a[1], a[4]);
                    }
                    if (typed && !a[2].equals("2") && (dropped || a[1].equals(a[4]))) {
                        rows("INSERT INTO tableZone (ident, SS) VALUES (?, '00')", false, a[1]);
                    }
                    pushes.add(new Object[] {7, Collections.singletonList(new Object[] {a[4], a[1], a[2], a[3]})});
                } else {
                    rows("DELETE FROM Stacje WHERE ident=?", false, a[1]);
                    for (String t : IDENT_TABLES) {
                        rows("DELETE FROM " + t + " WHERE ident=?", false, a[1]);
                    }
                    pushes.add(new Object[] {6, Collections.singletonList(new Object[] {a[1]})});
                }
                return 0;
            case 11:
                if (a[0].equals("INSERT")) {
                    rows("INSERT INTO tableZone (ident, SS, desc, stateZoneDef) VALUES (?, ?, ?, ?)", false, a[1], a[2], a[3], a[4]);
                } else if (a[0].equals("UPDATE")) {
                    rows("UPDATE tableZone SET ident=?, SS=?, desc=?, stateZoneDef=? WHERE ident=? AND SS=?", false, a[1], a[4], a[5], a[6], a[2], a[3]);
                } else if (a[0].equals("COPY")) {
                    rows("INSERT INTO tableZone SELECT ?1, SS, desc, stateZone, stateZoneDef, state, info FROM tableZone"
                            + " WHERE ident=?2 AND (?3='-1' OR SS=?3)", false, a[1], a[2], a[3]);
                } else {
                    rows("DELETE FROM tableZone WHERE ident=? AND SS=?", false, a[1], a[2]);
                }
                return 0;
            case 12:
                Session holder = locks.get(a[1]);
                boolean granted = a[0].equals("START") && (holder == null || holder == s);
                if (granted) {
                    locks.put(a[1], s);
                } else if (holder == s) {
                    locks.remove(a[1]);
                }
                s.send(TABLE, 0, table(Collections.singletonList(new Object[] {String.valueOf(granted)})));
                return granted ? 0 : 1;
            case 13:
                s.send(TEXT, 0, text(rows("SELECT * FROM Zdarzenie WHERE (obsl & 15) < 2 ORDER BY id", false)));
                return 0;
            case 21:
                run((String) a[0], false);
                s.send(TEXT, 0, text(rows("SELECT * FROM Zdarzenie WHERE rowid=?", false, lastId())));
                return 0;
            case 22:
                rows = new ArrayList<Object[]>();
                if (a[0].equals("USER")) {
                    for (Session t : sessions) {
                        if (t.user != null) {
                            Object[] row = Arrays.copyOf(t.user, 10);
                            row[8] = t.socket.getInetAddress().getHostAddress();
                            row[9] = t.since;
                            rows.add(row);
                        }
                    }
                    s.send(TEXT, 0, text(rows));
                } else if (a[0].equals("COMM")) {
                    // the serial ports of this machine, in one row
                    String[] ports = new File("/dev").list((dir, name) -> name.matches("tty(S|USB|ACM)\\d+"));
                    if (ports != null && ports.length > 0) {
                        Arrays.sort(ports);
                        rows.add(ports);
                    }
                    s.send(TEXT, 0, text(rows));
                } else if (a[0].equals("REST") || a[0].equals("CARD") && a[3].equals("STATE")) {
                    // the state of each configured card (terminal status, to MainFrame); no card is
                    // attached here, so each reports a failure (CardState.FAILURE)
                    for (Object[] card : rows("SELECT value, 1, 0, kind, serial, 0, '' FROM config WHERE name='card'", false)) {
                        s.send(PUSH, 1002, text(Collections.singletonList(card)));
                    }
                } else if (a[0].equals("PORT") && a[1].equals("RESTART_CLIENT")) {
                    // new connections come on the stored port; open ones stay. The new accept thread
                    // keeps the server running, so it is no daemon and starts before the old one ends.
                    ServerSocket old = listener;
                    listener = new ServerSocket(Integer.parseInt((String) rows("SELECT value FROM config WHERE name='port'", false).get(0)[0]),
                            50, InetAddress.getLoopbackAddress());
                    Thread accept = new Thread(this::accept, "accept");
                    accept.setDaemon(false);
                    accept.start();
                    old.close();
                } else if (a[0].equals("INFO")) {
                    int logged = 0;
                    for (Session t : sessions) {
                        logged += t.user != null ? 1 : 0;
                    }
                    s.send(TEXT, 0, text(Collections.singletonList(new Object[] {logged + "/" + sessions.size()})));
                } else if (a[0].equals("PORT") && a[1].equals("TEST")) {
                    String result = "OK";
                    try (ServerSocket test = new ServerSocket(Integer.parseInt((String) a[2]))) {
                    } catch (IOException | IllegalArgumentException e) {
                        result = "ERROR";
                    }
                    s.send(TEXT, 0, text(Collections.singletonList(new Object[] {result})));
                } else if (a[0].equals("GENERATOR") && !a[2].equals("")) {
                    // a card's line: address, "d1", ddMMHHmm, ident, "27", code (normal) or "d2",
                    // ddMMHHmm, ident, Q XYZ GG CCC (Contact ID): stored as an event
                    String m = (String) a[2];
                    boolean cid = m.startsWith("d2", 2);
                    rows(EVENT, false, Integer.parseInt(m.substring(12, 16), 16), cid ? m.substring(20, 22) : "00",
                            cid ? m.substring(16, 20) : m.substring(18), s.user[1]);
                } else {
                    s.closing = a[0].equals("CLOSE");
                    closedown = a[0].equals("CLOSEDOWN");
                    if (closedown) {
                        pushes.add(new Object[] {10, Collections.singletonList(new Object[] {"CLOSE"})});
                    }
                    System.out.println("command " + Arrays.toString(a));
                }
                return 0;
            case 41:
                locks.values().removeIf(v -> v == s);
                s.user = null;
                return 0;
            case 50:
                s.send(TABLE, 0, table(Collections.singletonList(new Object[] {"OFFLINE", "0"})));
                return 0;
            case 55:
                s.send(TEXT, 0, text(rows("SELECT 0, '', '', datetime('now', 'localtime'), 0, 0, 0, 'stand-in', '', sqlite_version()", false)));
                return 0;
            case 80:
                System.out.println("audit " + Arrays.toString(a));
                return 0;
            case 190:
                // 8 serves the event, 32 (2 for a failure) deletes it and 16 (1) deletes the open
                // events of its subscriber and kind, each kept as acknowledgement bits; 128, 256 and
                // 512 for all events serve the open failures, alarms or standby events up to a date.
                if (!a[1].equals("-1")) {
                    rows("UPDATE Zdarzenie SET obsl = (obsl & 240) | 2 | (?1 & 48) | ((?1 & 3) << 4) WHERE id=?2 OR ?1 & 17"
                            + " AND (obsl & 15) < 2 AND (abonent_id, kind) = (SELECT abonent_id, kind FROM Zdarzenie WHERE id=?2)",
                            false, Integer.valueOf((String) a[0]), a[1]);
                } else {
                    rows("UPDATE Zdarzenie SET obsl = (obsl & 240) | 2 WHERE (obsl & 15) < 2 AND kiedy <= ?2 AND CASE ?1"
                            + " WHEN 128 THEN kind = 4 WHEN 256 THEN kind = 1 ELSE kind BETWEEN 10 AND 13 OR kind = 40 END",
                            false, Integer.valueOf((String) a[0]), a.length > 2 ? a[2] : "9999");
                }
                return 0;
            default:
                throw new SQLException("Unknown request type " + type);
        }
    }

    void flush() throws SQLException {
        for (Long id : events) {
            pushes.add(new Object[] {3, rows("SELECT * FROM Zdarzenie WHERE rowid=?", false, id)});
        }
        events.clear();
        for (Long id : notes) {
            pushes.add(new Object[] {8, rows("SELECT * FROM Notatka WHERE rowid=? AND typ=0", false, id)});
        }
        notes.clear();
        for (Object[] push : pushes) {
            for (Session t : sessions) {
                try {
                    if (t.user != null && !((List<Object[]>) push[1]).isEmpty()) {
                        t.send(PUSH, (Integer) push[0], text((List<Object[]>) push[1]));
                    }
                } catch (IOException e) {
                }
            }
        }
        pushes.clear();
        // ends the read, so that other connections to the database can write
        db.commit();
    }

    /**
     * A note "na czas" (typ 1) goes out in its minute of the day (naczas), on the days from waznaod
     * to waznado whose weekday bit (Monday 1 ... Sunday 64) is in dzientygodnia; a normal note goes
     * out when it is written.
     */
    synchronized void timedNotes() {
        LocalDateTime now = LocalDateTime.now();
        try {
            pushes.add(new Object[] {8, rows("SELECT * FROM Notatka WHERE typ=1 AND naczas=? AND date('now', 'localtime')"
                    + " BETWEEN waznaod AND waznado AND dzientygodnia & ?", false, now.getHour() * 60 + now.getMinute(),
                    1 << now.getDayOfWeek().ordinal())});
            flush();
        } catch (SQLException e) {
            pushes.clear();
        }
    }

    /**
     * Runs the backup tasks due: the clients are told (BACKUP true/false) around a copy of the
     * database into the folder of the property Backup_dst_path, and the run is recorded in Backup_last.
     */
    public synchronized void runTasks() {
        try {
            for (Object[] task : rows("SELECT id, datetime('now', 'localtime') FROM taskScheduler WHERE name='runBackup'"
                    + " AND launchDate <= datetime('now', 'localtime')", false)) {
                pushes.add(new Object[] {10, Collections.singletonList(new Object[] {"BACKUP", "true"})});
                flush();
                List<Object[]> dst = rows("SELECT value FROM Properties WHERE key='Backup_dst_path'", false);
                File dir = new File(dst.isEmpty() ? "backup" : (String) dst.get(0)[0]);
                dir.mkdirs();
                java.nio.file.Files.copy(database.toPath(), new File(dir, "stam-" + task[0] + ".db").toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                rows("DELETE FROM taskScheduler WHERE id=?", false, task[0]);
                rows("REPLACE INTO Properties (key, value) VALUES ('Backup_last', ?)", false, task[1]);
                db.commit();
                pushes.add(new Object[] {10, Collections.singletonList(new Object[] {"BACKUP", "false"})});
                flush();
            }
            // The service mode of a subscriber (ServiceTimeDialog) ends at its task's time: back in monitoring.
            String due = " FROM taskScheduler WHERE name LIKE 'endServiceSubscriber%' AND launchDate <= datetime('now', 'localtime')";
            rows("UPDATE Abonent SET active=0 WHERE abonent_id IN (SELECT value" + due + ")", false);
            pushes.add(new Object[] {5, rows("SELECT * FROM Abonent WHERE abonent_id IN (SELECT value" + due + ")", false)});
            rows("DELETE" + due, false);
            db.commit();
            flush();
        } catch (SQLException | IOException e) {
            System.out.println("backup: " + e);
        }
    }

    public synchronized void report(String ident, String zone, String code) throws SQLException {
        String kto = "";
        for (Session s : sessions) {
            if (s.user != null && kto.isEmpty()) {
                kto = (String) s.user[1];
            }
        }
        rows(EVENT, false, Integer.valueOf(ident), zone, code, kto);
        db.commit();
        flush();
    }

    long lastId() throws SQLException {
        return Long.parseLong((String) rows("SELECT last_insert_rowid()", false).get(0)[0]);
    }

    /**
     * Runs the statements of a script, split at each ';' outside quotes, and gathers their rows.
     */
    List<Object[]> run(String script, boolean binary) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        boolean quoted = false;
        for (int i = 0, from = 0; i <= script.length(); i++) {
            if (i < script.length() && script.charAt(i) == '\'') {
                quoted = !quoted;
            } else if (i == script.length() || script.charAt(i) == ';' && !quoted) {
                if (!script.substring(from, i).isBlank()) {
                    rows.addAll(rows(script.substring(from, i), binary));
                }
                from = i + 1;
            }
        }
        return rows;
    }

    /**
     * Values come as text, NULL as "0"; with binary, BLOBs stay bytes.
     */
    List<Object[]> rows(String sql, boolean binary, Object... params) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            if (st.execute()) {
                ResultSet rs = st.getResultSet();
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    Object[] row = new Object[n];
                    for (int i = 0; i < n; i++) {
                        Object v = rs.getObject(i + 1);
                        row[i] = v == null ? "0" : binary && v instanceof byte[] ? v : rs.getString(i + 1);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * Rows as DbRequest.parseRows reads them: "##" before each row, "||" after each field, "$$".
     */
    static byte[] text(List<Object[]> rows) {
        if (rows.isEmpty()) {
            return "#PUSTO".getBytes(StandardCharsets.UTF_8);
        }
        StringBuilder b = new StringBuilder();
        for (Object[] row : rows) {
            b.append("##");
            for (Object v : row) {
                b.append(v).append("||");
            }
        }
        return b.append("$$").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Rows as DbRequest.parseTable reads them, little-endian: result 0, row count, column count,
     * then each field as length and bytes.
     */
    static byte[] table(List<Object[]> rows) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int v : new int[] {0, rows.size(), rows.isEmpty() ? 0 : rows.get(0).length}) {
            b.writeBytes(le(v));
        }
        for (Object[] row : rows) {
            for (Object v : row) {
                byte[] x = v instanceof byte[] ? (byte[]) v : v.toString().getBytes(StandardCharsets.UTF_8);
                b.writeBytes(le(x.length));
                b.writeBytes(x);
            }
        }
        return b.toByteArray();
    }

    static byte[] le(int v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
    }

    class Session extends Thread {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;
        Object[] user;
        String since;
        boolean closing;

        Session(Socket socket) throws IOException {
            super("session " + socket.getRemoteSocketAddress());
            this.socket = socket;
            in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                while (true) {
                    in.readInt();
                    in.readInt();
                    int type = in.readInt();
                    Object[] args = new Object[in.readInt()];
                    for (int i = 0; i < args.length; i++) {
                        boolean bytes = in.readByte() == 1;
                        byte[] v = new byte[in.readInt()];
                        in.readFully(v);
                        args[i] = bytes ? v : new String(v, StandardCharsets.UTF_8);
                    }
                    if (!request(this, type, args)) {
                        break;
                    }
                }
            } catch (IOException e) {
            } finally {
                sessions.remove(this);
                synchronized (MonitoringServer.this) {
                    locks.values().removeIf(v -> v == this);
                }
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }

        synchronized void send(int kind, int code, byte[] data) throws IOException {
            out.writeInt(data.length);
            out.writeInt(kind);
            out.writeInt(code);
            out.write(data);
            out.flush();
        }
    }

    void readInput() {
        try (BufferedReader input = new BufferedReader(new InputStreamReader(System.in))) {
            for (String line; (line = input.readLine()) != null; ) {
                String[] t = line.trim().split("\\s+");
                try {
                    report(t[0], t[1], t[2]);
                } catch (RuntimeException | SQLException e) {
                    System.out.println("expected: ident zone code (" + e + ")");
                }
            }
        } catch (IOException e) {
        }
    }

    public static void main(String[] args) throws Exception {
        MonitoringServer server = new MonitoringServer(args.length > 0 ? Integer.parseInt(args[0]) : 3000,
                new File(args.length > 1 ? args[1] : "data/stand-in.db"));
        System.out.println("Listening on port " + server.getPort() + "; events: ident zone code");
        Thread input = new Thread(server::readInput, "input");
        input.setDaemon(true);
        input.start();
    }
}

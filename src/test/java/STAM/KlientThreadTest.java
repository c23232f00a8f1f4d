package STAM;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import SOLVANO.MainFrame;
import stubs.MonitoringServer;
import testsupport.Harness;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The client thread against the stand-in server, started here on a free port with a new database.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class KlientThreadTest {

    @TempDir
    File dir;
    MonitoringServer server;
    final List<String[]> rows = new ArrayList<String[]>();
    final ResultHandlerAdapter collector = new ResultHandlerAdapter() {
        public boolean handleStrings(int id, String[] strings) {
            return rows.add(strings);
        }

        public boolean handleRecord(int id, Row row) {
            return rows.add(new String[] {null, row.getString(), row.getString()});
        }
    };

    @BeforeEach
    void startServer() throws Exception {
        server = new MonitoringServer(0, new File(dir, "test.db"));
    }

    @AfterEach
    void stop() throws Exception {
        AppContext.setClientThread(null);
        server.close();
    }

    KlientThread connect() {
        KlientThread thread = new KlientThread("localhost", server.getPort());
        AppContext.setClientThread(thread);
        thread.start();
        return thread;
    }

    DbRequest send(int type, Object... args) {
        DbRequest request = new DbRequest();
        request.setRequestType(type);
        request.setArgs(args);
        request.setListener(collector, DbRequest.ID_FIRST);
        AppContext.showDialog(request);
        request.waitForDone();
        return request;
    }

    @Test
    void queryGetsRowsAndServerErrorSetsRetry() {
        connect();
        DbRequest query = send(DbRequest.TYPE_1001, "SELECT name, password FROM User;");
        DbRequest wrong = send(DbRequest.TYPE_2, "INSERT INTO NoSuchTable VALUES (1);");
        assertTrue(query.isDone() && !query.isRetry());
        assertEquals("operator", rows.get(0)[1]);
        assertTrue(wrong.isDone() && wrong.isRetry());
        assertTrue(wrong.getLabel().contains("NoSuchTable"));
    }

    @Test
    void pushWaitingForTheEventThreadLetsTheAwaitedReplyThrough() throws Exception {
        List<String> handled = new ArrayList<String>();
        // the terminal status push (1002) goes to the main frame; this one's handler needs the event thread
        AppContext.setDataModel(Harness.onEdt(() -> new MainFrame() {
            public boolean handleStrings(int id, String[] strings) {
                try {
                    EventQueue.invokeAndWait(() -> handled.add(strings[1]));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }));
        connect();
        send(DbRequest.TYPE_2, "INSERT INTO config (name, value, kind) VALUES ('card', '3', 1);");
        // the event thread waits for the reply of the request whose push comes first
        EventQueue.invokeAndWait(() -> send(DbRequest.TYPE_CARD, "REST"));
        Harness.waitUntil("the push handled", () -> !handled.isEmpty());
        assertEquals("3", handled.get(0));
    }
}

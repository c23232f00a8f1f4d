package STAM;

import app.db.SmsCommand;

import java.awt.EventQueue;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.swing.JProgressBar;

/**
 * The connection to the monitoring server. Requests run one at a time in queue order; a reader
 * thread takes the server's frames: the replies of the running request, and pushes at any time.
 * A frame is int length, int kind, int code (big-endian), then length bytes; text is UTF-8.
 * To the server: kind 1, code = request type, bytes = int count, then per argument a byte tag
 * (0 text, 1 bytes), an int length and the bytes. From the server: 2 text rows (parseRows),
 * 3 table (parseTable), 5 done (code = refresh flag, bytes = error text, empty when none),
 * 6 push of text rows to Dokument code (1002: terminal status to MainFrame), 7 push of a flag.
 * Pushes are handled in the order they came on a thread of their own. A reply waits up to a second
 * for the pushes that came before it, so that they are handled first; a handler that waits longer
 * (for the event thread, which may itself wait for that reply) does not hold the reply back.
 */
public class KlientThread extends Thread implements ResultHandler {

    static final int TIMEOUT = 10000;
    JProgressBar rowProgress;
    private final LinkedBlockingQueue<DbRequest> tasks = new LinkedBlockingQueue<DbRequest>();
    private final PropertyChangeSupport progress = new PropertyChangeSupport(this);
    private final Object replied = new Object();
    private final ExecutorService pushes = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "KlientThread pushes");
        t.setDaemon(true);
        return t;
    });
    private Socket tcp;
    private DataInputStream in;
    private DataOutputStream out;
    private Dokument dokument;
    private volatile DbRequest current;
    private volatile boolean stopped, shutdown, timeoutDisabled, busy, started;
    private volatile long lastFrame;

    public KlientThread(String ip, int port) {
        super("KlientThread");
        try {
            tcp = new Socket(ip, port);
            in = new DataInputStream(new BufferedInputStream(tcp.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(tcp.getOutputStream()));
        } catch (IOException e) {
            tcp = null;
        }
    }

    public Socket getTcp() {
        return tcp;
    }

    public void setDokument(Dokument d) {
        dokument = d;
        rowProgress = AppContext.getDataModel().getProgressBarA();
        progress.addPropertyChangeListener(new ProgressListener(this));
    }

    public void enqueueTask(DbRequest r) {
        synchronized (tasks) {
            if (shutdown) {
                r.setDone(true);
            } else {
                tasks.add(r);
            }
        }
    }

    public void clearTasks() {
        synchronized (tasks) {
            for (DbRequest r; (r = tasks.poll()) != null; ) {
                r.setDone(true);
            }
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setTimeoutDisabled(boolean timeoutDisabled) {
        this.timeoutDisabled = timeoutDisabled;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public void run() {
        Thread reader = new Thread(this::readFrames, "KlientThread reader");
        reader.setDaemon(true);
        reader.start();
        try {
            while (!stopped && !shutdown) {
                DbRequest r = tasks.take();
                if (r.getRequestType() == 100) {
                    runInternal(r);
                } else if (r.getRequestType() == -1) {
                    r.setDone(true);
                } else {
                    current = r;
                    send(r);
                    waitReply(r);
                }
            }
        } catch (InterruptedException e) {
            interrupt();
        } catch (IOException e) {
        } finally {
            try {
                tcp.close();
            } catch (IOException e) {
            }
            DbRequest r = current;
            if (r != null) {
                done(r);
            }
        }
    }

    /**
     * Internal requests are not sent: the listener gets the arguments, then the refresh follows.
     */
    private void runInternal(DbRequest r) {
        try {
            if (r.getListener() != null && r.getListenerId() != -1
                    && !r.getListener().handleObjects(r.getListenerId(), r.getArgs())) {
                new InternalMethodErrorThread(this, r).start();
            }
            r.notifyRefresh(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        r.setDone(true);
    }

    private void send(DbRequest r) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bytes);
        Object[] args = r.getArgs() == null ? new Object[0] : r.getArgs();
        d.writeInt(args.length);
        for (Object a : args) {
            byte[] v = a instanceof byte[] ? (byte[]) a : String.valueOf(a).getBytes(StandardCharsets.UTF_8);
            d.writeByte(a instanceof byte[] ? 1 : 0);
            d.writeInt(v.length);
            d.write(v);
        }
        lastFrame = System.currentTimeMillis();
        out.writeInt(bytes.size());
        out.writeInt(1);
        out.writeInt(r.getRequestType());
        bytes.writeTo(out);
        out.flush();
    }

    /**
     * Waits for the done frame. While the server stays silent past the timeout, and the start-up
     * load is over and no backup or long operation runs, the seconds waited are reported.
     */
    private void waitReply(DbRequest r) throws InterruptedException {
        synchronized (replied) {
            while (!r.isDone()) {
                replied.wait(1000);
                long waited = System.currentTimeMillis() - lastFrame;
                if (!r.isDone() && waited > TIMEOUT && started && !timeoutDisabled && !busy) {
                    progress.firePropertyChange("timeOut", null, Integer.valueOf((int) (waited / 1000)));
                }
            }
        }
    }

    private void done(DbRequest r) {
        synchronized (replied) {
            current = null;
            r.setDone(true);
            replied.notifyAll();
        }
    }

    private void readFrames() {
        try {
            while (true) {
                int length = in.readInt(), kind = in.readInt(), code = in.readInt();
                lastFrame = System.currentTimeMillis();
                byte[] data = new byte[length];
                progress.firePropertyChange("dataToRead", null, Integer.valueOf(length));
                for (int n = 0, k; n < length; n += k) {
                    if ((k = in.read(data, n, length - n)) < 0) {
                        throw new EOFException();
                    }
                    progress.firePropertyChange("readedData", null, Integer.valueOf(n + k));
                }
                progress.firePropertyChange("readFinished", null, Boolean.TRUE);
                String text = new String(data, StandardCharsets.UTF_8);
                DbRequest r = current;
                if (kind < 6) {
                    awaitPushes();
                }
                switch (kind) {
                    case 2:
                        r.parseRows(new StringBuffer(text));
                        break;
                    case 3:
                        try {
                            r.parseTable(data);
                        } catch (Exception e) {
                            r.setRetry(true);
                            r.setLabel(e.getMessage());
                        }
                        break;
                    case 5:
                        if (text.length() > 0) {
                            r.setRetry(true);
                            r.setLabel(text);
                        } else if (r instanceof SmsCommand) {
                            ((SmsCommand) r).setSent(true);
                        }
                        r.notifyRefresh(code != 0);
                        done(r);
                        break;
                    case 6:
                        pushes.execute(() -> {
                            DbRequest push = new DbRequest();
                            push.setListener(code == 1002 ? AppContext.getDataModel() : dokument, code == 1002 ? 2 : code);
                            push.parseRows(new StringBuffer(text));
                        });
                        break;
                    case 7:
                        pushes.execute(() -> {
                            DbRequest push = new DbRequest();
                            push.setRefreshListener(dokument, code);
                            push.notifyRefresh(true);
                        });
                        break;
                }
            }
        } catch (IOException e) {
        } finally {
            synchronized (tasks) {
                shutdown = true;
            }
            DbRequest r = current;
            if (r != null) {
                done(r);
            }
            clearTasks();
            interrupt();
            // the pushes that came before the end are handled before the session ends
            pushes.shutdown();
            try {
                pushes.awaitTermination(TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
            if (!stopped && !started) {
                // closed before the start-up load is through: the server refused the login
                EventQueue.invokeLater(() -> {
                    AppContext.getEmployeeDialog().setFieldsEnabled(true);
                    SyriNia.Messages.showMessage(AppContext.getEmployeeDialog(), "Nieudana_proba_zalogowania", "Podany_login_lub_haslo_jest_bledne", 11);
                });
            } else if (!stopped) {
                // the connection is lost: the session ends as at a log-out
                EventQueue.invokeLater(() -> {
                    dokument.destroy();
                    dokument.showLogin();
                });
            }
        }
    }

    private void awaitPushes() {
        try {
            pushes.submit(() -> { }).get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
    }

    /**
     * 100 is the refresh of the start-up load; from then on silence of the server is reported.
     */
    public boolean handleFlag(int resultId, boolean flag) {
        if (resultId == DbRequest.ID_REFRESH) {
            started = true;
        }
        return resultId == DbRequest.ID_REFRESH;
    }

    public boolean handleStrings(int resultId, String[] strings) {
        return false;
    }

    public boolean handleBytes(int resultId, byte[] bytes, Object extra) {
        return false;
    }

    public boolean handleVector(int resultId, Vector vector) {
        return false;
    }

    public boolean handleObjects(int resultId, Object[] objects) {
        return false;
    }
}

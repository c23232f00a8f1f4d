/*
 * Models one request to the server and turns its reply into callbacks on a ResultHandler. A caller
 * sets the type, the arguments, a listener with its id and optionally a refresh listener with its
 * id, then passes the request to the document's sendRequest. Reply bytes go through parseResponse,
 * parseTable or parseRows, which split them into fields and hand each row to notifyCreate,
 * notifyRow or notifyColumns. Those methods call the handler only when it is set and its id is not
 * -1. The done flag is volatile, so a setDone from another thread is seen by the polling loop in
 * waitForDone.
 */
package STAM;

import Java.LittleEndianInputStream;
import SyriNia.Messages;
import SOLVANO.sms.ErrorLogger;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

public class DbRequest {

    /**
     * Volatile so the loop in waitForDone sees a change made by setDone on another thread without
     * extra locking.
     */
    private volatile boolean done;
    private boolean retry;
    private String label;
    private int requestType;
    private Object[] args;
    private ResultHandler listener;
    private ResultHandler refreshListener;
    private Container container;
    /**
     * Package-private because MissingMethodNotifier and RowMissingNotifier read it directly when
     * they report a handler that returned false.
     */
    int listenerId;
    private int refreshId;

    public static final int ID_FIRST = 1;
    public static final int ID_SECOND = 2;
    public static final int ID_THIRD = 3;
    /**
     * Same value as the -1 sentinel that the notify methods test before calling any handler.
     */
    public static final int ID_NONE = -1;
    
    public static final int TYPE_QUERY = 1;
    
    public static final int TYPE_1001 = 1001;
    public static final int TYPE_1002 = 1002;
    public static final int TYPE_1003 = 1003;
    
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    /**
     * Although it sits among the type codes, PollTask uses it as a listener id.
     */
    public static final int ID_FOURTH = 4;
    public static final int TYPE_6 = 6;
    public static final int TYPE_8 = 8;
    public static final int TYPE_80 = 80;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_EVENT = 13;
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_190 = 190;
    public static final int TYPE_21 = 21;
    public static final int TYPE_CARD = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_40 = 40;
    
    public static final int TYPE_41 = 41;
    public static final int TYPE_42 = 42;
    public static final int TYPE_50 = 50;
    public static final int TYPE_POLL = 55;
    /**
     * LoadThread uses this id when it registers a refresh listener.
     */
    public static final int ID_REFRESH = 100;
    
    /**
     * A type and ids of -1 mark the request as not yet configured, so no notify method calls a
     * handler until both a handler and a real id are set.
     */
    public DbRequest() {
        requestType = -1;
        done = false;
        args = null;
        listener = null;
        refreshListener = null;
        listenerId = -1;
        refreshId = -1;
    }
    
    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }
    
    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Polls every 50 ms until done becomes true. Every 100th pass, which is about every 5 seconds
	 * (i = 0, 100, 200, ...), it prints and logs the request type and the first argument. It
	 * returns early when the client thread reports that it has stopped. An InterruptedException is
	 * caught and the loop carries on.
	 */
	public void waitForDone() {
        int i = 0;
        while (!done) {
            try {
                // Falls back to an empty string when there are no arguments, so the log line still
                // builds.
                Object arg = "";
                if (args != null) {
                    if (args.length > 0)
                        arg = args[0];
                }
                if (i%100 == 0) {
                  System.out.println("Wait for done "+ requestType +" arg: " + arg);
                  ErrorLogger.getInstance().log(Level.ALL, "Wait for done "+ requestType +" arg: " + arg );
                }
                Thread.sleep(50);
                ++i;
                // Without this check, a caller would block for good once the client thread stops,
                // because nothing would then set done.
                if (AppContext.getClientThread().isStopped()) {
                    ErrorLogger.getInstance().log(Level.ALL, "Break task");
                    return;
                }
            } catch (InterruptedException ex) {
                
            }
        }
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object ... args) {
        this.args = args;
    }

    /**
     * Both the handler and the id are needed: the notify methods skip the call when either one is
     * missing.
     */
    public void setListener(ResultHandler h, int id) {
        setListenerHandler(h);
        setListenerId(id);
    }

    public void setRefreshListener(ResultHandler listener, int id) {
        setRefreshHandler(listener);
        setRefreshId(id);
    }

    /**
     * The layout is a little-endian int column count nb, followed by rows until the bytes run out.
     * Each row holds nb fields, and each field is an int length followed by that many bytes. For
     * example, nb=2 followed by [3]"abc"[1]"x" gives one Vector holding two byte arrays. A bad
     * length makes readLength throw. The IOException is printed, and rows delivered before it stay
     * delivered.
     */
    public void parseResponse(byte[] data) {

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        LittleEndianInputStream leis = new LittleEndianInputStream(bais);
        
        try {
            int nb = leis.readInt();
            while (leis.available()>0) {
               int remaining_size = leis.available();
               Vector row = new Vector();
               for(int i=0; i < nb; i++) {
                   int size = readLength(leis);
                   byte[] bb = new byte[size];
                   int count = leis.read(bb,0,size);
                   row.add(bb);
               }
               // TYPE_50 and every other type both end in notifyCreate, so the request type does
               // not change the outcome here.
               switch(getRequestType()) {
                   case TYPE_50:
                       notifyCreate(row); 
                       break;
                   default:
                       notifyCreate(row);
               }
            }
        } catch(IOException ig) {
            ig.printStackTrace();
        }
    }

    /**
     * Scans a text reply from the third character. "||" ends a field, "##" ends a row and sends it
     * to notifyColumns, and "$$" sends the current row and stops. A single |, # or $ is kept as
     * text. A field is kept only when "||" follows it, so text between the last "||" and "##" or
     * "$$" is dropped. For example, "xxa||b||##c||$$" yields [a,b] and then [c].
     */
    public void parseRows(StringBuffer sbDb) {

        int index = 2; // parsing starts at the third character
        int pushBegin = 0;
        int countRecord = 0;
        int countToken = 0;
        int count = 0;
        Vector row = new Vector();
        StringBuffer word = new StringBuffer();

        int end = sbDb.length();

        // The whole buffer must equal this marker exactly; in that case no row is sent at all.
        if (sbDb.substring(0).equals("#PUSTO")) {
            return;
        }

        for (;index < end; index++) {
          char ch = sbDb.charAt(index);

     	  if (ch == '|') {
            // Looks one character ahead to tell a doubled separator from a single literal
            // character.
            char new_ch = sbDb.charAt(index+1);
            if (new_ch == '|') {
                 ++index;
                 row.add(word);
                 word = new StringBuffer();
            } else {
            	word.append(ch);	
            }   
          } else if (ch== '#') {
            char new_ch = sbDb.charAt(index+1);
            if (new_ch == '#') {
              ++index;
              notifyColumns(row); 
              word = new StringBuffer();
              // The row Vector is reused across rows. This works because notifyColumns copies the
              // values into a new String array before returning.
              row.clear();
            } else {
              word.append(ch);   
            }	
            
          } else if (ch== '$') {
            char new_ch = sbDb.charAt(index+1);
            if (new_ch == '$') {
              notifyColumns(row); 
              return;
            } else {
        	  word.append(ch);
            }
            
          } else {
        	  word.append(ch);
          }  
        }

    }

    /**
     * Reads three little-endian ints: rc, count and nb. When count is 0 the method returns before
     * looking at rc or nb. Otherwise each group of nb length-prefixed fields becomes a Row keyed
     * 0..nb-1 and is passed to notifyRow. For example, rc=0, count=1, nb=2 and two fields give one
     * Row with keys 0 and 1. The loop runs until no bytes remain, so count is used only as the
     * zero test.
     */
    public void parseTable(byte[] data) throws Exceptions.DatabaseException, IOException {

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        LittleEndianInputStream leis = new LittleEndianInputStream(bais);
        int rc = leis.readInt();
        int count = leis.readInt();
        int nb = leis.readInt();
        if (count == 0)
            return;
        // nb is checked before rc, so a nonzero rc with zero columns reports the column message
        // and not the server's own text.
        if (nb == 0) {
            throw new Exceptions.DatabaseException("Error DataBase", "Number of columns equal to 0");
        } else if (rc != 0) {
            // When rc is nonzero, the rest of the reply is a length-prefixed message, and its text
            // becomes the exception message.
            byte[] b = new byte[readLength(leis)];
            leis.read(b);
            throw new Exceptions.DatabaseException("Error DataBase", new String(b));
        }

        while(leis.available() > 0) {
            Row row = new Row();
            for (int i=0; i<nb; i++) {
                byte[] bb = new byte[readLength(leis)];
                leis.read(bb);
                row.put(i, new DbValue(bb));
            }
            notifyRow(row);
        }
    }

    /**
     * Reads a field length and checks it against the bytes left, so an array is never allocated
     * larger than the remaining data. For example, 10 with 4 bytes left throws an IOException. A
     * length of 0 is accepted and gives an empty field.
     */
    private static int readLength(LittleEndianInputStream leis) throws IOException {
        int size = leis.readInt();
        if (size < 0 || size > leis.available()) {
            throw new IOException("Invalid field length: " + size);
        }
        return size;
    }

    /**
     * Calls the handler only when it is a ResultHandlerAdapter, through handleRecord; other
     * handler types receive nothing here. A false return starts a MissingMethodNotifier thread. An
     * exception is printed, logged with the handler class and id, and followed by a print of the
     * request arguments.
     */
    public void notifyRow(Row row) {
            if (listener != null && listenerId != -1) {
                try {
                    if (listener instanceof ResultHandlerAdapter) {
                            if (!((ResultHandlerAdapter)listener).handleRecord(listenerId, row)) {
                            new MissingMethodNotifier(this).start();
                        }
                    }
                } catch (Exception ex) {
                	ex.printStackTrace();
                    Messages.logMessage("B\u0142\u0105d",
                            String.format("%s(%d):\n%s\n%s\n", listener.getClass().getName(),
                            listenerId, ex.getClass().getName(), ex.getMessage()), 12, ex);
                    System.out.println("arguments : ");
                    for (int i=0; args != null && i<args.length; i++) {
                        System.out.println(args[i]);
                    }
                }
            }
    }

    /**
     * Builds an array one longer than the row and leaves index 0 null, so field i lands at
     * columns[i+1]. For example, [a,b] becomes {null,"a","b"}. The cast expects StringBuffer
     * elements, which is what parseRows adds. A false return from handleStrings starts a
     * RowMissingNotifier thread.
     */
    public void notifyColumns(Vector cols) {
        String[] columns = new String[ cols.size()+1 ];
        for (int i=0; i<cols.size(); i++) {
          columns[i+1] = ( (StringBuffer) cols.get(i) ).toString();
        }
            if (listener != null && listenerId != -1) {
                try {
                    if (!listener.handleStrings(listenerId, columns)) {
                        new RowMissingNotifier(this).start();
                    }
                } catch (Exception ex) {
                	ex.printStackTrace();
                    Messages.logMessage("B\u0142\u0105d",
                            String.format("%s(%d):\n%s\n%s\n", listener.getClass().getName(),
                            listenerId, ex.getClass().getName(), ex.getMessage()), 12, ex);
                }
            }
    }
    
     /**
      * When handleVector returns false, the message naming the listener id is shown and logged on
      * the calling thread; it does not start a separate notifier thread.
      */
     public void notifyCreate(Vector cols) {
        
          if (listener != null && listenerId != -1) {
                try {
                    if (!listener.handleVector(listenerId, cols)) {
                        Messages.showMessage(null, "B\u0142\u0105d",
                        String.format("Brak metody create V: %d", listenerId), 10);
                Messages.logMessage("B\u0142\u0105d",
                        String.format("Brak metody create V: %d", listenerId), 12, null);
                    }
                } catch (Exception ex) {
                	ex.printStackTrace();
                    Messages.logMessage("B\u0142\u0105d",
                                     String.format("%s(%d):\n%s\n%s\n", listener.getClass().getName(),
                            listenerId, ex.getClass().getName(), ex.getMessage()), 12, ex);
                }
           } 
    }
  
    /**
     * Uses the separate refresh handler and refresh id pair, so a request can report rows to one
     * handler and refresh state to another.
     */
    public void notifyRefresh(boolean refresh) {
        if (refreshListener != null && refreshId != -1) {
            try {
                if (!refreshListener.handleFlag(refreshId, refresh)) {
                    Messages.showMessage(null, "B\u0142\u0105d",
                        String.format("Brak metody refresh: %d", refreshId), 10);
                Messages.logMessage("B\u0142\u0105d",
                        String.format("Brak metody refresh: %d", refreshId), 12, null);
                }
            } catch (Exception ex) {
            	ex.printStackTrace();
                Messages.logMessage("B\u0142\u0105d",
                                     String.format("%s(%d):\n%s\n%s\n", refreshListener.getClass().getName(),
                        refreshId, ex.getClass().getName(), ex.getMessage()), 12, ex);
            }
        }
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public int getListenerId() {
        return listenerId;
    }

    public void setListenerId(int id) {
        listenerId = id;
    }

    public int getRefreshId() {
        return refreshId;
    }

    public void setRefreshId(int id) {
        refreshId = id;
    }

    public ResultHandler getListener() {
        return listener;
    }

    public ResultHandler getRefreshListener() {
        return refreshListener;
    }

    public void setListenerHandler(ResultHandler h) {
        listener = h;
    }

    public void setRefreshHandler(ResultHandler h) {
        refreshListener = h;
    }

    /**
     * Passes this request to the document's sendRequest together with the given parent container.
     */
    public void register(Container parent) {
        AppContext.getDocument().sendRequest(this, parent);
    }

}

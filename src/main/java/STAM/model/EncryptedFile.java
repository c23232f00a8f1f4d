/*
 * Writes file content into a per-station directory under temp and can read it back. Content is
 * encrypted with a freshly generated key when the file name equals BIN_FILE_NAME. Each constructor
 * writes at once: the byte-array form takes the caller's station and name, and the Row form reads
 * type, station, name, timestamp and bytes from the row in that order. The key lives only in this
 * instance, so readContent reverses the encryption only on the object that ran encode. saveContent
 * encrypts again under a new key, and every checked exception leaves through rethrow unwrapped.
 */
package STAM.model;

import Util.Calendar;
import Util.Encrypt.Rijndael;

import STAM.Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

public class EncryptedFile{
    public static final String BIN_FILE_NAME = "FTCP.BIN";
    private int type;
    private int stationId;
    private String fileName;
    private File file;
    private Calendar timestamp = new Calendar();
    private String key;

    public EncryptedFile(int stationId, String fileName, byte[] bytes){
        try{
            // -1 marks an instance that did not come from a Row; the Row constructor stores the
            // type read instead.
            type = -1;
            this.stationId = stationId;
            this.fileName = fileName;
            String tempDirName =tempDirectory(stationId);
            File tempDirFile = new File(tempDirName);
            // The mkdir result is ignored, so an existing directory is simply reused; deleting a
            // directory at exit succeeds only if it is empty by then.
            tempDirFile.mkdir();
            tempDirFile.deleteOnExit();

            // fileInDirectory throws IOException for names that resolve outside the station
            // directory, such as "../x"; rethrow passes it on unchecked.
            file = fileInDirectory(tempDirName, fileName);
            System.out.println("File : " + file.getAbsolutePath());

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Only the exact, case-sensitive name BIN_FILE_NAME is encrypted; any other file is
            // stored as received.
            if (fileName.equals(BIN_FILE_NAME)){
                bytes = encode(bytes);
            }
            try {
                fileOutputStream.write(bytes);
            } finally {
                fileOutputStream.close();
            }
            // timestamp here is the Calendar created along with this object, not a value from the
            // caller.
            file.setLastModified(timestamp.getTimeInMillis());
        } catch( Throwable e ){
            // rethrow throws e itself, so the caller sees the original exception type; the throw
            // keyword only satisfies the compiler.
            throw rethrow( e );
        }
    }

    public EncryptedFile(Row bin) throws IOException {
        try{
            type = bin.getInt();
            stationId = bin.getInt();
            fileName = bin.getString();
            timestamp = bin.getCalendar();
            
            String tempDirName = tempDirectory(stationId);
            // Unlike the other constructor, the directory is not marked for deletion at exit.
            new File( tempDirName ).mkdir();

            file = fileInDirectory(tempDirName, fileName);
            System.out.println("File : " + file.getAbsolutePath());

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bytes = bin.getBytes();
            if (fileName.equals(BIN_FILE_NAME)){
                bytes = encode(bytes);
            }
            try {
                fileOutputStream.write(bytes);
            } finally {
                fileOutputStream.close();
            }
            // Uses the timestamp read from the row, so the file carries the record's time rather
            // than the construction time.
            file.setLastModified(timestamp.getTimeInMillis());
        } catch( Throwable e ){
            throw rethrow( e );
        }
    }

    /**
     * Szyfruje dane w miejscu nowym losowym kluczem liczbowym.
     */
    private byte[] encode(byte[] text){
        System.out.println("----------------------------");
        System.out.println("Encode GuardXFile");
        Calendar nowCalendar = new Calendar();
        System.out.println("teraz " + nowCalendar);
        // Masking with Long.MAX_VALUE clears the sign bit, so the key is non-negative and its
        // decimal text never starts with a minus sign.
        long klucz = new SecureRandom().nextLong() & Long.MAX_VALUE;

        Rijndael m = new Rijndael(192);
        m.setExtend(true);
        // A long has at most 19 decimal digits, so padding to 24 characters always adds spaces.
        // For example, 12345 becomes 12345 followed by 19 spaces, and getBytes then yields 24
        // bytes, the 192 bits given to Rijndael.
        key = Long.toString(klucz);
        while (key.length()<24){
            key +=" ";
        }
        
        m.initialize (key.getBytes());
        m.encode(text, 0, text.length);
        System.out.println("----------------------------");
        return text;
    }

    /**
     * Without a key, meaning this instance never ran encode, the bytes come back unchanged.
     * Otherwise the setup must mirror encode exactly: the same 192 size, setExtend(true) and the
     * same key bytes.
     */
    private byte[] decode (byte [] text){
        if (key == null){
            return text;
        }

        Rijndael m = new Rijndael (192);
        m.setExtend(true);
        m.initialize (key.getBytes());
        m.decode(text, 0, text.length);
        return text;
    }

    public static String tempDirectory (int stationId){
        // For example, station 0x1A2B gives "temp/1A2B", using the hex form from formatStationId.
        return String.format("temp/%s", StationRecord.formatStationId(stationId) );
    }

    /**
     * Both paths are made canonical before comparing, which resolves ".." segments and symbolic
     * links. Path.startsWith compares whole name elements, so "temp/1A2BX" does not count as
     * inside "temp/1A2B".
     */
    private static File fileInDirectory(String dirName, String name) throws IOException {
        File dir = new File(dirName).getCanonicalFile();
        File target = new File(dirName + "/" + name);
        if (!target.getCanonicalFile().toPath().startsWith(dir.toPath())) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * @return the file
     */
    public File getFile() {
        return file;
    }

    /**
     * @param file the file to set
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the stationId
     */
    public int getStationId() {
        return stationId;
    }

    /**
     * @param stationId the stationId to set
     */
    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return the timestamp
     */
    public Calendar getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(Calendar timestamp) {
        this.timestamp = timestamp;
    }

    public String getKey() {
        return key;
    }

    /**
     * Sizes the buffer from available() and reads the file into it. The result goes through
     * decode, which decrypts only when this instance holds a key.
     */
    public byte[] readContent(){
        try{
            FileInputStream inputStream = new FileInputStream(file);

            byte[] bytes = new byte[inputStream.available()];
            try{
                inputStream.read(bytes);
            } finally {
                inputStream.close();
            }
            return decode(bytes);
        } catch( Throwable e ){
            throw rethrow( e );
        }
    }

    /**
     * Encrypts the payload whatever the file name and replaces key with a new one, so later
     * readContent calls on this instance use the new key. Sets the modification time from a new
     * Calendar.
     */
    public void saveContent(byte[] data){
        try{
            FileOutputStream outputStream = new FileOutputStream(file);

            byte[] bytes = encode(data);
            try{
                outputStream.write(bytes);
            } finally {
                outputStream.close();
            }
            file.setLastModified(new Calendar().getTimeInMillis());
        } catch( Throwable e ){
            throw rethrow( e );
        }
    }

    // Rzuca dowolny wyjątek bez deklarowania go w sygnaturze
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

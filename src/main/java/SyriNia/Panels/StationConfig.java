/*
 * Holds a station's connection settings and converts them to and from a fixed binary layout. The
 * layout is a 4-byte CRC, a 2-byte little-endian port, then address, key, code, idCa and idGx,
 * each as a length byte followed by a fixed-width field of 32, 12, 8, 10 and 10 bytes. fromRecord
 * reads that layout from an EncryptedFile's content through load. toBytes writes it back with one
 * extra trailing zero byte, giving 84 bytes against the 83 that load consumes.
 */
package SyriNia.Panels;

import STAM.model.EncryptedFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StationConfig {
    private int crc;
    String address;
    int    port;
    String key;
    String code;
    String idCa;
    String idGx;

    public StationConfig() {
    }

    /**
     * Returns null both for a null record and when reading or parsing its content throws
     * IOException.
     */
    public static StationConfig fromRecord(EncryptedFile ef) {
        if (ef == null)
            return null;

        StationConfig conf = new StationConfig();
        try {
            conf.load(ef.readContent());
        } catch (IOException e) {
            conf = null;
        }

        return conf;
    }

    public void load(byte[] bytes) throws IOException {
        DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(bytes));
        crc     = inputStream.readInt();
        // readInt is big-endian but the port is stored low byte first: bytes 0x50, 0x1F give 0x50
        // + (0x1F << 8) = 8016.
        port    = inputStream.read() + (inputStream.read() << 8);
        address = readString(inputStream, 0x20);
        key     = readString(inputStream, 0x0C);
        code    = readString(inputStream, 8);
        idCa    = readString(inputStream, 10);
        idGx    = readString(inputStream, 10);
    }

    /**
     * The length is clamped to 0..aSize, so a length byte of -1 at end of stream, or one above the
     * field width, cannot overrun buf. Bytes are decoded with the platform default charset.
     */
    private String readString(DataInputStream aKanal, int aSize) throws IOException {
        // the length byte tells how many bytes of the fixed-size field hold the value
        int len = aKanal.read();
        byte[] buf = new byte[aSize];
        aKanal.read(buf);

        return new String(buf, 0, Math.max(0, Math.min(len, aSize)));
    }

    /**
     * Produces aSize+1 bytes: the length byte, then the value's default-charset bytes, then zero
     * padding. The value must encode to at most aSize bytes, or arraycopy throws.
     */
    private byte[] encodeField(String aValue, int aSize) {
        byte[] fla = new byte[aSize+1];
        byte[] valueBytes = aValue.getBytes();
        fla[0] = (byte)valueBytes.length;
        System.arraycopy(valueBytes, 0, fla, 1, valueBytes.length);

        return fla;
    }

    public boolean isAddressEmpty() {
        return address==null || address.length()==0;
    }

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream(255);
        DataOutputStream outputStream = new DataOutputStream(buf);
        outputStream.writeInt(crc);
        outputStream.write(port & 0x00FF);                  // 3. port TCP konfiguracji
        outputStream.write((port >>> 8) & 0x00FF);   // 3a.
        // Only the written address is trimmed; the field keeps its original text.
        outputStream.write(encodeField(address.trim(), 32));// 4. adres serwera konfuguracji + z dlugoscia
        
        // The key is padded with spaces to 12 characters, and the padded text is stored back in
        // the field, so equals and hashCode see it afterwards.
        while (key.length() < 12) {
            key+=' ';
        }
        outputStream.write(encodeField(key, 12));      // 5. klucz
        outputStream.write(encodeField(code, 8));      // 6. kod
        outputStream.write(encodeField(idCa, 10));     // 7. id_ca
        outputStream.write(encodeField(idGx, 10));     // 8. id_gx

        outputStream.write(0);                  // 9. zastrzezone jeszcze jedno

        return buf.toByteArray();
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        // Comparing exact classes means an instance of a subclass is never equal to a
        // StationConfig.
        if (this.getClass() != o.getClass())
            return false;

        final StationConfig other = (StationConfig)o;
        if (this.crc != other.crc)
            return false;

        if (this.address==null ? other.address!=null : !this.address.equals(other.address))
            return false;

        if (this.port != other.port)
            return false;

        if (this.key==null ? other.key!=null : !this.key.equals(other.key))
            return false;

        if (this.code==null ? other.code!=null : !this.code.equals(other.code))
            return false;

        if (this.idCa==null ? other.idCa!=null : !this.idCa.equals(other.idCa))
            return false;

        if (this.idGx==null ? other.idGx!=null : !this.idGx.equals(other.idGx))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + this.crc;
        hash = 97 * hash + (this.address != null ? this.address.hashCode() : 0);
        hash = 97 * hash + this.port;
        hash = 97 * hash + (this.key != null ? this.key.hashCode() : 0);
        hash = 97 * hash + (this.code != null ? this.code.hashCode() : 0);
        hash = 97 * hash + (this.idCa != null ? this.idCa.hashCode() : 0);
        hash = 97 * hash + (this.idGx != null ? this.idGx.hashCode() : 0);

        return hash;
    }

    @Override
    public String toString() {
        return "CRC " + crc + "\n" +
               "port: " + port + "\n" +
               "adres: " + address + "\n" +
               "key: " + key + "\n" +
               "code: " + code + "\n" +
               "idCA: " + idCa + "\n" +
               "idGX: " + idGx;
    }
}

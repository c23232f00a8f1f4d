package Java;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream whose ints are read in little-endian byte order, the order of the server's replies.
 */
public class LittleEndianInputStream extends FilterInputStream {

    public LittleEndianInputStream(InputStream in) {
        super(in);
    }

    /**
     * Reads four bytes, lowest first: {0x78, 0x56, 0x34, 0x12} gives 0x12345678. With fewer than
     * four bytes left it throws EOFException.
     */
    public int readInt() throws IOException {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            result |= b << (8 * i);
        }
        return result;
    }
}

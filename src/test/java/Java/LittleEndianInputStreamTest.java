package Java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class LittleEndianInputStreamTest {

    /** The lowest byte comes first; bytes above 0x7F stay unsigned. */
    @Test
    void readsIntsLowByteFirst() throws Exception {
        LittleEndianInputStream in = new LittleEndianInputStream(
                new ByteArrayInputStream(new byte[]{0x78, 0x56, 0x34, 0x12, (byte) 0xFF, 0, 0, (byte) 0x80, 9}));
        assertEquals(0x12345678, in.readInt());
        assertEquals(0x800000FF, in.readInt());
        assertEquals(1, in.available());
    }
}

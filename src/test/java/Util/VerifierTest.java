package Util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class VerifierTest {

    private static boolean accepts(FieldVerifier verifier, String text) {
        return verifier.verify(new JTextField(text));
    }

    /** Both bounds belong to the range; text that is no number or no date is refused. */
    @Test
    void bounds() {
        IntegerVerifier port = new IntegerVerifier(1, 65535, 3);
        assertEquals(true, accepts(port, "1") && accepts(port, "65535"));
        assertEquals(false, accepts(port, "0") || accepts(port, "65536") || accepts(port, "8o"));
        DateVerifier time = new DateVerifier("HH:mm", 2);
        assertEquals(true, accepts(time, "23:59"));
        assertEquals(false, accepts(time, "24:00") || accepts(time, "12:60"));
        assertEquals(false, accepts(new TextLenghtVerifier(0, 3), "abcd"));
    }
}

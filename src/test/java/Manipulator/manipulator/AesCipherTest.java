package Manipulator.manipulator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class AesCipherTest {

    /** The 192-bit block of the ETHM link, against the JDK's AES and back. */
    @Test
    void blockMatchesJdkAes() throws Exception {
        byte[] key = new byte[24];
        byte[] block = new byte[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) i;
        }
        for (int i = 0; i < block.length; i++) {
            block[i] = (byte) (0x11 * i);
        }
        AesCipher cipher = new AesCipher(192);
        cipher.setKey(key);
        byte[] encrypted = new byte[16];
        cipher.encryptBlock(block, encrypted);
        Cipher jdk = Cipher.getInstance("AES/ECB/NoPadding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        assertArrayEquals(jdk.doFinal(block), encrypted);
        byte[] decrypted = new byte[16];
        cipher.decryptBlock(encrypted, decrypted);
        assertArrayEquals(block, decrypted);
    }
}

package Util.Encrypt;

import Manipulator.manipulator.AesCipher;

import java.util.Arrays;

/**
 * Rijndael with a 128-bit block (AES) over a buffer in place, chained as on the ETHM link
 * (AesCipher): CBC starting from the encryption of a zero block. A part block at the end is
 * XORed with the encryption of the last cipher block when extend is set, otherwise left as it is.
 */
public class Rijndael {
    private final int keySize;
    private boolean extend;
    private AesCipher cipher;

    public Rijndael() {
        this(256);
    }

    /**
     * @param keySize key length in bits: 128, 192 or 256
     */
    public Rijndael(int keySize) {
        this.keySize = keySize;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    /**
     * Takes the first keySize / 8 bytes of the key.
     */
    public void initialize(byte[] key) {
        cipher = new AesCipher(keySize);
        cipher.setKey(key);
    }

    public void encode(byte[] data, int offset, int length) {
        byte[] chain = new byte[16];
        cipher.encryptBlock(chain, chain);
        for (; length >= 16; offset += 16, length -= 16) {
            for (int i = 0; i < 16; i++) {
                chain[i] ^= data[offset + i];
            }
            cipher.encryptBlock(chain, chain);
            System.arraycopy(chain, 0, data, offset, 16);
        }
        encodeRest(data, offset, length, chain);
    }

    public void decode(byte[] data, int offset, int length) {
        byte[] chain = new byte[16];
        byte[] block = new byte[16];
        cipher.encryptBlock(chain, chain);
        for (; length >= 16; offset += 16, length -= 16) {
            byte[] encrypted = Arrays.copyOfRange(data, offset, offset + 16);
            cipher.decryptBlock(encrypted, block);
            for (int i = 0; i < 16; i++) {
                data[offset + i] = (byte) (block[i] ^ chain[i]);
            }
            chain = encrypted;
        }
        encodeRest(data, offset, length, chain);
    }

    private void encodeRest(byte[] data, int offset, int length, byte[] chain) {
        if (extend && length > 0) {
            cipher.encryptBlock(chain, chain);
            for (int i = 0; i < length; i++) {
                data[offset + i] ^= chain[i];
            }
        }
    }
}

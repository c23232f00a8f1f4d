package Manipulator.manipulator;

import java.security.InvalidKeyException;

/**
 * Rijndael with a 128-bit block (AES) for keys of 16, 24 or 32 bytes. a(key) makes the key
 * schedule, Object[]{encryption round keys, decryption round keys}, each int[rounds + 1][4] with
 * one big-endian word per column; a(in, out, off, schedule) encrypts one block of in from off into
 * out, b(...) decrypts one.
 */
final class Rijndael_Algorithm {
    private static final int[] S = new int[256];
    private static final int[] SI = new int[256];

    static {
        // S-box: the inverse in GF(2^8), then the affine map; SI undoes it.
        for (int i = 0; i < 256; i++) {
            int inverse = 0;
            for (int j = 1; i != 0 && inverse == 0; j++) {
                inverse = mul(i, j) == 1 ? j : 0;
            }
            int s = inverse ^ rotl8(inverse, 1) ^ rotl8(inverse, 2) ^ rotl8(inverse, 3) ^ rotl8(inverse, 4) ^ 0x63;
            S[i] = s;
            SI[s] = i;
        }
    }

    private Rijndael_Algorithm() {
    }

    private static int rotl8(int x, int n) {
        return ((x << n) | (x >>> (8 - n))) & 0xFF;
    }

    /** Product in GF(2^8) modulo x^8 + x^4 + x^3 + x + 1. */
    private static int mul(int a, int b) {
        int result = 0;
        for (; b != 0; b >>= 1) {
            if ((b & 1) != 0) {
                result ^= a;
            }
            a = (a << 1) ^ ((a & 0x80) != 0 ? 0x11B : 0);
        }
        return result;
    }

    private static int subWord(int w) {
        return S[w >>> 24] << 24 | S[(w >>> 16) & 0xFF] << 16 | S[(w >>> 8) & 0xFF] << 8 | S[w & 0xFF];
    }

    static Object a(byte[] key) throws InvalidKeyException {
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new InvalidKeyException("Key length " + key.length);
        }
        int nk = key.length / 4;
        int rounds = nk + 6;
        int[] w = new int[4 * (rounds + 1)];
        for (int i = 0; i < nk; i++) {
            w[i] = (key[4 * i] & 0xFF) << 24 | (key[4 * i + 1] & 0xFF) << 16 | (key[4 * i + 2] & 0xFF) << 8 | (key[4 * i + 3] & 0xFF);
        }
        int rcon = 1;
        for (int i = nk; i < w.length; i++) {
            int t = w[i - 1];
            if (i % nk == 0) {
                t = subWord(t << 8 | t >>> 24) ^ (rcon << 24);
                rcon = mul(rcon, 2);
            } else if (nk > 6 && i % nk == 4) {
                t = subWord(t);
            }
            w[i] = w[i - nk] ^ t;
        }
        int[][] encrypt = new int[rounds + 1][4];
        int[][] decrypt = new int[rounds + 1][4];
        for (int r = 0; r <= rounds; r++) {
            for (int c = 0; c < 4; c++) {
                encrypt[r][c] = w[4 * r + c];
                decrypt[rounds - r][c] = w[4 * r + c];
            }
        }
        return new Object[]{encrypt, decrypt};
    }

    static void a(byte[] in, byte[] out, int off, Object key) {
        crypt(in, out, off, key, true);
    }

    static void b(byte[] in, byte[] out, int off, Object key) {
        crypt(in, out, off, key, false);
    }

    /**
     * Byte i of the block is row i % 4 of column i / 4. Decryption runs the inverse steps with the
     * round keys in reverse order.
     */
    private static void crypt(byte[] in, byte[] out, int off, Object key, boolean encrypt) {
        int[][] k = (int[][]) ((Object[]) key)[encrypt ? 0 : 1];
        int rounds = k.length - 1;
        int[] s = new int[16];
        for (int i = 0; i < 16; i++) {
            s[i] = in[off + i] & 0xFF;
        }
        addRoundKey(s, k[0]);
        for (int r = 1; r <= rounds; r++) {
            int[] t = new int[16];
            for (int i = 0; i < 16; i++) {
                // ShiftRows: row n moves n columns left (right to undo); SubBytes on the way.
                int row = i % 4, col = i / 4;
                int from = row + 4 * ((encrypt ? col + row : col + 4 - row) % 4);
                t[i] = encrypt ? S[s[from]] : SI[s[from]];
            }
            s = t;
            if (encrypt && r < rounds) {
                mixColumns(s, 2, 3, 1, 1);
            }
            addRoundKey(s, k[r]);
            if (!encrypt && r < rounds) {
                mixColumns(s, 14, 11, 13, 9);
            }
        }
        for (int i = 0; i < 16; i++) {
            out[i] = (byte) s[i];
        }
    }

    private static void addRoundKey(int[] s, int[] w) {
        for (int i = 0; i < 16; i++) {
            s[i] ^= (w[i / 4] >>> (24 - 8 * (i % 4))) & 0xFF;
        }
    }

    private static void mixColumns(int[] s, int... m) {
        for (int c = 0; c < 16; c += 4) {
            int[] a = {s[c], s[c + 1], s[c + 2], s[c + 3]};
            for (int i = 0; i < 4; i++) {
                s[c + i] = mul(m[0], a[i]) ^ mul(m[1], a[(i + 1) % 4]) ^ mul(m[2], a[(i + 2) % 4]) ^ mul(m[3], a[(i + 3) % 4]);
            }
        }
    }
}

/*
 * Encrypts and decrypts 16-byte blocks through Rijndael_Algorithm, and builds an in-place chained
 * mode for byte arrays on top of that. setKey must run before encryptBlock or decryptBlock,
 * because both pass on the roundKeys object that setKey stores. The two static chain methods do
 * this themselves with a 192-bit key. They then chain full blocks and mask any trailing partial
 * block with one more encryption of the chain. runMonteCarloTest and printHex run repeated
 * encryptions and print the results in hex to standard output.
 */
package Manipulator.manipulator;

import java.security.InvalidKeyException;

public class AesCipher {
    private Object roundKeys;
    private int keySize;
    /**
     * Only reported by getBlockSize; every block method here works on 16-byte arrays whatever this
     * holds.
     */
    private int blockSize;

    public AesCipher(Integer keySize) {
        this(keySize.intValue());
    }

    public AesCipher(int keySize) {
        this(keySize, 128);
    }

    public AesCipher(int keySize, int blockSize) {
        this.keySize = keySize;
        this.blockSize = blockSize;
    }

    public AesCipher() {
        this.keySize = 128;
        this.blockSize = 128;
    }

    public final int getBlockSize() {
        return this.blockSize;
    }

    public final int getKeySize() {
        return this.keySize;
    }

    /**
     * Copies only the first keySize / 8 bytes (24 for 192), so extra material is ignored and a
     * shorter array makes System.arraycopy throw. If InvalidKeyException occurs, the trace is
     * printed and roundKeys keeps its earlier value, null on a new instance.
     */
    public final void setKey(byte[] keyMaterial) {
        try {
            byte[] key = new byte[this.keySize >> 3];
            System.arraycopy(keyMaterial, 0, key, 0, key.length);
            this.roundKeys = Rijndael_Algorithm.a(key);

            for(int set = 0; set < 2; ++set) {
                int[][] schedule = (int[][]) ((Object[]) this.roundKeys)[set];

                for(int round = 0; round < 13; ++round) {
                    for(int word = 0; word < 4; ++word) {
                        int value = schedule[round][word];
                    }
                }
            }
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

    }

    public final void encryptBlock(byte[] input, byte[] output) {
        Rijndael_Algorithm.a(input, output, 0, this.roundKeys);
    }

    public final void decryptBlock(byte[] input, byte[] output) {
        Rijndael_Algorithm.b(input, output, 0, this.roundKeys);
    }

    /**
     * Prints bytes in [from, to) as uppercase hex with a space after each, and no newline. Masking
     * each nibble with 15 drops sign extension: -1 gives 15 + 55, printed F twice, and 0x3C gives
     * 3 + 48 = '3' and 12 + 55 = 'C'.
     */
    static void printHex(byte[] data, int from, int to) {
        for(int i = from; i < to; ++i) {
            if ((data[i] >> 4 & 15) < 10) {
                System.out.print((char)((data[i] >> 4 & 15) + 48));
            } else {
                System.out.print((char)((data[i] >> 4 & 15) + 55));
            }

            if ((data[i] & 15) < 10) {
                System.out.print((char)((data[i] & 15) + 48));
            } else {
                System.out.print((char)((data[i] & 15) + 55));
            }

            System.out.print(" ");
        }

    }

    /**
     * Only bytes 0 to 15 of the key get 0 to 15, so longer keys start with zeros there, and
     * keyBits below 128 put key[15] out of range.
     */
    static void runMonteCarloTest(int keyBits) {
        AesCipher cipher = new AesCipher(keyBits);
        int keyLength = keyBits / 8;
        byte[] input = new byte[16];
        byte[] output = new byte[16];
        byte[] previousOutput = new byte[16];
        byte[] key = new byte[keyLength];
        key[0] = 0;
        key[1] = 1;
        key[2] = 2;
        key[3] = 3;
        key[4] = 4;
        key[5] = 5;
        key[6] = 6;
        key[7] = 7;
        key[8] = 8;
        key[9] = 9;
        key[10] = 10;
        key[11] = 11;
        key[12] = 12;
        key[13] = 13;
        key[14] = 14;
        key[15] = 15;

        for(int pass = 0; pass < 4; ++pass) {
            printHex(key, 0, keyLength);
            printHex(input, 0, 16);
            cipher.setKey(key);

            // Each output becomes the next input, so after the loop previousOutput holds result
            // 9999, output holds result 10000, and the next pass starts from that last block.
            for(int iteration = 0; iteration < 10000; ++iteration) {
                System.arraycopy(output, 0, previousOutput, 0, output.length);
                cipher.encryptBlock(input, output);
                System.arraycopy(output, 0, input, 0, input.length);
            }

            printHex(output, 0, 16);

            // For 128 bits, the whole last block is XORed in. For 192 bits, key bytes 0 to 7 take
            // bytes 8 to 15 of the previous block, and bytes 8 to 23 take the last block. For 256
            // bits, the first 16 take the previous block and the last 16 take the last block.
            for(int i = 0; i < keyLength; ++i) {
                if (keyBits == 192) {
                    if (i < 8) {
                        key[i] ^= previousOutput[8 + i];
                    } else {
                        key[i] ^= output[i - 8];
                    }
                } else if (keyBits == 256) {
                    if (i < 16) {
                        key[i] ^= previousOutput[i];
                    } else {
                        key[i] ^= output[i - 16];
                    }
                } else {
                    key[i] ^= output[i];
                }
            }
        }

    }

    /**
     * Works in place on length bytes from offset. A full block is XORed with the chain, encrypted,
     * and becomes the new chain. A trailing 1 to 15 bytes is XORed with a fresh encryption of the
     * chain, so the output is as long as the input. For length 40, two blocks cover 32 bytes and 8
     * tail bytes are masked. For length 0, the single pass writes nothing.
     */
    public static void encryptCipherBlockChain(byte[] data, int offset, int length, byte[] keyMaterial) {
        AesCipher cipher = new AesCipher(192);
        byte[] block = new byte[16];
        byte[] chain = new byte[16];
        byte[] key = new byte[24];

        int i;
        for(i = 0; i < 24; ++i) {
            key[i] = keyMaterial[i];
        }

        cipher.setKey(key);
        cipher.encryptBlock(chain, chain);

        do {
            if (length > 15) {
                length -= 16;
                System.arraycopy(data, offset, block, 0, block.length);

                for(i = 0; i < 16; ++i) {
                    block[i] = (byte)(block[i] ^ chain[i]);
                }

                cipher.encryptBlock(block, block);
                System.arraycopy(block, 0, chain, 0, chain.length);
                System.arraycopy(block, 0, data, offset, block.length);
                offset += 16;
            } else {
                // trailing partial block is XORed with an encrypted keystream block
                System.arraycopy(data, offset, block, 0, length);
                // In both directions the chain now holds the last ciphertext block, or the initial
                // chain if there was none. Encrypting it therefore gives decryption the same mask.
                cipher.encryptBlock(chain, chain);

                for(i = 0; i < 16; ++i) {
                    block[i] = (byte)(block[i] ^ chain[i]);
                }

                System.arraycopy(block, 0, data, offset, length);
                length = 0;
            }
        } while(length > 0);

    }

    public static void decryptCipherBlockChain(byte[] data, int offset, int length, byte[] keyMaterial) {
        AesCipher cipher = new AesCipher(192);
        byte[] cipherBlock = new byte[16];
        byte[] block = new byte[16];
        byte[] spare = new byte[16];
        byte[] chain = new byte[16];
        byte[] key = new byte[24];

        int i;
        for(i = 0; i < 24; ++i) {
            key[i] = keyMaterial[i];
        }

        cipher.setKey(key);
        cipher.encryptBlock(chain, chain);

        do {
            if (length > 15) {
                length -= 16;
                // The ciphertext is kept before decryption overwrites block, since it must become
                // the next chain value, as it did during encryption.
                System.arraycopy(data, offset, cipherBlock, 0, cipherBlock.length);
                System.arraycopy(data, offset, block, 0, block.length);
                cipher.decryptBlock(block, block);

                for(i = 0; i < 16; ++i) {
                    block[i] = (byte)(block[i] ^ chain[i]);
                    chain[i] = cipherBlock[i];
                }

                System.arraycopy(block, 0, data, offset, block.length);
                offset += 16;
            } else {
                // trailing partial block is XORed with an encrypted keystream block
                System.arraycopy(data, offset, block, 0, length);
                cipher.encryptBlock(chain, chain);

                for(i = 0; i < 16; ++i) {
                    block[i] = (byte)(block[i] ^ chain[i]);
                }

                System.arraycopy(block, 0, data, offset, length);
                length = 0;
            }
        } while(length > 0);

    }
}

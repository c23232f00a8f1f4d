package CydaNo;

import java.io.IOException;

/**
 * Stands in for the decoder of the encoded lines in files of the Dload program (*.ST1 imports in
 * IdentPanel, STMONEXE.CID in MainFrame). Nothing in the project shows how those lines are
 * encoded, so no decoder can be written; decode refuses, and each caller's IOException handler
 * ends its import.
 */
public class LineDecoder {

    public static String decode(byte[] line) throws IOException {
        throw new IOException("The encoding of Dload lines (.ST1, STMONEXE.CID) is not known");
    }
}

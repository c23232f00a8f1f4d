package CydaNo;

import java.io.IOException;

/**
 * Stands in for the decoder of the Dload program's encoded pattern files (*.WZ1 imports in
 * DefinitionPanel). Nothing in the project shows how those files are encoded, so no decoder can
 * be written; decode refuses, and the caller's IOException handler ends the import.
 */
public class PatternDecoder {

    public static byte[] decode(byte[] pattern) throws IOException {
        throw new IOException("The encoding of Dload pattern files (.WZ1) is not known");
    }
}

/*
 * Holds integer codes and user-facing texts as public static fields that other code reads
 * directly. setLanguage overwrites most texts: pl_PL gets the Polish set and any other locale gets
 * English. The initial values equal the pl_PL set, so texts stay Polish until another locale is
 * passed. CONNECTION_ATTEMPT_TEXT is never changed.
 */
package Manipulator.manipulator;

public class MessageStrings {
    /**
     * CODE_26 and CODE_26_ALT share the value 26, so one switch cannot use both as case labels.
     */
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_25 = 25;
    public static final int CODE_26 = 26;
    public static final int CODE_26_ALT = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    /**
     * Equal contents but separate public arrays, so an element written through one field is not
     * seen through the other.
     */
    public static byte[] PACKET_HEADER_A = new byte[]{0, 65, 66, 49, 49, 49, 52, 57, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static byte[] PACKET_HEADER_B = new byte[]{0, 65, 66, 49, 49, 49, 52, 57, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static String CONNECTING_TEXT = "Nawiązywanie";
    public static String CONNECTION_WORD = "połączenia";
    public static String WAIT_TEXT = "Proszę czekac...";
    public static String INVALID_TEXT = "Nieprawidłowy   ";
    public static String PORT_PROMPT = "port !!!        ";
    public static String INCORRECT_DATA_TEXT = "Niepoprawne dane";
    public static String KEY_OR_PORT_HINT = "(klucz lub port)";
    public static String SERVER_BUSY_TEXT = "Serwer zajęty!  ";
    public static String TRY_LATER_TEXT = "Spróbuj później ";
    public static String INVALID_PADDED_TEXT = "Nieprawidłowy   ";
    public static String KEY_PROMPT = "klucz !!!       ";
    public static String ERROR_TEXT = "Błąd            ";
    public static String CONNECTION_ERROR_PROMPT = "połączenia !!!  ";
    public static String CONNECTION_ATTEMPT_TEXT = "Próba połączenia sie z modułem przez:";

    /**
     * Exact equals on the argument: null throws NullPointerException, and pl or pl_pl select
     * English.
     */
    public static void setLanguage(String locale) {
        if (locale.equals("pl_PL")) {
            CONNECTING_TEXT = "Nawiązywanie";
            CONNECTION_WORD = "połączenia";
            WAIT_TEXT = "Proszę czekac...";
            INVALID_TEXT = "Nieprawidłowy   ";
            PORT_PROMPT = "port !!!        ";
            INCORRECT_DATA_TEXT = "Niepoprawne dane";
            KEY_OR_PORT_HINT = "(klucz lub port)";
            SERVER_BUSY_TEXT = "Serwer zajęty!  ";
            TRY_LATER_TEXT = "Spróbuj później ";
            INVALID_PADDED_TEXT = "Nieprawidłowy   ";
            KEY_PROMPT = "klucz !!!       ";
            ERROR_TEXT = "Błąd            ";
            CONNECTION_ERROR_PROMPT = "połączenia !!!  ";
        } else {
            // Most pl_PL texts are padded to 16 characters, while several English ones are
            // shorter, such as Invalid with 7, so the width is not fixed.
            CONNECTING_TEXT = "Connecting";
            CONNECTION_WORD = "";
            WAIT_TEXT = "Please wait...";
            INVALID_TEXT = "Invalid";
            PORT_PROMPT = "port !!!        ";
            INCORRECT_DATA_TEXT = "Incorrect data";
            KEY_OR_PORT_HINT = "(key or port)";
            SERVER_BUSY_TEXT = "Server busy!  ";
            TRY_LATER_TEXT = "Please try again later";
            INVALID_PADDED_TEXT = "Invalid   ";
            KEY_PROMPT = "key !!!       ";
            ERROR_TEXT = "Connection";
            CONNECTION_ERROR_PROMPT = "error !!!  ";
        }

    }
}

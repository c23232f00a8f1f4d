package Manipulator.manipulator;

import java.util.HashMap;
import java.util.Locale;

public abstract class CodePageTable
{
    public static final int NO_LANGUAGE = 0;

    public static final int       POLISH = 1;
    public static final byte   ENGLISH_GB = 2;
    public static final byte   UKRAINIAN = 3;
    public static final byte     RUSSIAN = 4;
    public static final byte      GERMAN = 5;
    public static final byte      SLOVAK = 6;
    public static final byte     ITALIAN = 7;
    public static final byte       CZECH = 8;
    public static final byte   HUNGARIAN = 9;
    public static final byte       DUTCH = 10;
    public static final byte  ENGLISH_IE = 11;
    public static final byte   NORWEGIAN = 12;
    public static final byte      DANISH = 13;
    public static final byte   ICELANDIC = 14;
    public static final byte      GREEK  = 15;
    public static final byte     FRENCH  = 16;
    public static final byte    SPANISH  = 17;
    public static final byte   PORTUGUESE = 18;
    public static final byte    FINNISH  = 19;
    public static final byte  SLOVENIAN  = 20;
    public static final byte    SWEDISH  = 21;

    public static final byte[] LANGUAGE_ORDER = { UKRAINIAN,   RUSSIAN,    NORWEGIAN,  DANISH,     FINNISH,    SWEDISH,
                                                  ICELANDIC,   ITALIAN,     FRENCH,     GREEK,      SPANISH,    PORTUGUESE,
                                                  CZECH,       HUNGARIAN,  DUTCH,      ENGLISH_IE, SLOVENIAN,  ENGLISH_GB,
                                                  GERMAN,      SLOVAK,     POLISH };

    protected HashMap charMap = new HashMap(255);
    protected HashMap specialCodes = new HashMap(32);
    
    private static CodePageTable instance = null;
   

    public CodePageTable()
    {
        // device code -> Unicode code point, flag 1 marks a special code
        int basicMappings[][] = {
            {0x80, 0x25A0,0}, //□
            {0x87, 83, 1}, // S  1000 0111
            {0x88, 84, 1}, // T  1000 1000
            {0x89, 89, 1}, // Y  1000 1001
            {0x8A, 352, 0}, //Š  1000 1010
            {0x8B, 74, 1}, // J  1000 1011
            {0x8C, 346, 0}, //Ś  1000 1100
            {0x8D, 356, 0}, //Ť  1000 1101
            {0x8E, 381, 0}, //Ž  1000 1110
            {0x8F, 377, 0}, //Ź  1000 1111
            {0x90, 8593, 0}, //up arrow  1001 0000
            {0x91, 183, 0}, //middle dot  1001 0001
            {0x92, 65, 1}, // A  1001 0010
            {0x93, 8226, 0}, //bullet  1001 0011
            {0x94, 73, 1}, // I    0x94
            {0x96, 79, 1}, // O
            {0x97, 75, 1}, // K

            {0x9A, 353, 0},	//š
            {0x9C, 347, 0}, //ś
            {0x9D, 357, 0},	//ť
            {0x9E, 382, 0},	//ž
            {0x9F, 378, 0},	//ź

            {0xA3, 321, 0},	//Ł
            {0xA5, 260, 0},	//Ą
            {0xAF, 379, 0}, 	//Ż
            {0xB0, 176, 0},
            {0xB3, 322, 0}, //ł
            {0xB4, 60, 0},
            {0xB9, 261, 0}, //ą
            {0xBC, 317, 0},
            {0xBE, 318, 0},
            {0xBF, 380, 0},
            {0xC0, 340, 0},
            {0xC1, 193, 0},
            {0xC2, 8595, 0}, //down arrow
            {0xC3, 62, 0}, //>
            {0xC4, 196, 0},
            {0xC5, 313, 0},
            {0xC6, 262, 0},

            {0xC8, 268, 0},
            {0xC9, 201, 0},
            {0xCA, 280, 0},

            {0xCC, 282, 0},
            {0xCD, 205, 0},
            {0xCE, 206, 0},
            {0xCF, 270, 0},
            {0xD0, 272, 0},
            {0xD1, 323, 0},
            {0xD2, 327, 0},
            {0xD3, 211, 0},
            {0xD4, 212, 0},
            {0xD5, 213, 0},
            {0xD6, 214, 0},

            {0xD8, 344, 0},
            {0xD9, 366, 0},
            {0xDA, 218, 0},
            {0xDB, 360, 0},
            {0xDC, 220, 0},
            {0xDD, 221, 0},
            {0xDE, 354, 0},
            {0xDF, 223, 0},

            {0xE0, 341, 0},

            {0xE1, 225, 0},
            {0xE2, 226, 0},
            // 0xE3
            {0xE4, 228, 0},
            {0xE5, 205, 0},
            {0xE6, 263, 0}, //ć

            {0xE7, 231, 0},
            {0xE8, 269, 0},
            {0xE9, 233, 0},
            {0xEA, 281, 0},

            {0xEB, 235, 0},
            {0xEC, 283, 0},
            {0xED, 237, 0},
            {0xEE, 238, 0}, //î
            {0xEF, 271, 0},
            {0xF0, 273, 0},
            {0xF1, 324, 0}, //ń
            {0xF2, 328, 0}, //ň
            {0xF3, 243, 0},  //ó

            {0xF4, 244, 0}, //ô
            {0xF5, 245, 0}, //õ
            {0xF6, 246, 0},
            // 0xF7 division sign
            {0xF8, 345, 0}, //ř
            {0xF9, 367, 0}, //ů
            {0xFA, 250, 0}, //ú
            {0xFB, 361, 0}, //ũ
            {0xFC, 252, 0},
            {0xFD, 253, 0},
            {0xFE, 9632, 0}, //black square
            {0xFF, 255, 0},
        };

        loadMappings(basicMappings);
    }

    public static CodePageTable getInstance()
    {
        if (instance == null)
        {
            instance = forLocale(Locale.getDefault());
            
            MessageStrings.setLanguage(Locale.getDefault().toString());
        }

        return instance;
    }

    protected final void loadMappings(int mappings[][])
    {
        for (int i = 0; i < mappings.length; i++)
        {
            charMap.put(new Integer(mappings[i][0]), new Integer(mappings[i][1]));

            if (mappings[i][2] == 1)
            {
                specialCodes.put(new Integer(mappings[i][0]), new Integer(1));
            }
        }
    }

    protected Integer lookupMapping(byte code)
    {
        return (Integer) charMap.get(new Integer(((int) code) & 0xFF));
    }

    public static CodePageTable forLocale(Locale locale)
    {
        for (int i = 0; i < LANGUAGE_ORDER.length; i++)
        {
            if (getLocaleName(LANGUAGE_ORDER[i]).toUpperCase().equals(locale.toString().toUpperCase()))
            {
                return forLanguage(LANGUAGE_ORDER[i]);
            }
        }

        return forLanguage(ENGLISH_GB);
    }

    public static CodePageTable forLanguage(int language)
    {
        switch (language)
        {
        case POLISH:
            return new PolishCodePage();

        case UKRAINIAN:
        case RUSSIAN:
            return new CyrillicCodePage();

        case GERMAN:
            return new GermanCodePage();

        case SWEDISH:
        case DANISH:
        case NORWEGIAN:
        case FINNISH:
        case ICELANDIC:
            return new NordicCodePage();

        case SLOVAK:
            return new SlovakCodePage();

        case GREEK:
            return new GreekCodePage();

        case ITALIAN:
        case FRENCH:
            return new RomanceCodePage();

        case SPANISH:
        case PORTUGUESE:
            return new IberianCodePage();

        case ENGLISH_GB:
        case ENGLISH_IE:
        case SLOVENIAN:
        case CZECH:
        case HUNGARIAN:
        case DUTCH:
            return new EnglishCodePage();
        }

        return null;
    }

    public boolean isSpecial(byte code)
    {
        if (specialCodes.get(new Integer(((int) code) & 0xFF)) != null)
        {
            return true;
        }

        return false;
    }

    public char[] decode(byte bytes[])
    {
        char chars[] = new char[bytes.length];

        for (int i = 0; i < bytes.length; i++)
        {
            chars[i] = decodeByte(bytes[i]);
        }

        return chars;
    }

    public char decodeByte(byte code)
    {
        char decoded = (char) (((int) code) & 0xFF);

        if (decoded <= 0x7F)
        {
            return decoded;
        }

        Integer mapped = lookupMapping(code);

        if (mapped != null)
        {
            return (char) mapped.intValue();
        }

        return 'X';
    }
    
    
    
    public static String getLocaleName(int language)
    {
        
        switch (language)
        {
        case ENGLISH_GB:
            return "en_GB";

        case GERMAN:
            return "de_DE";

        case SLOVAK:
            return "sk_SK";

        case UKRAINIAN:
            return "uk_UA";

        case RUSSIAN:
            return "ru_RU";

        case 21:
            return "sv_SE";

        case 12:
            return "no_NO";

        case 13:
            return "da_DK";

        case 19:
            return "fi_FI";

        case 14:
            return "is_IS";

        case 7:
            return "it_IT";

        case 15:
            return "el_gr";

        case 16:
            return "fr_FR";

        case 17:
            return "es_ES";

        case 18:
            return "pt_PT";

        case 8:
            return "cs_CZ";

        case 9:
            return "hu_HU";

        case 10:
            return "nl_NL";

        case 11:
            return "en_IE";

        case 20:
            return "si_SI";

        case 1:
            return "pl_PL";
        }

        return "en_GB";
    }

    public static String[] getLanguageNames()
    {
        String names[] = {
            "English",
            "polski",
            "\u0143?\u0110\u015f\u0143\u20ac\u0110\u00b0\u0143\u2014\u0110\u02dd\u0143?\u0143\u015a\u0110\u015f\u0110\u00b0",
            "\u0143\u20ac\u0143?\u0143?\u0143?\u0110\u015f\u0110\u00b8\u0110\u0105",
            "Deutsch",
            "Sloven\u00c4\u0164ina",
            "italiano",
            "\u00c4\u0164e\u0139\u02c7tina",
            "magyar",
            "Nederlands",
            "English",
            "norsk",
            "Dansk",
            "\u0102\u00adslenska",
            "\u00ce\u2022\u00ce\u00bb\u00ce\u00bb\u00ce\u00b7\u00ce\u02dd\u00ce\u0105\u00ce\u015f\u00ce\u00ac",
            "fran\u0102\u00a7ais",
            "espa\u0102\u00b1ol",
            "portugu\u0102\u015es",
            "suomi",
            "Sloven\u0139\u02c7\u00c4\u0164ina",
            "svenska"
        };

        return names;
    }

}

/*
 * Holds one shared ResourceBundle from "resources/Bundle", loaded for the default locale when the
 * class initializes. setLocale replaces it, so every later getBundle call sees the new locale. The
 * private constructor keeps the class from being instantiated.
 */
package STAM;

import java.util.Locale;
import java.util.ResourceBundle;

public class Messages {

    private static ResourceBundle bundle;

    static {
       bundle = java.util.ResourceBundle.getBundle("resources/Bundle", java.util.Locale.getDefault());
    }

    public static void setLocale(Locale aLocale) {
        bundle = java.util.ResourceBundle.getBundle("resources/Bundle", aLocale);
    }

    public static ResourceBundle getBundle() {
        return bundle;
    }

    private Messages() {

    }

}

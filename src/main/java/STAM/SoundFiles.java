/*
 * Builds relative paths to WAV files under Sounds/, using a per-language subfolder when a voice
 * sound is requested and voice is enabled in Settings.
 */
package STAM;

import java.util.Locale;

public class SoundFiles {
    private static String soundFolder(boolean voice) {
        boolean voiceSet = Settings.getInstance().getBoolean("Sound_voice_enabled");
        Locale lang = Settings.getInstance().getLanguage();
        String dir;
        // Example: with locale en_US and voice enabled the folder is "Sounds/en_US/"; otherwise it
        // is "Sounds/".
        if (voice && voiceSet) {
            dir = "Sounds/" + lang.toString() + "/";
        } else {
            dir = "Sounds/";
        }
        return dir;
    }

    public static String soundFileFor(final int type) {
        String path = soundFolder(true);
        String file = null;
        // Types 4 and 1 get their own files; 40 and every other type fall back to Time.wav.
        switch (type) {
            case 4:
                file = path + "Failure.wav";
                break;
            case 1:
                file = path + "Alarm.wav";
                break;
            case 40:
                file = path + "Time.wav";
                break;
            default:
                file = path + "Time.wav";
                break;
        }
        return file;
    }
    
    public static String connectSound() {
        return soundFolder(true) + "connect.wav";
    }
    
    /**
     * Always the base folder, because voice is not requested.
     */
    public static String messageSound() {
        return soundFolder(false) + "message.wav";
    }

}

package Java;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays a sound as often as asked. A sound comes from a file relative to the working directory
 * (file = true, the Sounds folder) or from the class path (file = false).
 */
public class PlayingAudio {
    private Clip line;

    public PlayingAudio(String path, boolean file) {
        load(path, file);
    }

    /**
     * The sound is read whole into memory, so available() gives its full length. Failures (missing
     * or unsupported sound) are thrown unchecked, with the path in the message.
     */
    public static AudioInputStream getAudioStream(String path, boolean file) {
        try (InputStream in = file ? new FileInputStream(path)
                : PlayingAudio.class.getClassLoader().getResourceAsStream(path)) {
            return AudioSystem.getAudioInputStream(new ByteArrayInputStream(in.readAllBytes()));
        } catch (Exception e) {
            throw new IllegalArgumentException(path + ": " + e.getMessage(), e);
        }
    }

    public void load(String path, boolean file) {
        setStream(getAudioStream(path, file));
    }

    /**
     * Replaces the sound of the line; playing stops.
     */
    public void setStream(AudioInputStream stream) {
        try {
            if (line == null) {
                line = AudioSystem.getClip();
            }
            line.close();
            line.open(stream);
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Plays from the start, then repeats it loops more times; -1 repeats until stop.
     */
    public void play(int loops) {
        line.setFramePosition(0);
        line.loop(loops);
    }

    public void stop() {
        line.stop();
        line.close();
    }

    public Clip getLine() {
        return line;
    }
}

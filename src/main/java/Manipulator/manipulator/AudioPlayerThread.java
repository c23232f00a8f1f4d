/*
 * Plays tones on a thread that the constructor starts, using clips read as resources. Other
 * threads set a sound code with requestSound or setQueuedSound. run takes a queued code once,
 * restarting the line for it, and plays a nonzero current code once before resetting it to zero
 * through requestSound. buildAudioStream maps two codes to whole clip resources. Any other code
 * becomes 24 beep-or-silence segments joined through AudioStreamEnumeration and a
 * SequenceInputStream.
 */
package Manipulator.manipulator;

import Java.PlayingAudio;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;

public class AudioPlayerThread extends Thread {
    public static final int SILENCE = 0;
    public static final int SHORT_TONE = 12;
    public static final int CHANNEL_MASK = 16579584;
    /**
     * Written under the lock in requestSound but read by run without it, hence volatile; zero
     * means idle.
     */
    private volatile int currentSound;
    private int queuedSound;
    private int soundIndex;
    PlayingAudio player;
    private boolean isPlaying;
    byte[] beepData;
    byte[] muteData;
    private AudioFormat audioFormat;

    /**
     * Loads both clips, opens the player and records the clip format before starting the thread,
     * so run sees them assigned. On IOException the thread still starts.
     */
    public AudioPlayerThread() {
        InputStream stream = PlayingAudio.getAudioStream("Manipulator/audio/beep.au", false);

        try {
            this.beepData = new byte[stream.available()];
            stream.read(this.beepData);
            stream.close();
            stream = PlayingAudio.getAudioStream("Manipulator/audio/mute.au", false);
            this.muteData = new byte[stream.available()];
            stream.read(this.muteData);
            stream.close();
            this.player = new PlayingAudio("Manipulator/audio/beep.au", false);
            AudioInputStream formatStream = PlayingAudio.getAudioStream("Manipulator/audio/beep.au", false);
            this.audioFormat = formatStream.getFormat();
            formatStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.start();
    }

    public void run() {
        try {
            while(!this.isInterrupted()) {
                int queued;
                synchronized(this) {
                    queued = this.queuedSound;
                    this.queuedSound = 0;
                }

                if (queued != 0) {
                    this.player.getLine().stop();
                    this.player.setStream(this.buildAudioStream(queued));
                    this.player.play(0);
                }

                if (this.currentSound == 0) {
                    sleep(10L);
                } else {
                    // After 100 ms, requestSound(0) blocks this thread until the line stops, so no
                    // queued sound is taken meanwhile.
                    this.player.setStream(this.buildAudioStream(this.currentSound));
                    this.player.play(0);
                    sleep(100L);
                    this.requestSound(0);
                }
            }
        } catch (InterruptedException e) {
        }

    }

    private AudioInputStream buildAudioStream(int sound) {
        long totalLength = 0L;
        switch(sound) {
            case 12582912:
                return PlayingAudio.getAudioStream("Manipulator/audio/beep.au", false);
            case 16777215:
                return PlayingAudio.getAudioStream("Manipulator/audio/ffffff.au", false);
            default:
                // one beep or silence segment per bit of the 24-bit pattern
                AudioInputStream[] streams = new AudioInputStream[24];
                int index = 0;

                // bit doubles from 1 to 8388608, and the next value, 16777216, ends the loop, so
                // exactly 24 segments fill the array, bit 0 first. Code 5 gives beeps at segments
                // 0 and 2.
                for(int bit = 1; bit < 16777215; bit <<= 1) {
                    if ((sound & bit) == bit) {
                        streams[index] = new AudioInputStream(new ByteArrayInputStream(this.beepData), this.audioFormat, (long)this.beepData.length);
                        totalLength += (long)this.beepData.length;
                    } else {
                        streams[index] = new AudioInputStream(new ByteArrayInputStream(this.muteData), this.audioFormat, (long)this.beepData.length);
                        totalLength += (long)this.muteData.length;
                    }

                    ++index;
                }

                AudioStreamEnumeration segments = new AudioStreamEnumeration(this, streams);
                SequenceInputStream sequence = new SequenceInputStream(segments);
                return new AudioInputStream(sequence, this.audioFormat, totalLength);
        }
    }

    /**
     * wait releases the lock, so setQueuedSound can still run while this loops. On interrupt the
     * flag is restored and the request is dropped. notifyAll wakes any other blocked callers.
     */
    public synchronized void requestSound(int sound) {
        while(this.player.getLine().isRunning()) {
            try {
                this.wait(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        if (sound != this.getRequestedSound()) {
            this.currentSound = sound;
        }

        this.notifyAll();
    }

    public int getRequestedSound() {
        return this.currentSound;
    }

    synchronized void setQueuedSound(int sound) {
        this.queuedSound = sound;
    }
}

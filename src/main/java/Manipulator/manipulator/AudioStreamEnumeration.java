/*
 * Hands an array of audio streams, in order, to a SequenceInputStream that calls hasMoreElements
 * and nextElement until the array is exhausted.
 */
package Manipulator.manipulator;

import java.util.Enumeration;

import javax.sound.sampled.AudioInputStream;

class AudioStreamEnumeration implements Enumeration {
    private AudioInputStream[] streams;
    private int index;
    final AudioPlayerThread owner;

    public AudioStreamEnumeration(AudioPlayerThread owner, AudioInputStream[] streams) {
        this.owner = owner;
        this.index = 0;
        this.setStreams(streams);
    }

    public void setStreams(AudioInputStream[] streams) {
        this.streams = streams;
    }

    public boolean hasMoreElements() {
        if (this.streams.length > this.index) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calling again after the last stream throws ArrayIndexOutOfBoundsException.
     */
    public Object nextElement() {
        return this.streams[this.index++];
    }
}

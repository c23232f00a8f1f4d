/*
 * Blinks six labels on a thread that the constructor starts. Every 250 ms, run tests one bit of
 * each label's state pattern and colours the label. Callers change the blinking by writing into
 * the states array, which run rereads on each tick.
 */
package Manipulator.manipulator;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.JLabel;

public class StatusLightThread extends Thread {
    /**
     * Must map Integer 0 to 5 to JLabels, because run looks up each index autoboxed.
     */
    private HashMap labels;
    private int[] states;
    private static final Color WARNING_COLOR = Color.YELLOW;
    private static final Color ALARM_COLOR = Color.RED;
    private static final Color OK_COLOR = Color.GREEN;
    private static final Color OFF_COLOR = Color.GRAY;

    public StatusLightThread(HashMap labels) {
        this.setLabels(labels);
        this.setStates(new int[]{0, 0, 0, 0, 0, 0});
        this.start();
    }

    public void run() {
        try {
            int mask = 1;

            while(!this.isInterrupted()) {
                sleep(250L);

                for(int index = 0; index < 6; ++index) {
                    // mask cycles through bits 0 to 7, so each state is an 8-tick, 2 s pattern.
                    // State 15 is lit for four ticks and grey for four; 255 is always lit and 0
                    // always grey.
                    boolean lit = (this.states[index] & mask) == mask;
                    JLabel label = (JLabel)this.labels.get(index);
                    if (lit) {
                        if (label.getName().equals("alarm")) {
                            label.setForeground(ALARM_COLOR);
                        } else if (label.getName().equals("failure")) {
                            label.setForeground(WARNING_COLOR);
                        } else {
                            label.setForeground(OK_COLOR);
                        }
                    } else {
                        label.setForeground(OFF_COLOR);
                    }
                }

                // step through the 8 bits of each state pattern
                mask <<= 1;
                if (mask > 255) {
                    mask = 1;
                }
            }
        } catch (InterruptedException e) {
        }

    }

    public HashMap getLabels() {
        return this.labels;
    }

    public void setLabels(HashMap labels) {
        this.labels = labels;
    }

    public int[] getStates() {
        return this.states;
    }

    public void setStates(int[] states) {
        this.states = states;
    }
}

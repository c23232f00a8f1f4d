/*
 * Background thread that animates FrameSynoptic's synoptic panel from the two static selected
 * LEDs. While either LED is selected, it passes both states, an animation step and a mode to the
 * panel: mode 1 when radio2 is selected, otherwise 2. It then sleeps an eighth of the period. With
 * no LED selected, it polls once a second.
 */
package SOLVANO;

import java.awt.Graphics2D;

/**
 *  Odswiezanie synoptyki
 */
class SynopticRefreshThread extends Thread {

    private final FrameSynoptic self;
    /**
     * Animation step, cycling from 0 to 7.
     */
    int obrazciowa = 0;

    public SynopticRefreshThread(final FrameSynoptic r) {
        super();
        this.self = r;
    }

    @Override
    public void run() {
        Graphics2D g = (Graphics2D) self.synopticPanel.getGraphics();
        try {
            while (true) {
                if (FrameSynoptic.selectedLed1 != null || FrameSynoptic.selectedLed2 != null) {
                    // An LED that is not selected contributes state 0.
                    int led1State = 0;
                    int led2State = 0;
                    if (FrameSynoptic.selectedLed1 != null) {
                        led1State = FrameSynoptic.selectedLed1.getState();
                    }

                    if (FrameSynoptic.selectedLed2 != null) {
                        led2State = FrameSynoptic.selectedLed2.getState();
                    }

                    if (self.radio2.isSelected()) {
                        self.synopticPanel.setState(led1State, led2State,
                                obrazciowa, 1);
                    } else {
                        self.synopticPanel.setState(led1State, led2State,
                                obrazciowa, 2);
                    }
                    obrazciowa++;
                    // Wraps after 7. The following sleep is 500 * period / 8 ms with integer
                    // division; for example, period 3 gives 187 ms per step.
                    if (obrazciowa == 8) {
                        obrazciowa = 0;
                    }
                    // 8 krokow animacji na jeden okres
                    this.sleep(500 * self.period / 8);
                } else {
                    this.sleep(1000);
                }

                // The flag is checked only after a sleep. An interrupt during sleep raises
                // InterruptedException instead, which also ends the loop.
                if (isInterrupted()) {
                    break;
                }
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}

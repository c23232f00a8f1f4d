/*
 * Timer task that, on each run, prints a trace line and then advances the owning camera grid panel
 * by one step.
 */
package SyriNia.Panels;

import java.util.TimerTask;

    class AnimationTimerTask extends TimerTask {
        final CameraGridPanel owner;
        AnimationTimerTask(CameraGridPanel owner) {
            super();
            this.owner = owner;
        }
        @Override
        public void run() {
            System.out.println("timerAnim");
            owner.stepForward();
        }
    }

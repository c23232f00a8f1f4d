/*
 * Adapts Worker.work to Runnable so that anything accepting a Runnable can run it.
 */
package Manipulator.manipulator;

class TaskRunner implements Runnable {
    final Worker owner;

    TaskRunner(Worker owner) { this.owner = owner; }

    public void run() { this.owner.work(); }
}

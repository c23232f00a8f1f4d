/*
 * Thread with a cooperative stop. start records the thread as runner, isRunning is true only while
 * runner is set, and requestStop clears runner and interrupts the thread.
 */
package SOLVANO;

class StoppableThread extends Thread
{

    public void requestStop()
    {
        Thread thread = runner;
        runner = null;
        if (thread != null)
        {
            thread.interrupt();
        }
    }

    public boolean isRunning()
    {
        return runner != null;
    }

    @Override
    public synchronized void start()
    {
        runner = this;
        super.start();
    }

    StoppableThread(AlarmFrame alarmFrame)
    {
        frame = alarmFrame;
    }

    final AlarmFrame frame;
    private Thread runner = null;
}

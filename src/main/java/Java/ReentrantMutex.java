package Java;

/**
 * The owning thread may acquire again; each acquire needs a matching release2 before another
 * thread can take the mutex.
 */
public class ReentrantMutex {
    private Thread owner = null;  // Thread owning this mutex.
    private int holdCount = 0;    // The number of times mutex has been
                                  // acquired by owning thread.
    
    public synchronized void acquire() throws InterruptedException {
        while ( ! tryAcquire() )  // If attempt to acquire fails, processes waits....
            wait();               // ...to be notified when mutex is released.
    }
    
    /**
     * Never blocks; returns false while another thread owns the mutex.
     */
    public synchronized boolean tryAcquire() {
        if (owner == null) {
            owner = Thread.currentThread();  // Current thread now owns the mutex.
            holdCount = 1;
            return true;
        }
        else if (owner == Thread.currentThread()) {
            holdCount++;  // The mutex is being re-acquired by the thread that already owns it.
            return true;
        }
        else
            return false;
    }
    
    /**
     * Throws IllegalStateException for a non-owner. The mutex frees only when the count reaches
     * zero.
     */
    public synchronized void release2() {
        if (owner != Thread.currentThread())
            throw new IllegalStateException("Thread calling release() doesn't own mutex");
        holdCount--;
        if (holdCount <= 0) {
            owner = null;
            // The woken thread retries tryAcquire in the acquire loop.
            notify();  // Notify one waiting thread that the mutex is now available.
        }
    }

}

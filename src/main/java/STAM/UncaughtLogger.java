/*
 * Logs any throwable a thread leaves uncaught at SEVERE level under this class's logger, with a
 * null message and the throwable attached.
 */
package STAM;

import java.util.logging.Level;
import java.util.logging.Logger;

public class UncaughtLogger implements Thread.UncaughtExceptionHandler
{

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        Logger.getLogger(UncaughtLogger.class.getName()).log(Level.SEVERE,
                null,
                e);
    }
}

/*
 * Sets up the shared "STAM-2" java.util.logging logger once, in the static initializer, appending
 * to logs/exceptions.log at level ALL. logSevere and logWithLevel then route any throwable through
 * that same named logger.
 */
package STAM;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppLogger
{
    static final Logger logger;

    static
    {
        logger =  Logger.getLogger("STAM-2");
        try
        {
            java.util.logging.Handler handler = new FileHandler("logs/exceptions.log", true);
            handler.setFormatter(new LogFormatter(null));
            logger.setLevel(Level.ALL);
            logger.addHandler(handler);
        }
        catch (IOException e)
        {
            // If the file handler cannot be created, the failure is logged at SEVERE to the same
            // logger, which then has no file handler of its own and keeps its default level.
            AppLogger.getLogger("STAM-2").log(Level.SEVERE, null, e);
        }
        catch (SecurityException e)
        {
            AppLogger.getLogger("STAM-2").log(Level.SEVERE, null, e);
        }
    }

    private AppLogger()
    {
    }

    public static void logSevere(Throwable t)
    {
        // The message is null, so the record carries only the throwable.
        AppLogger.logWithLevel(Level.SEVERE, null, t);
    }

    public static void logWithLevel(Level level, String msg, Throwable t)
    {
        AppLogger.getLogger("STAM-2").log(level, msg, t);
    }

    public static Logger getLogger(String name)
    {
        return Logger.getLogger(name);
    }
}

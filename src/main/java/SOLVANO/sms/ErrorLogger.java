/*
 * Gives access to one shared instance that wraps a single static Logger. Every constructor call
 * sets that logger's level to OFF, so messages are dropped unless the level is changed.
 */
package SOLVANO.sms;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ErrorLogger {
	private static final Logger logger = Logger.getLogger(ErrorLogger.class.getSimpleName());
	private static ErrorLogger errorLog = new ErrorLogger();
	
	public ErrorLogger() {
		logger.setLevel(Level.OFF);
	}
	
	public static ErrorLogger getInstance() {
		return errorLog;
	}
	
	public void log(Level level, String string) {
		logger.log(level, string);
	}

}

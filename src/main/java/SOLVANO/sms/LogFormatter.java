package SOLVANO.sms;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats each record as a single CRLF-terminated line. The source class name (argument 2) is
 * never printed.
 */
class LogFormatter extends Formatter
{
	final ErrorLogger owner;
	
	LogFormatter(ErrorLogger owner)
	{
		super();
		this.owner=owner;
	}
	
	//%tL – milisecond %tY – year%tm – month %td – date
	//%tH – Hour %tM – Minute %tS – Second
	@Override
    public String format(LogRecord record) 
	{
        // Thread ID is zero-padded to four digits, e.g. thread 7 gives "ID:0007". Level INFO
        // prints as "LEVEL:800".
        return String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS:%1$tL LEVEL:%3$d ID:%4$04d %5$s\r\n",
        	record.getMillis(),
        	record.getSourceClassName(),
        	record.getLevel().intValue(),
        	record.getThreadID(),
        	record.getMessage() );
	}

}

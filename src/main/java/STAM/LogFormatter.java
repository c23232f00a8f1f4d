/*
 * Formats a log record as one line with a millisecond timestamp, a zero-padded thread ID and the
 * message, followed by the stack trace of the record's throwable and a dashed separator line.
 */
package STAM;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

class LogFormatter extends Formatter
{

    final UncaughtLogger owner;

    LogFormatter(UncaughtLogger un)
    {
        super();
        owner = un;
    }

    @Override
    public String format(LogRecord lr)
    {
        StringBuilder sb = new StringBuilder();
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, true);
        // Each record must carry a throwable, or this call fails; records from UncaughtLogger
        // always include one.
        lr.getThrown().printStackTrace(pw);
        // Only arguments 1, 4 and 5 appear in the output, so the source class and level are passed
        // but not printed; thread 7 prints as "ID:0007", and lines end with CRLF.
        String s = String
                .format(
                        "%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS:%1$tL ID:%4$04d %5$s\r\n",
                        new Object[]{Long.valueOf(lr.getMillis()),
                            lr.getSourceClassName(),
                            lr.getLevel(), Integer.valueOf(lr.getThreadID()),
                            lr.getMessage()});
        sb.append(s);
        sb.append(sw.toString());
        sb.append("\r\n------------------------------------------\r\n");
        return sb.toString();
    }
}

/*
 * Builds display text from an ErrorInfo. A header of "0" or an empty header gives the message
 * alone. Otherwise the four parts are joined by delim, so "E","m","d","x" with "|" gives
 * "E|m|d|x".
 */
package STAM;

import java.text.MessageFormat;

public class MessageFormatter {
    
    public static String format(ErrorInfo info, String delim) {
        String msg;
        if (info.header.equals("0") || info.header.length() == 0) {
            msg = info.message;
        } else {
            msg = MessageFormat.format("{0}{4}{1}{4}{2}{4}{3}", new Object[] {info.header, info.message, info.detail, info.extra, delim});
        }
        return msg;
    }

}

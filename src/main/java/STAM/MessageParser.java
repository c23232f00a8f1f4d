/*
 * Turns delimited text into an ErrorInfo through create. create keeps all four parts only when the
 * header is a single character other than "0"; otherwise it keeps the message alone. For example,
 * "E;m;d;x" split on ";" keeps every part, while "0;m;d;x" keeps only "m". Any token count other
 * than 1 or 4 makes parse return null.
 */
package STAM;

import java.util.StringTokenizer;

/**
 * Splits a message into header, message, detail and extra; a single token is taken as the message alone.
 */
public class MessageParser {
    
    public ErrorInfo create(String h, String msg, String d, String ext) {
        ErrorInfo errInfo = new ErrorInfo();
        if (h.length() == 1 && !h.equals("0")) {
            errInfo.set(h, msg, d, ext);
        } else {
            errInfo.set("", msg, "", "");
        }
        return errInfo;
    } 
    
    public ErrorInfo parse(String message, String delim) {
       StringTokenizer st = new StringTokenizer(message, delim);
       ErrorInfo errInfo = null;
       
       if (st.countTokens() == 1) {
           errInfo = create("", st.nextToken(), "", "");
       } else if (st.countTokens() == 4) {
           String h = st.nextToken();
           String m = st.nextToken();
           String d = st.nextToken();
           String ext = st.nextToken();
           errInfo = create(h, m, d, ext);
       }
       return errInfo;
    }

}

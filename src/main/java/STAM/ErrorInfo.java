/*
 * Serializable holder for the four text parts of an error: header, message, detail and extra. The
 * fields are package-private, so MessageFormatter reads them directly, and MessageParser fills
 * them through set. The no-argument constructor sets all four to empty strings, so no field starts
 * out null.
 */
package STAM;

import java.io.Serializable;

public class ErrorInfo implements Serializable {

    static final long serialVersionUID = 1L;

    String header;
    String message;
    String detail;
    String extra;
    
    public ErrorInfo() {
        set("", "", "", "");
    } 
        
    public void set(String h, String msg, String d, String ext) {
      header  = h;
      message = msg;
      detail  = d;
      extra   = ext;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
   }
}

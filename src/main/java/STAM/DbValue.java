/*
 * Wraps the raw bytes of one field and converts them on demand. getString decodes the bytes as
 * UTF-8, and getInt, getBoolean and getCalendar parse that text. getIntValue instead reads the
 * bytes as a binary little-endian int.
 */
package STAM;

import Java.LittleEndianInputStream;
import Util.Calendar;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbValue {
    
     private byte[] data;
     
     public DbValue(byte[] bb) {
         this.data = bb;
     }
     
     public byte[] getData() {
         return data;
     }
     
     public void setData(byte[] data) {
         this.data = data;
     }
     
     /**
      * Parses the decoded text in the given radix, so "ff" with base 16 gives 255. Text that is
      * not a number throws NumberFormatException.
      */
     public int getInt(int base) {
         return Integer.parseInt(getString(),base);
     }
     
     /**
      * Treats the bytes as a binary little-endian int, not as text. If the read fails, the error
      * is logged and 0 is returned.
      */
     public int getIntValue() {
         ByteArrayInputStream bais = new ByteArrayInputStream(data);
         LittleEndianInputStream leis = new LittleEndianInputStream(bais);
         try {
             Integer ig = new Integer(leis.readInt());
             return ig.intValue();
         } catch(IOException e) {
              Logger.getLogger(DbValue.class.getName()).log(Level.SEVERE, null, e);
         }
         return 0;
     }
     
     public Calendar getCalendar() {
         return new Calendar( getString() );    
     }
    /**
     * Boolean(String) gives true only for "true" in any letter case; any other text, including
     * empty, gives false.
     */
    public Boolean getBoolean() {
        return new Boolean( getString() );
    } 

     /**
      * UTF-8 is a charset every Java platform must support, so the platform-default fallback below
      * runs only if that lookup fails.
      */
     public String getString() {
         try {
             return new String(data, "UTF-8");
         } catch(UnsupportedEncodingException e) {
             Logger.getLogger(DbValue.class.getName()).log(Level.SEVERE, null, e);
        }
         return new String(data);
     }
}

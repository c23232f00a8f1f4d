/*
 * Holds one result row as DbValues keyed by column index and reads them in order through a cursor.
 * Each typed getter converts the value at the cursor and then advances it, so successive calls
 * read columns 0, 1, 2 and so on. rewind sets the cursor back to 0. Keys are Integers through
 * autoboxing on both put and get, so the lookups match.
 */
package STAM;

import Util.Calendar;

import java.util.Hashtable;

public class Row {

    Hashtable values = new Hashtable(); 
    private int cursor = 0;

    public Row() {
        
    }
    
    /**
     * Builds a row with one value at key 0, ready for a single getter call.
     */
    public Row(byte[] bb) {
        this.put(0, new DbValue(bb));
    }
    
    public void put(int k, DbValue value) {
        values.put(k, value);
    }
       
     public void advance() {
        cursor++; 
     }
     
    public void setCursor(int cursor) {
         this.cursor = cursor;
    }
    
     public void rewind() {
          setCursor(0);
     }
     
    /**
     * Parses the value as an int and then widens it, so text outside the int range throws
     * NumberFormatException.
     */
    public long getLong() {
        return (long)getInt();
    }
    
    public int getInt() { 
       return getIntAt(10);
    }
    /**
     * The radix is passed through to Integer.parseInt, so getInt reads base 10 and getIntAt(16)
     * reads "1a" as 26.
     */
    public int getIntAt(int radix) { 
       int intval = ((DbValue)values.get(cursor)).getInt(radix);
       advance();
       return intval;
    }
    public int getIntValue() { 
      int intval = ((DbValue)values.get(cursor)).getIntValue();
      advance();
      return intval;
    }
    public Calendar getCalendar() {
      Calendar calval = ((DbValue)values.get(cursor)).getCalendar();
      advance();
      return calval;
    }   

    public boolean getBoolean() {
        Boolean result = ((DbValue)values.get(cursor)).getBoolean();
        advance();
        return result.booleanValue();
    }

    public String getString() {
        String str = ((DbValue)values.get(cursor)).getString();
        advance();
        return str;  
    }

    public byte[] getBytes() {
        byte[] data = ((DbValue)values.get(cursor)).getData();
        advance();
        return data;  
    }

    /**
     * Tells whether a value exists at the cursor. A getter called on a missing key throws
     * NullPointerException through the cast value.
     */
    public boolean hasValue() {
        if ( values.get(cursor) == null)
            return false;
        else 
            return true;    
    }
   
}

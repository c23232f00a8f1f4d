/*
 * Represents a serial port by its name and a number parsed from it, plus an enabled flag. Ports
 * sort by number when both numbers are known, and otherwise by name.
 */
package STAM.model;

public class ComPort implements Comparable {
    private int number;
    String name;
    boolean enabled=true;

    public ComPort(String name) {
        this.name=name;
        try {
            // Every "COM" is removed before parsing, so "COM3" gives 3. A name such as "ttyS0", or
            // a null name, lands in the catch and gives -1.
            this.number = Integer.parseInt(name.replace("COM", ""));
        } catch (Exception e) {
           this.number = -1;       
        }

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int compareByNumberThenName(ComPort that) {
       // With both numbers known, COM9 sorts before COM10, although plain text order would put
       // "COM10" first. If either number is -1, names are compared.
       if (this.number != -1 && that.number != -1) {
            return new Integer(this.number).compareTo(new  Integer(that.number));
       } else {
           return this.name.compareTo(that.name);
       }
    }

   @Override
    public String toString() {
       return this.getName();
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a ComPort throws ClassCastException.
        return compareByNumberThenName((ComPort)o);
    }
}

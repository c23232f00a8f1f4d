/*
 * Callback contract for delivering a result, tagged by an integer id, as strings, bytes with an
 * extra object, a vector, a flag or an object array. Each callback returns a boolean.
 */
package STAM;

import java.util.Vector;

public interface ResultHandler
{
    public boolean handleStrings(int resultId, String[] strings);

    public boolean handleBytes(int resultId, byte[] bytes, Object extra);

    public boolean handleVector(int resultId, Vector vector);

    public boolean handleFlag(int resultId, boolean flag);

    public boolean handleObjects(int resultId, Object[] objects);
}

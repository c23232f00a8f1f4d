/*
 * Base for result handlers that declines every result by returning false, so subclasses override
 * only the callbacks they need. It also adds handleRecord, which ResultHandler does not declare.
 */
package STAM;

import java.util.Vector;

public abstract class ResultHandlerAdapter implements ResultHandler
{
    public boolean handleStrings(int resultId, String[] strings)
    {
        return false;
    }

    public boolean handleBytes(int resultId, byte[] bytes, Object extra)
    {
        return false;
    }

    public boolean handleVector(int resultId, Vector vector)
    {
        return false;
    }

    public boolean handleFlag(int resultId, boolean flag)
    {
        return false;
    }

    public boolean handleObjects(int resultId, Object[] objects)
    {
        return false;
    }

    /**
     * Reachable only through this class or its subclasses, since the ResultHandler interface lacks
     * it.
     */
    public boolean handleRecord(int resultId, Row row)
    {
        return false;
    }
}

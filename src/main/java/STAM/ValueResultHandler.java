/*
 * Captures one integer from a record result with id VALUE_CODE and declines any other id. getValue
 * stays -1 until such a record arrives.
 */
package STAM;

public class ValueResultHandler extends ResultHandlerAdapter
{
    public static final int VALUE_CODE = 1;
    private int value = -1;

    public boolean handleRecord(int resultId, Row row)
    {
        boolean handled = true;

        switch (resultId)
        {
            case VALUE_CODE:
                value = row.getInt();
                break;

            default:
                // Returning false tells the caller this handler did not take the result.
                handled = false;
                break;
        }

        return handled;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
}

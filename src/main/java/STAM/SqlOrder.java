package STAM;

public class SqlOrder {

    /**
     * Orders outputed results based on given order
     *
     * @param refColumns RowStore- used for getting column name
     * @param columns orders outputed results based on given column's list
     * @return order statement
     */
    public static String orderBy(RowStore refColumns, int... columns) {

        // Empty when no columns are given. Otherwise, e.g. (2, 1) gives "ORDER BY " followed by
        // the names of columns 2 and 1, joined by ", " and unquoted.
        StringBuffer order = new StringBuffer();
        if (columns.length > 0) {
           order.append("ORDER BY ");
           for (int i=0; i<columns.length; i++) {
               order.append(String.format("%s", refColumns.getColumnName(columns[i])));
               if (i < columns.length-1)
                   order.append(", ");
           }
        }
        return order.toString();
    }

}

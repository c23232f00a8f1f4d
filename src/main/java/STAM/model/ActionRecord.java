/*
 * Holds one action row: an integer ident, a text, an integer kind and five string values. It is
 * built empty, from a split text line, or from a Row read in sequence. It writes itself out as SQL
 * DELETE and INSERT statements for the action table, with single quotes doubled in every text
 * argument. Most RowStore methods return fixed placeholder values. addRow does not add anything:
 * it tests whether this record matches a key array of ident and text, or of ident, text and kind.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;

import validation.ValidationException;

import java.io.Serializable;

public class ActionRecord implements RowStore,Serializable{
    static final long serialVersionUID = 1L;

    private int ident;
    private String text;
    private int kind;
    /**
     * Always five slots, since toInsertSql reads indexes 0 to 4 and every constructor fills all
     * five.
     */
    private String values[] = new String[5];

    public ActionRecord(){
        setIdent(0);
        setText("");
        setKind(-1);
        for (int i=0; i<values.length; ++i)
            setValue(i, "");
    }

    /**
     * parts[0] is skipped: 1 is the ident, 2 the text, 3 the kind and 4 to 8 the five values.
     * Fewer than nine entries throws ArrayIndexOutOfBoundsException, and a non-numeric ident or
     * kind throws NumberFormatException.
     */
    public ActionRecord(String[] parts){
        setIdent(Integer.parseInt(parts[1]));
        setText(parts[2]);
        setKind(Integer.parseInt(parts[3]));

        for (int i=0; i<values.length; ++i)
            setValue(i, parts[4+i]);
    }
    /**
     * Row getters read sequentially, so the call order must follow the row's columns: ident, text,
     * kind, then the five values.
     */
    public ActionRecord(Row r){
        setIdent(r.getInt());
        setText(r.getString());
        setKind(r.getInt());

        for (int i = 0; i < values.length; ++i) {
            setValue(i, r.getString());
        }
    }

    public int getIdent() {
        return ident;
    }

    public void setIdent(int ident) {
        this.ident = ident;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String getValue(int i) {
        return values[i];
    }

    public void setValue(int i, String value) {
        values[i] = value;
    }

    public String toDeleteSql(){
        // The numbers are quoted too. For example ident 7, text O'K and kind 2 give DELETE FROM
        // action WHERE ident='7' AND SS='O''K' AND kind='2';
        String sql = String.format(
                "DELETE FROM action WHERE ident='%d' AND SS='%s' AND kind='%d';",
                getIdent(), escapeLiteral(getText()), getKind()
            );
        return sql;
    }

    public String toInsertSql(){
        String sql = "";

        // Only the summed length of the five values counts, so one non-empty value is enough to
        // produce a statement. A null value throws NullPointerException at its length() call.
        int fullLength=0;
        for (int i=0; i<values.length; ++i)
           fullLength +=  values[i].length();
        // nothing to insert when all values are empty
        if (fullLength > 0){
            sql = String.format(
                  "INSERT INTO action VALUES( '%d', '%s', '%d', '%s', '%s', '%s', '%s', '%s');",
                  getIdent(), escapeLiteral(getText()), getKind(),
                  escapeLiteral(getValue(0)), escapeLiteral(getValue(1)), escapeLiteral(getValue(2)),
                  escapeLiteral(getValue(3)), escapeLiteral(getValue(4))
            );
        }
        // When every value is empty, this returns "" rather than a statement, so callers must
        // check for it.
        return sql;
    }

    /**
     * Doubling a quote keeps it inside an SQL string literal. Null passes through, and
     * String.format then prints it as the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public void validate() throws ValidationException{
        // Only values 0 to 3 go through checkText, and the whole-record check runs after they all
        // pass.
        for (int i = 0; i < 4; ++i){
            ValidationException.checkText(getValue(i));
        }
        ValidationException.checkRecord(this);
    }


    @Override
    public String getColumnName(int i) {
        return "";
    }

    @Override
    public void removeRow(int row) {
    }

    @Override
    public Object[] getRowData() {
        return new Object[1];
    }

    @Override
    public boolean addRow(Object[] keys) {
        // Null keys and any key length other than 2 or 3 return false. A key of the wrong type
        // throws ClassCastException, and a null Integer throws NullPointerException on unboxing.
        if (keys == null)
            return false;

        boolean match = false;
        switch(keys.length){
            case 2: {
                int ident = (Integer) keys[0];
                String text = (String) keys[1];
                match = (getIdent()==ident && getText().equals(text));
            }
            break;
            case 3:{
                int ident = (Integer) keys[0];
                String text = (String) keys[1];
                int kind = (Integer) keys[2];
                match = (getIdent()==ident && getText().equals(text) && getKind()==kind);
            }
            break;
        }
        
        return match;
    }

    @Override
    public int getRowCount() {
        return -1;
    }


}

/*
 * Describes one CID code entry as a read-only five-column table row: qualifier, zone name,
 * category, subject and detail. The static helpers give headers, column classes and editability in
 * the same order that getRowData fills. Category and subject codes are turned into translated
 * labels through Messages, and out-of-range codes show fixed error texts. addRow accepts any key.
 * removeRow only stores the index it is given, which getRowCount then returns.
 */
package STAM.model;

import STAM.RowStore;

import app.config.Messages;

import java.io.Serializable;

public class CidCode implements RowStore, Serializable {
    static final long serialVersionUID = 1L;

    /**
     * These column indexes follow the order of getColumnNames and getRowData, and COLUMN_COUNT
     * equals that column count, 5.
     */
    public static final int COLUMN_QUALIFIER   = 0;
    public static final int COLUMN_ZONE_NUMBER = 1;
    public static final int COLUMN_TYPE        = 2;
    public static final int COLUMN_CCC_TYPE    = 3;
    public static final int COLUMN_TEXT        = 4;
    public static final int COLUMN_COUNT       = 5;

    /**
     * describeCategory maps category codes 0 to 8 to labels; any other code shows "<error>".
     */
    public static final int CATEGORY_ZONE      = 0;
    public static final int CATEGORY_ALARM     = 1;
    public static final int CATEGORY_ARM       = 2;
    public static final int CATEGORY_DISARM    = 3;
    public static final int CATEGORY_FAULT     = 4;
    public static final int CATEGORY_RESTORE   = 5;
    public static final int CATEGORY_TEST      = 6;
    public static final int CATEGORY_WARNING   = 7;
    public static final int CATEGORY_OTHER     = 8;

    private String qualifier;
    private String zoneName;
    private int categoryCode;
    private int subjectCode;
    private String detail;

    /**
     * This is not a count: removeRow stores the index here and getRowCount returns it.
     */
    protected int rowIndex;

    /**
     * Codes of -1 fall outside both label switches, so a fresh entry shows the two error labels
     * until its codes are set.
     */
    public CidCode(){
        setQualifier("");
        setZoneName("");
        setCategoryCode(-1);
        setSubjectCode(-1);
        setDetail("");
    }

    /**
     * parts[0] is skipped: 1 is the qualifier, 2 the zone name, 3 the category, 4 the subject and
     * 5 the detail. Six entries are needed, and indexes 3 and 4 must parse as integers.
     */
    public CidCode(String[] parts){
        setQualifier(parts[1]);
        setZoneName(parts[2]);
        setCategoryCode(Integer.parseInt(parts[3]));
        setSubjectCode(Integer.parseInt(parts[4]));
        setDetail(parts[5]);
    }

    /**
     * A new array is built on each call, so callers may change the result freely.
     */
    public static String[] getColumnNames(){
        String[] columnNames =
            {
                Messages.translateScoped("panel_codeCid", "Q"),
                Messages.translateScoped("panel_codeCid", "XYZ"),
                Messages.translateScoped("panel_codeCid", "type"),
                Messages.translateScoped("panel_codeCid", "cccType"),
                Messages.translateScoped("panel_codeCid", "text")
            };

        return columnNames;
    }

    /**
     * Every column is String because getRowData turns both codes into label text.
     */
    public static Class[] getColumnClasses(){
        Class[] columnClasses =
            {
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
            };

        return columnClasses;
    }

    public static boolean[] getColumnEditable() {
        // All five columns are read-only.
        boolean[] editable = {false, false, false, false, false};
        return editable;
    }

    
    @Override
    public String getColumnName(int sceneNumber) {
        return "";
    }
    @Override
    public Object[] getRowData() {
        // For example, category 4 and subject 2 give the translated labels for the keys awaria and
        // user.
        return new Object[] {
            getQualifier(),
            getZoneName(),
            getCategoryText(),
            getSubjectText(),
            getDetail()
        };
    }

    @Override
    public boolean addRow(Object[] keys) {
        // Every key array, null included, matches.
        return true;
    }

    @Override
    public void removeRow(int row) {
        // Nothing is removed; only the index is recorded.
        rowIndex = row;
    }

    @Override
    public int  getRowCount() {
        return rowIndex;
    }


    public String getQualifier() {
        return qualifier;
    }
    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public String getZoneName() {
        return zoneName;
    }
    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getCategoryCode() {
        return categoryCode;
    }
    public void setCategoryCode(int categCode) {
        this.categoryCode = categCode;
    }

    public int getSubjectCode() {
        return subjectCode;
    }
    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }


    /**
     * Static, so callers can label a category code without having an entry.
     */
    public static String describeCategory(int id){
        String text;
        switch (id) {
            case CATEGORY_ZONE:
                text = Messages.translateScoped("panel_codeCid", "strefa");
                break;
            case CATEGORY_ALARM:
                text = Messages.translateScoped("panel_codeCid", "alarm");
                break;
            case CATEGORY_ARM:
                text = Messages.translateScoped("panel_codeCid", "zalaczenie");
                break;
            case CATEGORY_DISARM:
                text = Messages.translateScoped("panel_codeCid", "wylaczenie");
                break;
            case CATEGORY_FAULT:
                text = Messages.translateScoped("panel_codeCid", "awaria");
                break;
            case CATEGORY_RESTORE:
                text = Messages.translateScoped("panel_codeCid", "powrot");
                break;
            case CATEGORY_TEST:
                text = Messages.translateScoped("panel_codeCid", "test");
                break;
            case CATEGORY_WARNING:
                text = Messages.translateScoped("panel_codeCid", "uwaga");
                break;
            case CATEGORY_OTHER:
                text = Messages.translateScoped("panel_codeCid", "pozostale");
                break;
            default:
                text = "<error>";
                break;
        }
        return text;
    }

    private String getCategoryText(){
        return describeCategory(getCategoryCode());
    }

    private String getSubjectText(){
        return describeSubject(getSubjectCode());
    }

    /**
     * Subject codes 0 to 5 have labels, and any other code yields "<error___!>".
     */
    public static String describeSubject(int code) {
        String text;
        switch (code) {
            case 0:
                text = Messages.translateScoped("panel_codeCid", "partition");
                break;
            case 1:
                text = Messages.translateScoped("panel_codeCid", "partition_zone");
                break;
            case 2:
                text = Messages.translateScoped("panel_codeCid", "user");
                break;
            case 3:
                text = Messages.translateScoped("panel_codeCid", "partition_user");
                break;
            case 4:
                text = Messages.translateScoped("panel_codeCid", "partition_expander");
                break;
            case 5:
                text = Messages.translateScoped("panel_codeCid", "system");
                break;
            default:
                text = "<error___!>";
                break;
        }
        return text;
    }


}

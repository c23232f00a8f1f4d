/*
 * Holds one zone configuration: an id, a name and four parallel arrays of five strings for codes,
 * descriptions, alternates and notes. It is filled from a split text line or slot by slot. The
 * plural setters copy five entries into the held arrays, while the plural getters return those
 * arrays themselves, so edits to a returned array change this object. addRow matches by id alone
 * or by id and name; the other RowStore methods return fixed placeholder values.
 */
package STAM.model;

import STAM.RowStore;

import validation.ValidationException;

public class ZoneConfig implements RowStore {

    private int id;
    private String name;
    /**
     * Slot i in all four arrays belongs to the same entry, and each array has exactly five slots.
     */
    private String[] codes = new String[5];
    private String[] descriptions = new String[5];
    private String[] alternates = new String[5];
    private String[] notes = new String[5];

    /**
     * Left at id 0 and a null name, with every array slot null.
     */
    public ZoneConfig(){
    }

    /**
     * parts[0] is skipped: 1 is the id and 2 the name, then codes at 3 to 7, descriptions at 8 to
     * 12, alternates at 13 to 17 and notes at 18 to 22, so 23 entries are needed. Slot 2, for
     * example, takes parts 5, 10, 15 and 20.
     */
    public ZoneConfig(String[] parts){
        setId(Integer.parseInt(parts[1]));
        setName(parts[2]);

        for (int i=0; i<5; ++i){
            setCode(parts[3+i], i);
            setDescription(parts[8+i], i);
            setAlternate(parts[13+i], i);
            setNote(parts[18+i], i);
        }
    }

    public void setId(int id){
        this.id  = id;
    }
    public int getId(){
        return id;
    }

    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return name;
    }

    public void setCode(String code, int index){
        codes[index] = code;
    }
    /**
     * Only the first five elements are copied, into this object's own array. A shorter argument
     * throws ArrayIndexOutOfBoundsException, and later changes to the argument leave this object
     * unchanged.
     */
    public void setCodes(String[] codes){
        for (int i=0; i<5; ++i){
            this.codes[i] = codes[i];
        }
    }
    public String[] getCodes(){
        return codes;
    }
    public String getCode(int index){
        return codes[index];
    }

    public void setDescription(String description, int index){
        descriptions[index] = description;
    }
    public void setDescriptions(String[] descriptions){
        for (int i=0; i<5; ++i){
            this.descriptions[i] = descriptions[i];
        }
    }
    public String[] getDescriptions(){
        return descriptions;
    }
    public String getDescription(int index){
        return descriptions[index];
    }

    public void setAlternate(String alternate, int index){
        alternates[index] = alternate;
    }
    public void setAlternates(String[] alternates){
        for (int i=0; i<5; ++i){
            this.alternates[i] = alternates[i];
        }
    }
    public String[] getAlternates(){
        return alternates;
    }
    public String getAlternate(int index){
        return alternates[index];
    }

    public void setNote(String note, int index){
        notes[index] = note;
    }
    public void setNotes(String[] notes){
        for (int i=0; i<5; ++i){
            this.notes[i] = notes[i];
        }
    }
    public String[] getNotes(){
        return notes;
    }
    public String getNote(int index){
        return notes[index];
    }

    public boolean matchesKey(int id, String name){
        // equals is called on the argument, so a null name argument throws NullPointerException,
        // while a null stored name just does not match.
        return (getId()==id && name.equals(getName()));
    }

    public void validate() throws ValidationException{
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
    public int getRowCount() {
        return -1;
    }
    @Override
    public boolean addRow(Object[] keys) {
        boolean match = false;
        // One key is an Integer id, and two keys are an id and a String name. Any other length
        // returns false, and null keys throws NullPointerException at keys.length.
        switch(keys.length){
            case 1: {
                int id = (Integer) keys[0];
                match = matchesId(id);
            }
            break;
            case 2:{
                int _id = (Integer) keys[0];
                String _name = (String) keys[1];
                match = matchesIdAndName(_id, _name);
            }
            break;
        }
        return match;
    }

    private boolean matchesId(int keyId) {
        boolean match = (getId() == keyId);
        return match;
    }

    private boolean matchesIdAndName(int keyId, String keyName) {
        // equals is called on the stored name here, so a record whose name was never set throws
        // NullPointerException.
        boolean match =  (getId() == keyId && getName().equals(keyName));
        return match;
    }
}

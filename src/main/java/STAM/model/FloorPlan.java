/*
 * A floor plan record holding an id, an index, a description, raw image bytes, a scale factor and
 * a transient collection of SynopticPoint widgets. Instances come from a string array or a Row and
 * are exposed to table code through RowStore. getRowData returns one description column, matching
 * defaultHeaders, columnClasses and editableFlags, and addRow acts as a match test against the
 * plan index. setScale repositions every widget. Because the widget list is transient, a
 * deserialized instance has a null collection until setWidgets is called.
 */
package STAM.model;

import STAM.RowStore;
import STAM.Row;
import SyriNia.SynopticPoint;
import validation.ValidationException;
import app.codec.ValueConverter;
import app.config.Messages;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ImageIcon;

public class FloorPlan implements RowStore, Serializable{
    static final long serialVersionUID = 1L;

    private int planId;
    private int planIndex;
    private byte [] imageBytes;
    private String description;
    private int rowIndex;
    /**
     * A raw Collection, but findWidget and setScale cast every element to SynopticPoint.
     */
    private transient Collection widgets = new ArrayList();
    /**
     * Null after the no-argument constructor; the array and Row constructors set it to 1.
     */
    private Double scale; //Skalowanie

    public FloorPlan(){
    }


    /**
     * data[0] is not read. setScale(1) runs while widgets is still empty, so it moves nothing; the
     * image stays null until loadImage or setImageBytes supplies it.
     */
    public FloorPlan(String []data){
        setScale(Double.valueOf(1));
        setPlanId(Integer.parseInt(data[1]));
        setPlanIndex(Integer.parseInt(data[2]));
        setDescription(data[3]);
        imageBytes = null;
    }

    /**
     * Reads plan id, index and description in this order; image bytes are not part of the row.
     */
    public FloorPlan(Row r){
        setScale(Double.valueOf(1));
        setPlanId(r.getInt());
        setPlanIndex(r.getInt());
        setDescription(r.getString());
    }

    /**
     * @param index the planIndex to set
     */
    public void setPlanIndex(int index) {
        this.planIndex = index;
    }

    /**
     * @return the index
     */
    public int getPlanIndex() {
        return planIndex;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param imageBytes the image to set
     */
    public void setImageBytes(byte [] imageBytes) {
        this.imageBytes = imageBytes;
    }

    /**
     * @param file the file to read the image from
     */
    public void loadImage(File file){
        // Sizes the buffer from available() and reads it in one call. A missing file leaves
        // imageBytes unchanged, and other I/O errors are swallowed after the new array has been
        // assigned.
        try{
            FileInputStream file_input = new FileInputStream(file);
            try{
                int len = file_input.available();
                imageBytes = new byte[len];
                file_input.read(imageBytes, 0, len);
            } finally {
                file_input.close();
            }
        } catch(FileNotFoundException e){
        } catch(IOException e){
        }
    }

    /**
     * @return the image
     */
    public byte [] getImageBytes() {
        return imageBytes;
    }

    /**
     * Buduje nazwę pliku tymczasowego dla planu
     */
    public String buildTempFileName(){
        // %1$08d zero-pads the index to eight digits. %2$s appends toString(), which this class
        // does not override, so it is the class name, "@" and a hex hash code; index 7 gives
        // "temp/00000007STAM.model.FloorPlan@<hash>.tmp".
        return String.format("temp/%1$08d%2$s.tmp", getPlanIndex(), toString());
    }

    public void validate() throws ValidationException{
        // The empty-description check runs first, so checkRecord only sees records that have text.
        if(getDescription().length() == 0){
            String header = "inputHeader";
            String phrase = "inputMessPic_1";
            throw new ValidationException(header, phrase);
        }
        ValidationException.checkRecord(this);
    }

    public ImageIcon toImageIcon(){
        return new ImageIcon(imageBytes);
    }

    /**
     * i steps by 2 up to 2*length, so the loop runs once per image byte. Each pass reads one
     * unsigned byte (0 to 255) and appends the characters ValueConverter produces for it; an
     * IOException yields "".
     */
    public String toHexString(){
        long length = getImageBytes().length;
        StringBuffer buffer = new StringBuffer();
        try{
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(getImageBytes());
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            for(int i=0; i<(2*length); i+=2){
                buffer.append(ValueConverter.toHexChars( dataInputStream.read() ));
            }
            buffer.length();
        }catch (IOException exception){
            return "";
        }

        return buffer.toString();
    }

    @Override
    public String getColumnName(int i) {
        return "";
    }

    @Override
    public Object[] getRowData() {
        Object [] data = { String.format("%s", getDescription()) };
        return data;
    }

    /**
     * Adds nothing: returns true only when data[0], which must be an Integer, equals this plan's
     * index.
     */
    @Override
    public boolean addRow(Object[] data) {
        boolean added = false;
        int planIndex = ((Integer)data[0]).intValue();

        if(this.planIndex == planIndex){
            added = true;
        }
        return added;
    }

    /**
     * Returns the index that removeRow last stored, 0 initially, rather than a count.
     */
    @Override
    public int getRowCount() {
        return rowIndex;
    }

    @Override
    public void removeRow(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public static String [] defaultHeaders(){
        String [] labels = {
            Messages.translateScoped("panel_plany", "opis")
        };

        return labels;
    }

    public static Class [] columnClasses(){
        Class [] classes = {
            String.class
        };

        return classes;
    }

    public static boolean [] editableFlags(){
        boolean [] data = {
            false
        };
        return data;
    }

    /**
     * Returns false only when this description equals the owner's and employee is not equal to
     * owner. equals is Object's identity here. The "false" message is parsed back into the result,
     * and any other exception, such as a null description, also parses to false.
     */
    public boolean canReplace(FloorPlan owner, FloorPlan employee){
        boolean replace = true;
        try{
            if(description.equals(owner.getDescription()) && ! employee.equals(owner)){
                throw new Exception("false");
            }
        }catch(Exception e){
            replace = Boolean.parseBoolean(e.getMessage());
        }
        return replace;
    }

    /**
     * @return the planId
     */
    public int getPlanId() {
        return planId;
    }

    /**
     * @param planId the planId to set
     */
    public void setPlanId(int planId) {
        this.planId = planId;
    }

    /**
     * @return the widgets
     */
    public Collection getWidgets() {
        return widgets;
    }

    /**
     * @param widgets the widgets to set
     */
    public void setWidgets(Collection widgets) {
        this.widgets = widgets;
    }

    /**
     * The loop never stops early, so the last matching widget is returned, or null when none
     * match. Headers are compared with ==.
     */
    public SynopticPoint findWidget(SynopticPoint t){
        SynopticPoint p = null;
        Iterator it = widgets.iterator();
        while ( it.hasNext() ) {
            SynopticPoint flp = (SynopticPoint)it.next();
            if (flp.getDef().getHeader() == t.getDef().getHeader()) p = flp;
        }
        return p;
    }

    /**
     * @return the scale
     */
    public Double getScale() {
        return scale;
    }

    /**
     * @param scale the scale to set
     */
    public void setScale(Double scale) {
        // Each widget's current point is multiplied by the new factor, not by its ratio to the old
        // scale, and the int cast truncates. For example, scale 1.5 moves (10, 7) to (15, 10), and
        // two calls with 2 move a point four times as far.
        Iterator it = widgets.iterator();
        //Zmieniam skalę wszystkim widgetom
        while ( it.hasNext() ) {
            SynopticPoint flp = (SynopticPoint)it.next();
            flp.setLocation(new Point((int)(flp.getPoint().x * scale), (int)(flp.getPoint().y * scale)));
        }
        this.scale = scale;
    }
}

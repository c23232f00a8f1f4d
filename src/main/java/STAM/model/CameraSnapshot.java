/*
 * Holds one camera snapshot read from a Row and writes its image bytes to a temporary file while
 * it is being constructed. The constructor reads the row columns in order and then passes the
 * trailing byte column to saveImage. saveImage names the file through buildFileName from the VAV
 * id, capture time and sequence, so those fields must already be set. loadImage and toString read
 * this state back for display, and the panel name comes from VavDef. Of the RowStore methods only
 * getColumnName returns a value; the others throw UnsupportedOperationException.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;
import app.config.Messages;

import Util.Calendar;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class CameraSnapshot implements RowStore {

    private int cameraId;
    private String label;
    private String sourceUrl;
    private File imageFile;
    private int vavId;
    private Calendar capturedAt;
    private int sequence;
    private int quality;

    /**
     * The Row getters take no column index, so the call order decides which column fills each
     * field. saveImage runs last because buildFileName reads vavId, capturedAt and sequence, which
     * are set above it. If saving fails, imageFile is left null.
     */
    public CameraSnapshot(Row mapRow) {
        cameraId=mapRow.getInt();
        setLabel(mapRow.getString());
        setSourceUrl(mapRow.getString());
        setVavId(mapRow.getInt());
        setCapturedAt(mapRow.getCalendar());
        setSequence(mapRow.getInt());
        setQuality(mapRow.getInt());
        setImageFile(saveImage(mapRow.getBytes(),true));
    }

    public int getCameraId() {
    return cameraId;
}
public void setCameraId(int cameraId) {
    this.cameraId=cameraId;
}

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The path is relative to the working directory, so a missing temp folder makes saveImage
     * fail. The timestamp and the sequence are joined with no separator: VAV 3 with sequence 7
     * gives temp/vav3, then the 14-digit time, then 7.bmp.
     */
    public String buildFileName() {
        return String.format("temp/vav%d%s%d.bmp", getVavId(),
                getCapturedAt().toString("yyyyMMddHHmmss"), sequence);
    }

    public File getImageFile() {
        return imageFile;
    }

    /**
     * Throws NullPointerException when saveImage returned null and so no image file was set.
     */
    public Image loadImage() {
        return Toolkit.getDefaultToolkit().getImage(imageFile.getAbsolutePath());
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public int getVavId() {
        return vavId;
    }

    public String getPanelName() {
        return VavDef.codeName(getVavId()) ;
    }

    public void setVavId(int vavId) {
        this.vavId = vavId;
    }

    public Calendar getCapturedAt() {
        return capturedAt;
    }

    public void setCapturedAt(Calendar capturedAt) {
        this.capturedAt = capturedAt;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public String getColumnName(int i) {
    return "";
    }

    @Override
    public String toString() {
        // The HTML markup lets Swing components show the bold heading and the line break.
        // capturedAt must be non-null or this throws.
        return String.format("<html><b>%s: %s</b> <br>Data: %s [ %d ]</html>",
                Messages.translateScoped("panel_vav", "camera"),
                getPanelName(),
                getCapturedAt().toString(),
                getSequence());
    }

    // writes the image to a temporary file; 640 px wide images are stretched to double height
    public File saveImage(byte[] data, boolean scale) {
        BufferedImage bufferedImage;
        FileOutputStream fileOutputStream = null;
        // deleteOnExit removes the file when the JVM ends, so it lasts only for this run. The
        // stream is opened before decoding, so the file is created even when the bytes later fail
        // to decode.
        File file = new File(String.format("%s", buildFileName()));
        file.deleteOnExit();
        try {
            fileOutputStream = new FileOutputStream(file);
            // ImageIO.read returns null for bytes that no registered reader recognises, and the
            // else branch then writes those raw bytes unchanged.
            bufferedImage = ImageIO.read(new ByteArrayInputStream(data));
            if (bufferedImage != null) {
                int width = bufferedImage.getWidth();
                // The doubled height is computed for every image but used only in the 640-wide
                // branch. For example, 640x240 becomes 640x480, while 800x600 is re-encoded at its
                // own size.
                int height = bufferedImage.getHeight() * 2;
                if (width == 640) {
                    Image scaledImage = bufferedImage.getScaledInstance(width, height,Image.SCALE_FAST);
                    // getScaledInstance returns an Image, not a BufferedImage, so it is drawn onto
                    // a new RGB buffer that ImageIO can encode.
                    bufferedImage = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB);
                    bufferedImage.getGraphics().drawImage(scaledImage, 0, 0, null);

                }
                // Decoded images are re-encoded as JPEG whatever extension the file name has.
                ImageIO.write(bufferedImage, "jpg", fileOutputStream);
            } else {
                fileOutputStream.write(data);
            }
        } catch (FileNotFoundException ex) {
            // Every failure path returns null instead of a File, so the caller gets a null image
            // file rather than an exception.
            file = null;
            ex.printStackTrace();
        } catch (IOException ex) {
            file = null;
            ex.printStackTrace();
        } catch (Exception ex) {
            file = null;
            ex.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    Logger.getLogger(CameraSnapshot.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        }
        return file;
    }

    /**
     * @return the quality
     */
    public int getQuality() {
        return quality;
    }

    /**
     * @param quality the quality to set
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public Object[] getRowData() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean addRow(Object[] row) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeRow(int row) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getRowCount() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

package SyriNia.Panels;

import SyriNia.Palette;

import Util.Binary;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

/**
 * Shows one bit of two bit sets as lamps: two separate lamps in mode 1, otherwise one combined
 * lamp.
 */
public class BitLampPanel extends JPanel {

    /**
     * Masks for bits 0..7. paint indexes this array with bitIndex, so the index must stay within
     * 0..7.
     */
    private static final int[] BIT_VALUES = new int[]{1, 2, 4, 8, 16, 32, 64,
        128};
    private int firstBits, secondBits, mode, bitIndex;

    /** Creates new BitLampPanel */
    public BitLampPanel() {
        initLayout();
        setFirstBits(0);
        setSecondBits(0);
        setMode(1);
        setBitIndex(0);
    }

    @Override
    public void paint(Graphics g) {
        // Lamps are drawn after super.paint, so they sit over the background and any children.
        super.paint(g);
        double w = 50;
        double h = 50;


        Graphics2D g2d = (Graphics2D) g;
        RenderingHints hints = new RenderingHints(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHints(hints);

        Binary b1 = new Binary(getFirstBits());
        Binary b2 = new Binary(getSecondBits());
        boolean state1 = b1.is(BIT_VALUES[getBitIndex()]);
        boolean state2 = b2.is(BIT_VALUES[getBitIndex()]);

        Color field1 = Palette.GREEN, field1gray = Palette.LIGHT_GREEN, field2 = Palette.RED, field2gray = Palette.ORANGE, field3 = Palette.YELLOW, field3gray = Palette.LIGHT_YELLOW;
        if (!state1) {
            field1 = Palette.GRAY;
            field1gray = Palette.LIGHT_GRAY;
        }
        if (!state2) {
            field2 = Palette.GRAY;
            field2gray = Palette.LIGHT_GRAY;
        }
        // Combined lamp: gray when neither bit is set, the first lamp's green when only the first
        // is, the second's red when only the second is, and yellow when both are.
        if (!state1 && !state2) {
            field3 = Palette.GRAY;
            field3gray = Palette.LIGHT_GRAY;
        } else if (state1 && !state2) {
            field3 = field1;
            field3gray = field1gray;
        } else if (!state1 && state2) {
            field3 = field2;
            field3gray = field2gray;
        }

        if (mode == 1) {
            // The gradient centre is the lamp centre moved by w/12. For example, 10 + 25 + 4.17 =
            // 39.17, against a lamp centre of 35.
            g2d.setPaint(new Java.RadialGradientPaint(w / 2. + w / 12. + 10., h / 2. + h / 12. + 10., field1gray, new Point2D.Double(w / 3., h / 3.), field1));
            g2d.fill(new Ellipse2D.Double(10., 10., w, h));
            g2d.setPaint(new Java.RadialGradientPaint(w / 2. + w / 12. + 70., h / 2. + h / 12. + 10., field2gray, new Point2D.Double(w / 3., h / 3.), field2));
            g2d.fill(new Ellipse2D.Double(70., 10., w, h));
        } else {
            // The single lamp spans 40..90 and is centred at 65, the same centre as the pair
            // spanning 10..120.
            g2d.setPaint(new Java.RadialGradientPaint(w / 2. + w / 12. + 40., h / 2. + h / 12. + 10., field3gray, new Point2D.Double(w / 3., h / 3.), field3));
            g2d.fill(new Ellipse2D.Double(40., 10., w, h));
        }
    }

    /**
     * 
     * @param firstBits 1 slot bits
     * @param secondBits 2 slot bits
     * @param bitNumber bit number 0..7
     * @param mode 1 - two separate lamps, otherwise one combined lamp
     */
    public void setState(int firstBits, int secondBits, int bitNumber,
            int mode) {
        // The setters do not repaint, so one repaint follows once all four values are set.
        setFirstBits(firstBits);
        setSecondBits(secondBits);
        setMode(mode);
        // bitNumber is not range-checked here, and paint fails outside 0..7.
        setBitIndex(bitNumber);
        repaint();
    }

    /** Getter for property mode.
     * @return Value of property mode.
     */
    public int getMode() {
        return this.mode;
    }

    /** Setter for property mode.
     * @param mode New value of property mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Getter for property firstBits.
     * @return Value of property firstBits.
     */
    public int getFirstBits() {
        return firstBits;
    }

    /** Setter for property firstBits.
     * @param firstBits New value of property firstBits.
     */
    public void setFirstBits(int firstBits) {
        this.firstBits = firstBits;
    }

    /** Getter for property secondBits.
     * @return Value of property secondBits.
     */
    public int getSecondBits() {
        return secondBits;
    }

    /** Setter for property secondBits.
     * @param secondBits New value of property secondBits.
     */
    public void setSecondBits(int secondBits) {
        this.secondBits = secondBits;
    }

    /** Getter for property bitIndex.
     * @return Value of property bitIndex.
     */
    public int getBitIndex() {
        return bitIndex;
    }

    /** Setter for property bitIndex.
     * @param bitIndex New value of property bitIndex.
     */
    private void setBitIndex(int bitIndex) {
        this.bitIndex = bitIndex;
    }

    /**
     * The change shows only at the next paint, which needs the index below 8.
     */
    public void advanceBit() {
        bitIndex++;
    }

    private void initLayout() {
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(0, 300, Short.MAX_VALUE));
    }
}

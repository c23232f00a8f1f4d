package SyriNia;

import SOLVANO.FrameSynoptic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One LED template of the synoptic board: its label and its blink pattern of 8 steps (bit k lit in
 * step k), one check box per step. A click on the label shows the pattern in the preview: green
 * templates on LED 1, red on LED 2, yellow on both; a second click hides it.
 */
public class LedTemplate extends JPanel {
    private final int code;
    private final Color color;
    private final JLabel label;
    private final JCheckBox[] steps = new JCheckBox[8];

    public LedTemplate(int code, String text, Color color) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.code = code;
        this.color = color;
        label = new JLabel(text);
        label.setOpaque(true);
        label.setPreferredSize(new Dimension(260, 20));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!Color.RED.equals(LedTemplate.this.color)) {
                    FrameSynoptic.setSelectedLed1(LedTemplate.this);
                }
                if (!Color.GREEN.equals(LedTemplate.this.color)) {
                    FrameSynoptic.setSelectedLed2(LedTemplate.this);
                }
            }
        });
        add(label);
        for (int i = 0; i < steps.length; i++) {
            steps[i] = new JCheckBox();
            steps[i].setBackground(color);
            add(steps[i]);
        }
    }

    /**
     * The pattern as ticked, step 0 in bit 0.
     */
    public int getState() {
        int state = 0;
        for (int i = 0; i < steps.length; i++) {
            if (steps[i].isSelected()) {
                state |= 1 << i;
            }
        }
        return state;
    }

    public void setValue(int value) {
        for (int i = 0; i < steps.length; i++) {
            steps[i].setSelected((value & (1 << i)) != 0);
        }
    }

    /**
     * Statement storing the pattern in this template's row of the synoptic table.
     */
    public String toSql() {
        return String.format("UPDATE synoptic SET value=%d WHERE code=%d;", getState(), code);
    }

    public void setLabelHighlighted(boolean highlighted) {
        label.setBackground(highlighted ? color : null);
    }
}

package SyriNia;

import java.awt.Color;

/**
 * Lamp colours, each with the lighter shade drawn at the centre of its gradient.
 */
public class Palette {
    public static final Color GREEN = Color.GREEN;
    public static final Color LIGHT_GREEN = new Color(0x90, 0xEE, 0x90);
    public static final Color RED = Color.RED;
    public static final Color ORANGE = Color.ORANGE;
    public static final Color YELLOW = Color.YELLOW;
    public static final Color LIGHT_YELLOW = new Color(0xFF, 0xFF, 0xE0);
    public static final Color GRAY = Color.GRAY;
    public static final Color LIGHT_GRAY = Color.LIGHT_GRAY;
}

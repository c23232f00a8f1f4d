package Java;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns setting values into text and back. Numbers are separated by ';': a point is "x;y;", a
 * size "width;height;", a colour "red;green;blue;". A map is "key=value" pairs separated by '|'.
 * A text that does not parse gives null.
 */
public class ValueCodec {

    private static int[] parseInts(String text, int count) {
        try {
            String[] parts = text.split(";");
            int[] values = new int[count];
            for (int i = 0; i < count; i++) {
                values[i] = Integer.parseInt(parts[i].trim());
            }
            return values;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Color parseColor(String text) {
        int[] v = parseInts(text, 3);
        return v == null ? null : new Color(v[0], v[1], v[2]);
    }

    public String formatColor(Color color) {
        return color.getRed() + ";" + color.getGreen() + ";" + color.getBlue() + ";";
    }

    public Point parsePoint(String text) {
        int[] v = parseInts(text, 2);
        return v == null ? null : new Point(v[0], v[1]);
    }

    public String formatPoint(Point point) {
        return point.x + ";" + point.y + ";";
    }

    public Dimension parseDimension(String text) {
        int[] v = parseInts(text, 2);
        return v == null ? null : new Dimension(v[0], v[1]);
    }

    public String formatDimension(Dimension dimension) {
        return dimension.width + ";" + dimension.height + ";";
    }

    /**
     * Values of class Color are parsed as colours, those of any other class kept as text. An empty
     * text gives an empty map; a pair that does not parse gives null.
     */
    public Map parseMap(String text, Class valueType) {
        if (text == null) {
            return null;
        }
        Map map = new TreeMap();
        for (String pair : text.split("\\|")) {
            int at = pair.indexOf('=');
            Object value = at < 0 ? null : valueType == Color.class ? parseColor(pair.substring(at + 1)) : pair.substring(at + 1);
            if (value == null) {
                if (pair.length() == 0) {
                    continue;
                }
                return null;
            }
            map.put(pair.substring(0, at), value);
        }
        return map;
    }

    public String formatMap(Map map, Class valueType) {
        StringBuilder text = new StringBuilder();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Object value = entry.getValue();
            text.append(entry.getKey()).append('=').append(valueType == Color.class ? formatColor((Color) value) : String.valueOf(value));
            if (it.hasNext()) {
                text.append('|');
            }
        }
        return text.toString();
    }
}

package SyriNia;

import Java.PanelDragListener;
import STAM.model.EventDefinition;
import SyriNia.Panels.MapEditorPanel;
import app.config.Messages;

import java.awt.Color;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A point on a map that marks one event definition of the subscriber, shown with the definition's
 * name. Points are rows of table MapPoints(id, map_id, def_id, point), point being the unscaled
 * position as "x;y". A click focuses the point in the editor; while editable it can be dragged
 * and its popup menu removes it.
 */
public class SynopticPoint extends JLabel implements Positionable {
    private final EventDefinition def;
    /** Row id; 0 for a point placed in this session, whose row is found by map and definition. */
    private final int id;
    private int mapId;
    private Point point;

    public SynopticPoint(MapEditorPanel owner, int mapId, EventDefinition def, boolean editable) {
        this(owner, 0, def, new Point(0, 0), editable);
        this.mapId = mapId;
    }

    public SynopticPoint(final MapEditorPanel owner, int id, EventDefinition def, Point point, boolean editable) {
        super(def.getDescription());
        this.id = id;
        this.def = def;
        this.point = point;
        setOpaque(true);
        setBackground(Color.WHITE);
        setHighlighted(false);
        setSize(getPreferredSize());
        setLocation(point);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                owner.setFocusedObject(SynopticPoint.this);
            }
        });
        if (editable) {
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE,
                    new PanelDragListener(owner, this));
            JPopupMenu menu = new JPopupMenu();
            JMenuItem remove = new JMenuItem(Messages.translateScoped("button", "usun"));
            remove.addActionListener(e -> owner.removeObject(this));
            menu.add(remove);
            setComponentPopupMenu(menu);
        }
    }

    /**
     * Reads "x;y", e.g. "120;45".
     */
    public static Point parsePoint(String text) {
        String[] xy = text.split(";");
        return new Point(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
    }

    /**
     * Rows: point id, map id, definition id, position, then the eight Def columns.
     */
    public static String buildSelectSql(int mapId) {
        return String.format("SELECT MapPoints.*, Def.* FROM MapPoints INNER JOIN Def ON MapPoints.def_id=Def.id WHERE MapPoints.map_id=%d;", mapId);
    }

    private String where() {
        return id != 0 ? String.format("id=%d", id) : String.format("map_id=%d AND def_id=%d", mapId, def.getHeader());
    }

    public String buildInsertSql() {
        return String.format("INSERT INTO MapPoints VALUES(NULL, %d, %d, '%d;%d');", mapId, def.getHeader(), point.x, point.y);
    }

    public String buildUpdateSql() {
        return String.format("UPDATE MapPoints SET point='%d;%d' WHERE %s;", point.x, point.y, where());
    }

    public String buildDeleteSql() {
        return String.format("DELETE FROM MapPoints WHERE %s;", where());
    }

    public EventDefinition getDef() {
        return def;
    }

    /**
     * Marks that an event was reported for the point's zone: the point turns red.
     */
    public void updateSubValue(int source, int state) {
        setBackground(Color.RED);
    }

    public void setHighlighted(boolean highlighted) {
        setBorder(BorderFactory.createLineBorder(highlighted ? Color.BLUE : Color.BLACK, highlighted ? 2 : 1));
    }

    /**
     * The position unscaled, as stored.
     */
    public Point getPoint() {
        return point;
    }

    /**
     * Stores the on-screen position divided by the map's scale.
     */
    public void setScaledPoint(Point scaled, Double scale) {
        point = new Point((int) Math.round(scaled.x / scale), (int) Math.round(scaled.y / scale));
    }
}

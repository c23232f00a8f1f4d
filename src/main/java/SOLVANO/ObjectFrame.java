/*
 * Frame showing a CameraGridPanel for an event record, with its size and position kept in the
 * shared Settings. Without an explicit subscriber, the constructors look one up from the event's
 * abonent id, and the filter defaults to null. The listeners added in initialize save the size on
 * each resize and the location on each move. Closing stops the panel, unregisters the window from
 * WindowManager and saves the settings.
 */
package SOLVANO;

import STAM.AppContext;
import STAM.Settings;
import STAM.WindowManager;
import STAM.model.EventRecord;
import STAM.model.ReportFilter;
import STAM.model.Subscriber;
import SyriNia.MaximizableFrame;
import SyriNia.Panels.CameraGridPanel;
import app.config.Messages;

import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

public class ObjectFrame extends MaximizableFrame {

    private CameraGridPanel panel;

    public ObjectFrame(EventRecord event) {
        this(event, null);
    }

    public ObjectFrame(EventRecord event, ReportFilter filter) {
        this(event, AppContext.getDocument().getSubscriber(event.getAbonentId()), filter);
    }

    public ObjectFrame(EventRecord event, Subscriber zone, ReportFilter filter) {
        super(
                Messages.translateScoped(
                "panel_vav", "vav"),
                "Icony/Frame/frameVAV.png");
        // initialize packs before the panel is added, so the setSize below replaces the packed
        // size with the stored one.
        initialize();
        STAM.HelpSetter.setHelpId(this, "handle.viver");
        panel = new CameraGridPanel(event, zone, filter);
        add(panel);
        setSize(Settings.getInstance().getDimension(
                "Video_frame_size"));
        setLocation(Settings.getInstance().getPoint(
                "Video_frame_position"));
        setVisible(true);
    }

    public EventRecord refresh() {
        return panel.getRecord();
    }

    private void initialize() {
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new ObjectFrameWindowListener(this));
        addComponentListener(new ObjectFrameComponentListener(this));
        pack();
    }

    void onWindowClosed(WindowEvent e) {
    }

    /**
     * Called on each resize; stores the size under Video_frame_size so the next frame opens with
     * it.
     */
    void focusDefault(ComponentEvent e) {
        Settings.getInstance().setDimension(
                "Video_frame_size",
                getSize());
    }

    /**
     * Called on each move; stores the location under Video_frame_position.
     */
    void updateBoundsOnScreenChange(ComponentEvent e) {
        Settings.getInstance().setPoint(
                "Video_frame_position",
                getLocation());
    }

    void onWindowClosing(WindowEvent e) {
        // The panel is stopped first; saving afterwards persists the size and position recorded by
        // the listeners.
        panel.stop();
        WindowManager.getInstance().closeWindow(this);
        Settings.getInstance().save();
    }
}

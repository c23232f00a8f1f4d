package SyriNia.Options;

import Java.settings.EditorPlugin;
import SyriNia.Panels.MapEditorPanel;

import java.awt.Component;

/**
 * Editor of the "AreaMap" option: the map panel opened on the system map, id 0, as BoardSettingsFrame
 * does. The panel saves through its own buttons, so accept and cancel have nothing left to do.
 */
public class AreaMapEditor implements EditorPlugin {

    private final MapEditorPanel mapPanel = new MapEditorPanel(true);

    @Override
    public Component getComponent() {
        return mapPanel;
    }

    @Override
    public void start2() {
        mapPanel.getPicTable().setEditable(false);
        mapPanel.setMapId(0);
    }

    @Override
    public void accept() {
    }

    @Override
    public void cancel() {
    }
}

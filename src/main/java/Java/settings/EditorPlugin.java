/*
 * Dialog editor contract: SettingsTableModel calls start2 before showing the component, then
 * accept on OK or cancel on Cancel.
 */
package Java.settings;

import java.awt.Component;

public interface EditorPlugin {

    public static final String VALIDITY_PROPERTY = "valid";

    public Component getComponent();
    
    public void start2();
    
    public void accept();
    
    public void cancel();
}

/*
 * An editor's Swing component plus apply, which stores the input in its setting.
 */
package Java.settings;

import javax.swing.JComponent;

public interface FieldEditor {

    public JComponent getComponent();

    public Setting apply();
}

package SyriNia.Panels;

import app.config.Messages;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Question shown before an import over existing data: clear the definitions and zones first, or
 * add the imported ones to them.
 */
class ClearChoice extends JPanel {

    private final JRadioButton overwriteRadio = new JRadioButton(ResourceBundle.getBundle("resources/Bundle").getString("Kasuj_wszystkie"), true);
    private final JRadioButton mergeRadio = new JRadioButton(Messages.translateScoped("button", "dodaj"));

    ClearChoice() {
        super(new GridLayout(2, 1));
        ButtonGroup group = new ButtonGroup();
        group.add(overwriteRadio);
        group.add(mergeRadio);
        add(overwriteRadio);
        add(mergeRadio);
    }

    boolean isOverwrite() {
        return overwriteRadio.isSelected();
    }
}

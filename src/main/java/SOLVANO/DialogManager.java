package SOLVANO;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Shows option pane models as dialogs: the message above a row of option buttons. Any button
 * closes the dialog and becomes the model's value; closing the window gives CLOSED_OPTION. The OK
 * (or Yes) button is enabled only while the model is valid.
 */
public class DialogManager {
    private static final DialogManager instance = new DialogManager();

    public static DialogManager getInstance() {
        return instance;
    }

    /**
     * Shows the model modally and returns the option chosen.
     */
    public Object showDialog(OptionPaneModel model) {
        JDialog dialog = buildDialog(model, model instanceof OptionDialog ? ((OptionDialog) model).getOwnerWindow() : null, true);
        dialog.setVisible(true);
        dialog.dispose();
        return model.getValue();
    }

    public Dialog createDialog(OptionDialog descriptor) {
        return buildDialog(descriptor, descriptor.getOwnerWindow(), descriptor.isModal());
    }

    /**
     * Top-left point that centres something of this size on the screen.
     */
    public static Point centeredLocation(Dimension size) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        return new Point((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    }

    private JDialog buildDialog(final OptionPaneModel model, Window owner, boolean modal) {
        final JDialog dialog = new JDialog(owner, model.getTitle(), modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        if (!(model.getMessage() instanceof Component)) {
            // The model shows a text in a read-only text area.
            model.setMessage(String.valueOf(model.getMessage()));
        }
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        content.add((Component) model.getMessage(), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (final Object option : optionsOf(model)) {
            final AbstractButton button = option instanceof AbstractButton ? (AbstractButton) option : new JButton(labelOf(option));
            button.addActionListener(e -> {
                model.setValue(option);
                dialog.dispose();
            });
            if (option == OptionPaneModel.OK_OPTION || option == OptionPaneModel.YES_OPTION) {
                button.setEnabled(model.isValid());
                model.addPropertyChangeListener(e -> {
                    if (OptionPaneModel.VALID_PROPERTY.equals(e.getPropertyName())) {
                        button.setEnabled(model.isValid());
                    }
                });
                dialog.getRootPane().setDefaultButton((JButton) button);
            }
            buttons.add(button);
        }
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                model.setValue(OptionPaneModel.CLOSED_OPTION);
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        return dialog;
    }

    /**
     * The model's own options, else the buttons of its option type.
     */
    private static Object[] optionsOf(OptionPaneModel model) {
        if (model.getOptions() != null) {
            return model.getOptions();
        }
        switch (model.getOptionType()) {
            case OptionPaneModel.YES_NO_OPTION:
                return new Object[]{OptionPaneModel.YES_OPTION, OptionPaneModel.NO_OPTION};
            case OptionPaneModel.YES_NO_CANCEL_OPTION:
                return new Object[]{OptionPaneModel.YES_OPTION, OptionPaneModel.NO_OPTION, OptionPaneModel.CANCEL_OPTION};
            case OptionPaneModel.OK_CANCEL_OPTION:
                return new Object[]{OptionPaneModel.OK_OPTION, OptionPaneModel.CANCEL_OPTION};
            default:
                return new Object[]{OptionPaneModel.OK_OPTION};
        }
    }

    private static String labelOf(Object option) {
        String key = option == OptionPaneModel.OK_OPTION ? "okButtonText" : option == OptionPaneModel.YES_OPTION ? "yesButtonText"
                : option == OptionPaneModel.NO_OPTION ? "noButtonText" : option == OptionPaneModel.CANCEL_OPTION ? "cancelButtonText" : null;
        return key == null ? String.valueOf(option) : UIManager.getString("OptionPane." + key);
    }
}

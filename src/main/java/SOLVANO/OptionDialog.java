package SOLVANO;

import java.awt.Window;
import java.awt.event.ActionListener;

/**
 * Bean model of an option dialog with change notification.
 */
public class OptionDialog extends OptionPaneModel {

    public static final String OPTIONS_ALIGN_PROPERTY = "optionsAlign";

    public static final String MODAL_PROPERTY = "modal";

    public static final String LEAF_PROPERTY = "leaf";

    public static final String HELP_CTX_PROPERTY = "helpCtx";

    public static final String BUTTON_LISTENER_PROPERTY = "buttonListener";

    public static final String CLOSING_OPTIONS_PROPERTY = "closingOptions";

    /** Options are aligned to the left of the JDlg. */
    public static final int ALIGN_LEFT = 0;

    /** Options are aligned to the right of the JDlg. */
    public static final int ALIGN_RIGHT = 1;

    /** Options are aligned based on the orientation of the JDlg. */
    public static final int ALIGN_AUTO = ALIGN_LEFT;

    /**
     * Kept when a button listener is supplied, because constructors replace the closing options
     * only when the listener is null.
     */
    private static final Object[] DEFAULT_CLOSING_OPTIONS = { YES_OPTION, NO_OPTION, CANCEL_OPTION, OK_OPTION };

    private boolean leaf = false;

    /** Flag indicating the dialog is modal. */
    private boolean modal;

    /** Stores the root frame of the Dialog. Default is null. */
    private Window ownerWindow;

    /** Orientation of the options. */
    private int optionsAlign;

    /** Listener notified of button actions. */
    private ActionListener buttonListener;

    /**
     * Field initializers run after the superclass constructor returns, so this default is in place
     * before any constructor calls setClosingOptions.
     */
    private Object[] closingOptions = DEFAULT_CLOSING_OPTIONS;

    /**
     * Constructs an option dialog model with the given settings.
     */
    public OptionDialog(Object message, String title) {
        // Chains to the option-type constructor: modal, option type 2, OK_OPTION preselected,
        // left-aligned, and no listener, so the closing options end up null.
        this(message, title, true, 2, OK_OPTION, ALIGN_LEFT, null);
    }

    /**
     * Constructs an option dialog model with the given settings.
     */
    public OptionDialog(Object message, String title, boolean modal, ActionListener buttonListener) {
        // Also chains to the option-type constructor; with a null listener the closing options
        // become null, otherwise the default set stays.
        this(message, title, modal, 2, OK_OPTION, ALIGN_LEFT, buttonListener);
    }

    /**
     * Constructs an option dialog model with the given settings.
     */
    public OptionDialog(Object message, String title, boolean modal, int optionType, Object initialValue,
                        ActionListener buttonListener) {
        // Same chain with left alignment fixed.
        this(message, title, modal, optionType, initialValue, ALIGN_LEFT, buttonListener);
    }

    /**
     * Constructs an option dialog model with the given settings.
     */
    public OptionDialog(Object message, String title, boolean modal, Object[] closingOptions, Object initialValue,
                        int optionsAlign, ActionListener buttonListener) {
        // The supplied array is the superclass option array; without a listener it also becomes
        // the closing options.
        super(message, title, -1, -1, closingOptions, initialValue);
        this.modal          = modal;
        // Stored unchecked here; only setOptionsAlign rejects values other than 0 and 1.
        this.optionsAlign   = optionsAlign;
        this.buttonListener = buttonListener;

        // With a listener the default closing options stay; without one the supplied array
        // replaces them and a closingOptions change fires.
        if (buttonListener == null) {
            setClosingOptions(closingOptions);
        }
    }

    /**
     * Constructs an option dialog model with the given settings.
     */
    public OptionDialog(Object message, String title, boolean modal, Object[] closingOptions, Object initialValue,
                        int optionsAlign, ActionListener buttonListener, boolean leaf) {
        super(message, title, -1, -1, closingOptions, initialValue);
        this.modal          = modal;
        this.optionsAlign   = optionsAlign;
        this.buttonListener = buttonListener;
        // Same as the constructor above, plus the leaf flag set directly without a change event.
        this.leaf           = leaf;

        if (buttonListener == null) {
            setClosingOptions(closingOptions);
        }
    }

    /**
     * Constructs an option dialog model with the given settings.
     */
    public OptionDialog(Object message, String title, boolean modal, int optionType, Object initialValue,
                        int optionsAlign, ActionListener buttonListener) {
        // No option array is passed, so without a listener the closing options become null.
        super(message, title, optionType, -1, null, initialValue);
        this.modal          = modal;
        this.optionsAlign   = optionsAlign;
        this.buttonListener = buttonListener;

        if (buttonListener == null) {
            setClosingOptions((Object[]) null);
        }
    }

    public int getOptionsAlign() {
        ensureChangeSupport();

        return optionsAlign;
    }

    public void setOptionsAlign(int align) {
        // Only ALIGN_LEFT (0) and ALIGN_RIGHT (1) pass; ALIGN_AUTO equals ALIGN_LEFT, so it is
        // accepted too.
        if ((align != ALIGN_LEFT) && (align != ALIGN_RIGHT)) {
            throw new IllegalArgumentException();
        }

        // No event is fired when the value is unchanged.
        if (optionsAlign == align) {
            return;
        }

        int oldAlign = optionsAlign;

        optionsAlign = align;
        fireChange(OPTIONS_ALIGN_PROPERTY, new Integer(oldAlign), new Integer(align));
    }

    public Window getOwnerWindow() {
        return ownerWindow;
    }

    /**
     * Not a bound property: changing the owner window fires no event.
     */
    public void setOwnerWindow(Window window) {
        ownerWindow = window;
    }

    public boolean isModal() {
        ensureChangeSupport();

        return modal;
    }

    public void setModal(boolean value) {
        // No event is fired when the value is unchanged.
        if (modal == value) {
            return;
        }

        boolean oldValue = modal;

        modal = value;
        fireChange(MODAL_PROPERTY, oldValue ? Boolean.TRUE : Boolean.FALSE, value ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isLeaf() {
        ensureChangeSupport();

        return leaf;
    }

    public void setLeaf(boolean value) {
        if (leaf == value) {
            return;
        }

        boolean oldValue = leaf;

        leaf = value;
        fireChange(LEAF_PROPERTY, oldValue ? Boolean.TRUE : Boolean.FALSE, value ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * Always fires, even for the same array; the array is stored and later returned by reference,
     * not copied.
     */
    public void setClosingOptions(Object[] closingOptions) {
        Object[] oldClosingOptions = this.closingOptions;

        this.closingOptions = closingOptions;
        fireChange(CLOSING_OPTIONS_PROPERTY, oldClosingOptions, closingOptions);
    }

    public Object[] getClosingOptions() {
        ensureChangeSupport();

        return closingOptions;
    }

    public ActionListener getButtonListener() {
        ensureChangeSupport();

        return buttonListener;
    }

    public void setButtonListener(ActionListener listener) {
        // Compared by identity, so a different but equal listener still replaces the old one and
        // fires.
        if (buttonListener == listener) {
            return;
        }

        ActionListener oldListener = buttonListener;

        buttonListener = listener;
        fireChange(BUTTON_LISTENER_PROPERTY, oldListener, listener);
    }
}

package SOLVANO;

import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Bean-style option pane model. Setters fire property changes, but only once the change support
 * exists.
 */
public class OptionPaneModel {

    public static final String MESSAGE_PROPERTY = "message";
    public static final String MESSAGE_TYPE_PROPERTY = "messageType";
    public static final String OPTION_TYPE_PROPERTY = "optionType";
    public static final String OPTIONS_PROPERTY = "options";
    public static final String VALUE_PROPERTY = "value";
    public static final String TITLE_PROPERTY = "title";
    public static final String DETAIL_PROPERTY = "detail";
    public static final String VALID_PROPERTY = "valid";

    /** Flag set for Yes. */
    public static final Object YES_OPTION = new Integer(0);

    /** Flag set for No. */
    public static final Object NO_OPTION = new Integer(1);

    /** Flag set for Cancel. */
    public static final Object CANCEL_OPTION = new Integer(2);

    /** Flag set for OK. */
    public static final Object OK_OPTION = new Integer(0);

    /** Flag set for when dialog is closed. */
    public static final Object CLOSED_OPTION = new Integer(-1);

    // Message type constants:

    /** Used for plain messages. */
    public static final int PLAIN_MESSAGE = -1;

    /** Used for error messages. */
    public static final int ERROR_MESSAGE = 0;

    /** Used for information messages. */
    public static final int INFORMATION_MESSAGE = 1;

    /** Used for warning messages. */
    public static final int WARNING_MESSAGE = 2;

    /** Used for question messages. */
    public static final int QUESTION_MESSAGE = 3;

    // Option type constants:

    /** Option type without predefined buttons; only the given options are used. */
    public static final int DEFAULT_OPTION = -1;

    /** Option type with Yes and No buttons. */
    public static final int YES_NO_OPTION = 0;

    /** Option type with Yes, No and Cancel buttons. */
    public static final int YES_NO_CANCEL_OPTION = 1;

    /** Option type with OK and Cancel buttons. */
    public static final int OK_CANCEL_OPTION = 2;


    // Size constants:

    /** Default dialog height. */
    private static final int DEFAULT_HEIGHT = 100 ;
    /** Preferred message width. */
    private static final int MESSAGE_WIDTH = 300;
    /** Preferred message height. */
    private static final int MESSAGE_HEIGHT = 100;

    /**
     * Holds either the constructor argument unchanged or a JTextArea when setMessage received a
     * String.
     */
    private Object message ;
    private int messageType = PLAIN_MESSAGE ;
    private int optionType ;
    private Object[] options ;
    /**
     * Set only through setOtherOptions. The constructor never fills it.
     */
    private Object[] otherOptions;

    private Object value ;
    /**
     * Kept apart from value, which setValue changes. getInitialValue always returns the
     * constructor argument.
     */
    private Object initialValue ;

    /** The dialog's title ({@link String}). */
    private String title ;

    /** Whether the user input is valid. */
    private boolean valid = true;

    /** Dispatches property changes; created lazily. */
    private PropertyChangeSupport changeSupport ;

    /**
     * Creates a new OptionPaneModel object.
     *
     * @param message message object
     * @param title dialog title
     * @param optionType option type
     * @param messageType message type
     * @param options options to display
     * @param initialValue initial value
     */
    public OptionPaneModel(Object message, String title,
                           int optionType, int messageType, Object[] options, Object initialValue) {

        // inicjowanie przez parametry:
        this.message = message;
        // Fields are assigned directly, with no type checks and no String wrapping, and no events
        // fire.
        this.messageType = messageType;
        this.options = options;
        this.optionType = optionType;
        this.title = title;
        this.value = initialValue;
        this.initialValue = initialValue;
    }

    /**
     * Called once, right after the property change support has been created. Subclasses may
     * override it.
     */
    protected void onFirstListener() {
    }

    /**
     * Creates the change support at most once. Every getter calls this, so the first read of any
     * property also triggers onFirstListener.
     */
    final void ensureChangeSupport() {
        boolean firstListener = false;

        synchronized (this) {

            // The null check runs under the lock, so only one racing thread creates the support
            // and runs the hook.
            if (changeSupport == null) {
                changeSupport = new PropertyChangeSupport(this);
                firstListener = true;
            }
        }

        if (firstListener) {
            // Runs outside the monitor, so an override does not hold this object's lock.
            onFirstListener();
        }
    }

    /**
     * Returns true if user input is valid.
     *
     * @return whether the input is valid
     */
    public final boolean isValid() {
        // Reading validity counts as first use and may trigger onFirstListener.
        ensureChangeSupport();

        return valid;
    }

    /**
     * Sets value that specifies whether input is valid.
     *
     * @param newValid new validity
     */
    public final void setValid(boolean newValid) {

        // There is no ensureChangeSupport here, so before any getter or listener registration this
        // change fires nothing.
        boolean oldValid = valid;
        valid = newValid;
        // PropertyChangeSupport skips firing when the old and new values are equal and non-null.
        // Setting the same validity again notifies nobody.
        fireChange(VALID_PROPERTY,
                   oldValid ? Boolean.TRUE : Boolean.FALSE,
                   newValid ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * Sets the message object for this pane.
     *
     * @param newMessage
     */
    public void setMessage(Object newMessage) {

        Object oldMessage = this.message;


        // Strings are wrapped in a read-only, word-wrapping JTextArea. Any other object is stored
        // unchanged.
        if (newMessage instanceof String) {

            // Use TextArea to display message.
            JTextArea textArea = new JTextArea((String) newMessage);
            Font font = new Font("Tahoma", Font.PLAIN, 13);
            textArea.setFont(font);


            // Set size for text area.
            Dimension size = new Dimension (MESSAGE_WIDTH, MESSAGE_HEIGHT);
            // Fixed preferred size of 300 by 100. Longer text wraps within that width but gets no
            // extra height.
            textArea.setPreferredSize(size);

            // Set background color.
            textArea.setBackground(UIManager.getColor("Label.background"));
            textArea.setBorder(BorderFactory.createEmptyBorder());
            // Allow word wrap
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            textArea.setEditable(false);
            
            
            newMessage = textArea;            

        }

        message = newMessage;
        // The event carries the JTextArea, not the original String, as its new value.
        fireChange(MESSAGE_PROPERTY, oldMessage, newMessage);
    }

    /**
     * Returns the message object for this pane.
     *
     * @return the message object
     */
    public Object getMessage() {
        ensureChangeSupport();

        return message;
    }

    /**
     * Sets the type of the message to be displayed. This method fires a property changed event,
     * using the string value of {@link #MESSAGE_TYPE_PROPERTY} as the name of the property.
     *
     * @param newType one of the following values:
     *            <ul>
     *              <li><code>ERROR_MESSAGE</code></li>
     *              <li><code>INFORMATION_MESSAGE</code></li>
     *              <li><code>WARNING_MESSAGE</code></li>
     *              <li><code>QUESTION_MESSAGE</code></li>
     *              <li><code>PLAIN_MESSAGE</code></li>
     *            </ul>
     *
     * @throws IllegalArgumentException If <code>newType</code> is not one of the legal values listed
     *             above.
     *
     * @see #getMessageType
     */
    public void setMessageType(int newType) {

        // PLAIN_MESSAGE is -1, so the accepted values are -1 through 3.
        if ((newType != ERROR_MESSAGE) && (newType != INFORMATION_MESSAGE) &&
            (newType != WARNING_MESSAGE) && (newType != QUESTION_MESSAGE) &&
            (newType != PLAIN_MESSAGE)) {
            throw new IllegalArgumentException("Message type must be one of the following: " +
                                               "ERROR_MESSAGE, INFORMATION_MESSAGE, " +
                                               "WARNING_MESSAGE, QUESTION_MESSAGE or PLAIN_MESSAGE.");
        } else {

            // Values are boxed because firePropertyChange takes objects. Equal old and new values
            // fire nothing.
            int oldType = messageType;
            messageType = newType;

            fireChange(MESSAGE_TYPE_PROPERTY, new Integer(oldType),
                       new Integer(messageType));
        }
    }

    /**
     * Returns the message type.
     *
     * @return the message type
     *
     * @see #setMessageType
     */
    public int getMessageType() {
        ensureChangeSupport();

        return messageType;
    }

    /**
     * Sets the option type.
     *
     * @param newType one of <code>DEFAULT_OPTION</code>, <code>YES_NO_OPTION</code>,
     *            <code>YES_NO_CANCEL_OPTION</code> or <code>OK_CANCEL_OPTION</code>
     *
     * @throws IllegalArgumentException If <code>newType</code> is not one of the legal values.
     */
    public void setOptionType(int newType) {

        // DEFAULT_OPTION is -1, so the accepted values are -1 through 2.
        if ((newType != DEFAULT_OPTION) && (newType != YES_NO_OPTION) &&
            (newType != YES_NO_CANCEL_OPTION) &&
            (newType != OK_CANCEL_OPTION)) {
            throw new IllegalArgumentException("Option type must be one of the following: " +
                                               "DEFAULT_OPTION, YES_NO_OPTION, " +
                                               "YES_NO_CANCEL_OPTION or OK_CANCEL_OPTION.");
        } else {

            int oldType = optionType;
            optionType = newType;
            fireChange(OPTION_TYPE_PROPERTY, new Integer(oldType),
                       new Integer(optionType));
        }

    }

    /**
     * Returns the option type.
     *
     * @return the option type
     *
     * @see #setOptionType
     */
    public int getOptionType() {
        ensureChangeSupport();

        return optionType;
    }

    /**
     * Sets the options available to the user.
     *
     * @param newOptions
     */
    public void setOptions(Object[] newOptions) {

        Object[] oldOptions = options;
        options = newOptions;
        fireChange(OPTIONS_PROPERTY, oldOptions, newOptions);
    }

    /**
     * Returns a copy of the options, or null if there are none.
     *
     * @return the options
     *
     * @see #setOptions
     */
    public Object[] getOptions() {
        ensureChangeSupport();

        if (options != null) {
            // Returns a shallow copy: callers can reorder the array, but they share its elements.
            return options.clone();
        } else {
            // options is null on this branch, so null is returned.
            return options;
        }
    }

    /**
     * Sets the additional options.
     *
     * @param newVal the additional options
     */
    public void setOtherOptions(Object[] newVal) {
        Object[] oldOptions = otherOptions;
        otherOptions = newVal;
        // Fires under OPTIONS_PROPERTY, the same name setOptions uses, so listeners cannot tell
        // the two apart by name.
        fireChange(OPTIONS_PROPERTY, oldOptions, newVal);
    }

    /**
     * Returns a copy of the additional options, or null if there are none.
     *
     * @return the additional options
     */
    public Object[] getOtherOptions() {
        ensureChangeSupport();

        if (otherOptions != null) {
            return otherOptions.clone();
        } else {
            return null;
        }
    }

    /**
     * Sets the selected value and notifies listeners.
     *
     * @param newValue the new value
     */
    public void setValue(Object newValue) {
        // Captured before setValueQuietly overwrites it, so the event reports the real old value.
        Object oldValue = value;
        setValueQuietly(newValue);
        fireChange(VALUE_PROPERTY, oldValue, newValue);
    }

    /**
     * Sets the selected value without notifying listeners.
     *
     * @param newValue the new value
     */
    void setValueQuietly(Object newValue) {
        // Used by package callers that must change the value without notifying listeners.
        value = newValue;
    }

    /**
     * Returns the currently selected value.
     *
     * @return the selected value
     */
    public Object getValue() {
        ensureChangeSupport();
        return value;
    }

    /**
     * Returns the value given at construction.
     *
     * @return the initial value
     */
    public Object getInitialValue() {
        // Unlike the other getters, this does not call ensureChangeSupport.
        return initialValue;
    }

    /**
     * Sets the dialog's title.
     *
     * @param newTitle The new title.
     */
    public void setTitle(String newTitle) {
        String oldTitle = title;
        title = newTitle;
        fireChange(TITLE_PROPERTY, oldTitle, newTitle);
    }

    /**
     * Returns the current dialog title.
     *
     * @return Current dialog title ({@link String}).
     */
    public String getTitle() {
        ensureChangeSupport();
        return title;
    }

    /**
     * Registers a property change listener.
     *
     * @param listener ({@link PropertyChangeListener}).
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        ensureChangeSupport();
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Unregisters a property change listener.
     *
     * @param listener ({@link PropertyChangeListener})
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {

        // Never creates the change support, so removing a listener before any use does nothing.
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
        }
    }

    /**
     * Fires {@link PropertyChangeSupport#firePropertyChange(String, Object, Object)} for all
     * registered listeners. It is called on property change.
     *
     * @param propertyName the name of the property
     * @param oldValue the old value
     * @param newValue the new value
     */
    protected void fireChange(String propertyName, Object oldValue, Object newValue) {

        // Until the change support exists, changes are stored silently.
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Returns the dialog title representing the <code>type</code>.
     *
     * @param type message type
     *
     * @return String dialog title
     */
    protected static String getMessageTypeTitle(int type) {
        // Unknown types match no case and yield an empty title.
        String title = "";

        switch(type) {
            case ERROR_MESSAGE:
                title = "Error";

                break;

            case INFORMATION_MESSAGE:
                title = "Informacja";

                break;

            case WARNING_MESSAGE:
                title = "Uwaga";

                break;

            case QUESTION_MESSAGE:
                title = "Pytanie";

                break;

            case PLAIN_MESSAGE:
                title = "Plain";

                break;
        }

        return title;
    }
}

package SOLVANO;

/**
 * Option pane whose title is derived from its message type unless given explicitly.
 */
public class DefaultOptionPane extends OptionPaneModel {

    /**
     * Creates a new DefaultOptionPane object.
     *
     * @param message the message
     */
    public DefaultOptionPane(Object message) {
        // Defaults to Yes/No/Cancel with a question message and a title derived from it.
        this(message, YES_NO_CANCEL_OPTION);
    }

    /**
     * Creates a new DefaultOptionPane object.
     *
     * @param message the message
     * @param title the title
     */
    public DefaultOptionPane(Object message, String title) {
        this(message, title, YES_NO_CANCEL_OPTION);
    }

    /**
     * Creates a new DefaultOptionPane object.
     *
     * @param message the message
     * @param optionType the option type
     */
    public DefaultOptionPane(Object message, int optionType) {

        // The question type also supplies the derived title.
        this(message, optionType, QUESTION_MESSAGE);
    }

    /**
     * Creates a new DefaultOptionPane object.
     *
     * @param message the message
     * @param title the title
     * @param optionType the option type
     */
    public DefaultOptionPane(Object message, String title,
                             int optionType) {
        this(message, title, optionType, QUESTION_MESSAGE);
    }

    /**
     * Creates a new DefaultOptionPane object.
     *
     * @param message the message
     * @param optionType the option type
     * @param messageType the message type
     */
    public DefaultOptionPane(Object message, int optionType,
                             int messageType) {
        // The title comes from the message type, e.g. ERROR_MESSAGE gives "Error". Only
        // DEFAULT_OPTION gets the single OK option; other types pass null options. OK_OPTION is
        // always the initial value.
        super(message, getMessageTypeTitle(messageType), optionType, messageType,
              (optionType == DEFAULT_OPTION) ? new Object[] { OK_OPTION } : null, OK_OPTION);
    }

    /**
     * Creates a new DefaultOptionPane object.
     *
     * @param message the message
     * @param title the title
     * @param optionType the option type
     * @param messageType the message type
     */
    public DefaultOptionPane(Object message, String title,
                             int optionType, int messageType) {
        // Same options rule as above, but with the caller's title.
        super(message, title, optionType, messageType,
              (optionType == DEFAULT_OPTION) ? new Object[] { OK_OPTION } : null, OK_OPTION);
    }


}

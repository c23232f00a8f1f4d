package SOLVANO;

/**
 * Option pane with a single OK option and a title derived from the message type.
 */
public class PlainOptionPane extends OptionPaneModel {

    /**
     * Creates a new PlainOptionPane object.
     *
     * @param msg the message
     */
    public PlainOptionPane(Object msg) {
        // Defaults to an information message.
        this(msg, INFORMATION_MESSAGE);
    }

    /**
     * Creates a new PlainOptionPane object.
     *
     * @param msg the message
     * @param messageType the message type
     */
    public PlainOptionPane(Object msg, int messageType) {

        // Always a single OK option with OK_OPTION preselected. The title comes from the message
        // type and is empty for unknown types.
        super(msg, getMessageTypeTitle(messageType),
              DEFAULT_OPTION, messageType,
              new Object[] { OK_OPTION },
              OK_OPTION);

    }
}

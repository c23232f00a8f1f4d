package SOLVANO;

import java.lang.reflect.InvocationTargetException;
import java.text.BreakIterator;

import STAM.TextWrap;

/** Option pane displaying the message of an exception. */
public final class ExceptionOptionPane extends DefaultOptionPane {
    static final long serialVersionUID = -3387516993124229948L;

    /**
     * Creates a pane showing the message of a throwable; for an invocation target exception the
     * wrapped exception is shown.
     *
     * @param throwable Throwable to be displayed.
     */
    public ExceptionOptionPane(Throwable throwable) {
        // A null throwable fails here on getMessage.
        this(throwable, throwable.getMessage());
        // The delegated constructor has already set the message and title. The steps below only
        // replace them.
        if (throwable instanceof InvocationTargetException) {
            throwable = ((InvocationTargetException) throwable).getTargetException();
            // Stores the wrapped throwable itself as the message, not its text.
            setMessage(throwable);

            Object currentMessage = getMessage();
            if (null == currentMessage || "".equals(currentMessage)) {
                setMessage(TextWrap.wrapToString(throwable.getMessage(), 100, BreakIterator.getCharacterInstance(), false));
            }
        }
        // The constructor stores the message unwrapped, so an empty String is still seen here. A
        // null or empty message gets a placeholder message and title.
        Object msg = getMessage();
        if (null == msg || "".equals(msg)) {
            setMessage("Pusta wiadomosc");
            setTitle("Tytuł");
        }

    }

    /**
     * Creates a pane for an exception with the given message.
     *
     * @param throwable exception.
     * @param message message.
     */
    public ExceptionOptionPane(Throwable throwable, Object message) {
        super(message, DEFAULT_OPTION, ERROR_MESSAGE);
        // Replaces the title derived from ERROR_MESSAGE.
        setTitle("Exception");

    }
}

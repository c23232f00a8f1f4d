package Exceptions;

/**
 * Ends a filter test early and carries its answer: true when the event is accepted.
 */
public class FilterRejectException extends Exception {

	private final boolean result;

	public FilterRejectException(boolean result) {
		this.result = result;
	}

	public boolean getResult() {
		return result;
	}
}

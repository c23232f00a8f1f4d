/*
 * Rule that decides from the current text whether InputDialog enables OK.
 */
package SOLVANO;

public abstract class InputValidator {
    public abstract boolean isValid(final String input);
}

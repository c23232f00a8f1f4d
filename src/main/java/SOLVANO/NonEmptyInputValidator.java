/*
 * Accepts any non-empty text, so even a single space counts.
 */
package SOLVANO;

public class NonEmptyInputValidator extends InputValidator {
    @Override
    public boolean isValid(final String input) {
        return input.length() > 0;
    }
}

/*
 * Accepts input only when both the sender's name and number fields hold at least one character,
 * and ignores inputText; a name "A" with an empty number gives false.
 */
package SyriNia.Panels;

import SOLVANO.InputValidator;

class SmsSenderValidator extends InputValidator {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderValidator(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public boolean isValid(String inputText) {
        boolean hasName = sender.nameField.getText().length() > 0;
        boolean hasNumber = sender.numberField.getText().length() > 0;
        boolean valid = hasName && hasNumber;
        return valid;
    }
}

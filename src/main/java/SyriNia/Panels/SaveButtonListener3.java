package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener3 implements ActionListener {
    final UserCodeCidPanel owner;

    SaveButtonListener3(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        this.owner.onSaveClicked(actionevent);
    }
}

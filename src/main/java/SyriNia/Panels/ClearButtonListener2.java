package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearButtonListener2 implements ActionListener {
    final UserCodeCidPanel owner;

    ClearButtonListener2(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        this.owner.onClearClicked(actionevent);
    }
}

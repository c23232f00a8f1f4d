package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteButtonListener2 implements ActionListener {
    final UserCodeCidPanel owner;

    DeleteButtonListener2(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        this.owner.onDeleteClicked(actionevent);
    }
}

package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SynopticActionListener2 implements ActionListener {

    private final FrameSynoptic self;

    SynopticActionListener2(FrameSynoptic r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent evt) {
        self.onCancel(evt);
    }
}

package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CodeEditorFocusAdapter extends FocusAdapter {
    final CodeEditorPanel owner;

    CodeEditorFocusAdapter(CodeEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        this.owner.onFocusGained(focusEvent);
    }
}

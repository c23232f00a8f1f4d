/*
 * Escape handler for NoteDialog: stores 2 in the dialog's result and disposes it, like the close
 * button does.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoteEditorEscapeAction extends AbstractAction {

	final NoteDialog owner;

	NoteEditorEscapeAction(NoteDialog dialog) {
		super();

		owner = dialog;

	}

	@Override
	public void actionPerformed(ActionEvent evt) {

		owner.result = 2;
		owner.dispose();

	}

}

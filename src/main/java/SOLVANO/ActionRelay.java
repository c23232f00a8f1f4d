/*
 * Routes action events to CopySettingsDialog.onCopyClicked, so the dialog's handler stays a plain
 * package method that any action source can reach.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CopySettingsDialog.onCopyClicked.
 */
class ActionRelay implements ActionListener {
      final CopySettingsDialog owner;

    ActionRelay(CopySettingsDialog owner) {
        this.owner = owner;
    }

      @Override
      public void actionPerformed(ActionEvent evt) {
          owner.onCopyClicked(evt);
      }
  }

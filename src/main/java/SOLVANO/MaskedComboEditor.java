/*
 * Combo box editor that shows the current item in a borderless masked text field. setItem only
 * records the object; the field's text is rewritten from that object each time getEditorComponent
 * is called, or blanked when it is null. getItem returns the last object passed to setItem rather
 * than text read from the field.
 */
package SOLVANO;

import Util.MaskFormatter;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.JFormattedTextField;

class MaskedComboEditor implements ComboBoxEditor {
      private JFormattedTextField editorField;
      private Vector listeners;
      private Object item;
      final CopySettingsDialog owner;

    public MaskedComboEditor(CopySettingsDialog owner) {
        this.owner = owner;
        listeners = new Vector();
        editorField = new JFormattedTextField();
        editorField.setBorder(null);
        // The mask uses the same four-character pattern as GeneratorFrame's id fields.
        MaskFormatter.create("HHHH", '1').install(editorField);
    }

      @Override
      public Component getEditorComponent() {
          if (getItem() != null) {
              editorField.setText(getItem().toString());
          } else {
              editorField.setText("");
          }
          return editorField;
      }

      @Override
      public void setItem(Object item) {
          this.item = item;
      }

      @Override
      public Object getItem() {
          return item;
      }

      @Override
      public void selectAll() {
          editorField.selectAll();
      }

      @Override
      public void addActionListener(ActionListener l) {
          listeners.add(l);
      }

      @Override
      public void removeActionListener(ActionListener l) {
          listeners.remove(l);
      }
  }

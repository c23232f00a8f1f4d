/*
 * Fixed list model that exposes the four tone labels as plain strings. The phone card panel
 * installs it first, and its resetList then replaces it with ToneItem entries.
 */
package SyriNia.Panels;

import javax.swing.AbstractListModel;

class ToneListModel extends AbstractListModel {

        String[] labels = { "1400Hz", "2300Hz", "DTMF", "SIA" };
        final PhoneCardConfigPanel owner;
        ToneListModel(PhoneCardConfigPanel owner) {
            this.owner = owner;
        }
        @Override
        public int getSize() {
            return labels.length;
        }
        @Override
        public Object getElementAt(int i) {
            return labels[i];
        }
    }

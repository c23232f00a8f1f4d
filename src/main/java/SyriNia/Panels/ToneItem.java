/*
 * List entry that pairs a numeric tone id with a label. toString returns the label, so a JList
 * shows that text.
 */
package SyriNia.Panels;

class ToneItem {
        int id;
        String label;
        final PhoneCardConfigPanel owner;
        public ToneItem(PhoneCardConfigPanel owner, int id, String label) {
            this.owner = owner;
            this.id = id;
            this.label = label;
        }
        @Override
        public String toString() {
            return label;
        }
    }

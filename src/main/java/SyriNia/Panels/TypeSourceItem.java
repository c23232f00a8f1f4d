/*
 * Combo entry keyed by a source type id, labelled with the text TestRecord.typeName gives for that
 * id.
 */
package SyriNia.Panels;

class TypeSourceItem extends STAM.ComboItem {
    final TestPanel owner;

    public TypeSourceItem(TestPanel owner, int sourceType) {
        this.owner = owner;
        setId(sourceType);
        setName(STAM.model.TestRecord.typeName(sourceType));
    }
}

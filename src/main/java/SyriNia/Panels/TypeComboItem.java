/*
 * Combo entry holding a category id, labelled with the text CidCode.describeCategory gives for
 * that id.
 */
package SyriNia.Panels;

class TypeComboItem extends STAM.ComboItem {
    final UserCodeCidPanel owner;

    public TypeComboItem(UserCodeCidPanel owner, int id) {
        this.owner = owner;
        setId(id);
        setName(STAM.model.CidCode.describeCategory(id));
    }
}

/*
 * Combo entry whose id is a subject code and whose label comes from CidCode.describeSubject.
 */
package SyriNia.Panels;

class MeaningComboItem extends STAM.ComboItem {
    final UserCodeCidPanel owner;

    public MeaningComboItem(UserCodeCidPanel owner, int id) {
        this.owner = owner;
        setId(id);
        setName(STAM.model.CidCode.describeSubject(id));
    }
}

/*
 * Wraps one list entry with a caller-chosen index key and a checked flag, which SelectableList and
 * its renderer read and toggle.
 */
package Java;

class ListItem
{
	private int index;
	private Object value;
	boolean selected;
    final SelectableList list;
    
	public ListItem(SelectableList _list, int index, Object value, boolean selected)
    {
        list = _list;
		this.index = index;
		this.value = value;
		this.selected = selected;
	}
	public int getIndex() { return index; }
	public void setIndex(int index) { this.index = index; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }

	public void toggle() 
	{
		setSelected(! this.selected);	
	}

	@Override
	public String toString() {
		// The list cell shows the wrapped value's text; a null value throws NullPointerException
		// here.
		return String.format("%s", value.toString());
	}
	
}

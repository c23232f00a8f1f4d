/*
 * List model that always returns the same five fixed strings; its size is taken from the items
 * array length.
 */
package SOLVANO.sms;

import javax.swing.AbstractListModel;

class DemoListModel extends AbstractListModel
{
	String[] items=
	{
		"Item 1",
	    "Item 2",
	    "Item 3",
	    "Item 4",
	    "Item 5"	
	};
	final SmsDialog owner;

	DemoListModel(SmsDialog owner)
	{
		super();
		this.owner=owner;
	}

	@Override
	public int getSize()
	{
		return items.length;
	}

	@Override
	public Object getElementAt(int i)
	{
		return items[i];
	}

}

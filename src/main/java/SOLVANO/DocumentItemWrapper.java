/*
 * Wraps a Filter so that its string form is the filter's name; setItem swaps the wrapped filter in
 * place.
 */
package SOLVANO;

import STAM.Filter;

class DocumentItemWrapper
{
	final FilterManagerDialog owner;
	
	private Filter item;

	public DocumentItemWrapper(FilterManagerDialog owner, Filter item)
	{
		this.owner = owner;
		this.item = item;
	}

	public String toString()
	{
		return item.getName();
	}

	public Filter getItem()
	{
		return item;
	}

	public void setItem(Filter item)
	{
		this.item = item;
	}
}

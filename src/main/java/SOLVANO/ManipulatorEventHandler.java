/*
 * Routes database request callbacks into ManipulatorFrame by listener id. Each ADD_EVENT row
 * becomes an EthmConfig plus its string and is added to the list, and the REFRESH_EVENT flag calls
 * onDataLoaded whatever its success value. Both methods return false for any other id.
 */
package SOLVANO;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.EthmConfig;

class ManipulatorEventHandler extends ResultHandlerAdapter
{
	final ManipulatorFrame owner;


	ManipulatorEventHandler(final ManipulatorFrame owner)
	{
        super();
		this.owner = owner;
	}

	@Override
	public boolean handleRecord(final int id, Row row)
	{
		boolean result = true;

		switch (id)
		{
			case ManipulatorFrame.ADD_EVENT:
				owner.addItem(new EthmConfig(row), row.getString());
				break;

			default:
				result = false;
				break;
		}

		return result;
	}

	@Override
	public boolean handleFlag(final int id, final boolean success)
	{
		boolean result = true;
		switch (id)
		{
			case ManipulatorFrame.REFRESH_EVENT:
				owner.onDataLoaded();
				break;

			default:
				result = false;
				break;
		}

		return result;
	}
}

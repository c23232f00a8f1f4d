/*
 * Builds DbRequest objects of type 190 whose arguments are decimal strings, plus an optional text
 * argument.
 */
package SOLVANO;

public class RequestBuilder
{

	public static final int flagBit1 = 1;
	public static final int flagBit2 = 2;
	public static final int flagBit4 = 4;
	public static final int flagBit8 = 8;
	public static final int flagBit16 = 16;
	public static final int flagBit32 = 32;
	public static final int flagBit64 = 64;
	public static final int flagBit128 = 128;
	public static final int flagBit256 = 256;
	public static final int flagBit512 = 512;

	public RequestBuilder()
	{
	}

	public STAM.DbRequest createRequest(STAM.model.EventRecord eventrecord)
	{
		int i = 8;
		int j = eventrecord.getId();
		// Builds type 190 with args [8, event id]; event 1234 gives ["8", "1234"].
		return createPairRequest(j, i);
	}

	/**
	 * Arguments are written in reverse parameter order, so createPairRequest(5, 8) gives ["8",
	 * "5"].
	 */
	public STAM.DbRequest createPairRequest(int i, int j)
	{
		String as[] = new String[2];
		as[0] = Integer.toString(j);
		as[1] = Integer.toString(i);
		STAM.DbRequest dbrequest = new STAM.DbRequest();
		dbrequest.setRequestType(190);
		dbrequest.setArgs(as);
		return dbrequest;
	}

	/**
	 * The second argument is always -1. A non-null s adds a third, so (7, "x") gives ["7", "-1",
	 * "x"], while (7, null) gives ["7", "-1"].
	 */
	public STAM.DbRequest createNamedRequest(int i, String s)
	{
		int j = -1;
		String as[];
		if (s != null)
		{
			as = new String[3];
			as[0] = Integer.toString(i);
			as[1] = Integer.toString(j);
			as[2] = s;
		} else
		{
			as = new String[2];
			as[0] = Integer.toString(i);
			as[1] = Integer.toString(j);
		}
		STAM.DbRequest dbrequest = new STAM.DbRequest();
		dbrequest.setRequestType(190);
		dbrequest.setArgs(as);
		return dbrequest;
	}
}

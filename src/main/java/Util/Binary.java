package Util;

/**
 * Flag word: is(mask) tells whether a bit of the mask is set.
 */
public class Binary {

	private final int value;

	public Binary(int value) {
		this.value = value;
	}

	public boolean is(int mask) {
		return (value & mask) != 0;
	}

	@Override
	public String toString() {
		return Integer.toBinaryString(value);
	}
}

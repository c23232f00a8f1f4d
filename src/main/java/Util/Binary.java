package Util;

/**
 * Flag word: is(mask) tells whether all bits of the mask are set (so is(0) always holds).
 */
public class Binary {

	private final int value;

	public Binary(int value) {
		this.value = value;
	}

	public boolean is(int mask) {
		return (value & mask) == mask;
	}

	@Override
	public String toString() {
		return Integer.toBinaryString(value);
	}
}

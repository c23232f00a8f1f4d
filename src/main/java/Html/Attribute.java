package Html;

/**
 * Attribute text of a start tag, e.g. "align='center' colspan='2'".
 */
public class Attribute {

	private final String text;

	public Attribute(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}

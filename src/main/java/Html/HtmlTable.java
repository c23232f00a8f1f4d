package Html;

/**
 * HTML table for the text of a label or a list cell; toString gives it inside &lt;html&gt;.
 */
public class HtmlTable extends Tag {

	public HtmlTable() {
		super("table");
	}

	/**
	 * A cell with the text (args[0]) inside the tags named next, e.g. (text, "b") gives
	 * &lt;td&gt;&lt;b&gt;text&lt;/b&gt;&lt;/td&gt;.
	 */
	public Tag createCell(String... args) {
		Object part = args[0];
		for (int i = args.length - 1; i > 0; i--) {
			Tag tag = new Tag(args[i]);
			tag.add(part);
			part = tag;
		}
		Tag cell = new Tag("td");
		cell.add(part);
		return cell;
	}

	public void addRow(Tag... cells) {
		Tag row = new Tag("tr");
		for (Tag cell : cells) {
			row.add(cell);
		}
		add(row);
	}

	@Override
	public String toString() {
		return "<html>" + super.toString() + "</html>";
	}
}

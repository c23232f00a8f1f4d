package Html;

import java.util.ArrayList;
import java.util.List;

/**
 * HTML element: a name, its attribute text and its content (texts and inner tags); toString gives
 * the markup.
 */
public class Tag {

	private final String name;
	private String attributes = "";
	private final List<Object> content = new ArrayList<Object>();

	public Tag(String name) {
		this.name = name;
	}

	public void setAttributes(String attributes) {
		this.attributes = " " + attributes;
	}

	public void addAttribute(Attribute attribute) {
		attributes += " " + attribute;
	}

	/** A text or a Tag. */
	public void add(Object part) {
		content.add(part);
	}

	@Override
	public String toString() {
		StringBuilder html = new StringBuilder("<" + name + attributes + ">");
		for (Object part : content) {
			html.append(part);
		}
		return html.append("</").append(name).append(">").toString();
	}
}

package Html;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Attribute names and values read from text such as "name= 'A' port= '80' " (values in single or
 * double quotes, or bare).
 */
public class Attributes extends LinkedHashMap<String, String> {

	private static final Pattern PAIR = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:'([^']*)'|\"([^\"]*)\"|([^\\s'\"]+))");

	public Attributes() {
	}

	public Attributes(String text) {
		Matcher matcher = PAIR.matcher(text);
		while (matcher.find()) {
			String value = matcher.group(2) != null ? matcher.group(2) : matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
			put(matcher.group(1), value);
		}
	}
}

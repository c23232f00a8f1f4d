/*
 * Accepts a directory entry when its name ends with the suffix given at construction; the match is
 * case-sensitive.
 */
package app.codec;

import java.io.File;
import java.io.FilenameFilter;

public class SuffixFilter implements FilenameFilter {
	private String suffix;

	public SuffixFilter(String string) {
		suffix = string;
	}

	@Override
	public boolean accept(File file, String name) {
		return name.endsWith(suffix);
	}

}

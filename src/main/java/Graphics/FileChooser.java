package Graphics;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File chooser with a title, opened in the given directory.
 */
public class FileChooser extends JFileChooser {

	public FileChooser(String title) {
		setDialogTitle(title);
	}

	public FileChooser(String title, String directory) {
		super(directory);
		setDialogTitle(title);
	}

	/** Adds a filter for files with these extensions and selects it. */
	public void addFileEx(String... extensions) {
		addChoosableFileFilter(new FileNameExtensionFilter("*." + String.join(", *.", extensions), extensions));
	}
}

package SyriNia;

/**
 * A {@link MessageDialogPanel} created from a key, a prefix and a mode.
 */
public class LabeledComponent extends MessageDialogPanel {

	public LabeledComponent(	String key,
								String prefix,
								int mode) {
		// All three arguments are passed unchanged to the MessageDialogPanel constructor.
		super(key, prefix, mode);
	}
}

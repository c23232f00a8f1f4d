package validation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.regex.Pattern;

/**
 * Input that cannot be saved. Title and message are mostly keys of the message texts, and the
 * type is the message-box type they are shown with (SyriNia.Messages). The shared checks refuse
 * text that would break a field of the server's text rows, where a field ends with "||", a row
 * with "##" and the data with "$$".
 */
public class ValidationException extends RuntimeException {

	/** "||", "##", "$$", or a last character |, # or $. */
	private static final Pattern FORBIDDEN = Pattern.compile("\\|\\||##|\\$\\$|[|#$]$");

	private final String title;
	private final int messageType;

	public ValidationException(String title, String message) {
		this(title, message, SyriNia.Messages.defaultMessageType);
	}

	public ValidationException(String title, String message, int messageType) {
		super(message);
		this.title = title;
		this.messageType = messageType;
	}

	public String getTitle() {
		return title;
	}

	public int getMessageType() {
		return messageType;
	}

	public static void checkText(String text) throws ValidationException {
		if (text != null && FORBIDDEN.matcher(text).find()) {
			throw new ValidationException("inputHeader", "inputMessText_1");
		}
	}

	/** The text without the characters |, # and $, so that it passes checkText. */
	public static String validateText(String text) {
		return text.replaceAll("[|#$]", "");
	}

	/** Runs checkText on every String field of the record. */
	public static void checkRecord(Object record) throws ValidationException {
		for (Class<?> type = record.getClass(); type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					try {
						checkText((String) field.get(record));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}

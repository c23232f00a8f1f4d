package STAM.model;

/**
 * Wrapper around {@link CardRecord} holding the SMS sender settings.
 */
public class SmsSettings
{
	private CardRecord settings;

	/**
	 * Create empty settings set.
	 */
	public SmsSettings()
	{
		this(new CardRecord());
	}

	/**
	 * Create settings set wrapper based on provided record.
	 */
	public SmsSettings(CardRecord settings)
	{
		// The given record is kept, not copied, and its type is always overwritten with
		// "senderSMS"; the setters write straight into that record.
		this.settings = settings;
		this.settings.setType("senderSMS");
	}

	public int getPort()
	{
		return settings.id;
	}

	public void setPort(int port)
	{
		settings.id = port;
	}

	public String getSenderName()
	{
		return settings.remark;
	}

	public void setSenderName(String name)
	{
		settings.remark = name;
	}

	public boolean isEnabled()
	{
		return settings.enabled;
	}

	public void setEnabled(boolean enabled)
	{
		settings.enabled = enabled;
	}

	public CardRecord getSettings()
	{
		return settings;
	}
}

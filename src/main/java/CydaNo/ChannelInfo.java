/*
 * Holds descriptive data for one channel as plain mutable state: an integer id plus name, genre,
 * description, rating and language strings, each stored and returned unchanged by its getter and
 * setter pair.
 */
package CydaNo;

public class ChannelInfo
{
	/**
	 * With no constructor, the id starts at 0 and every string at null until set.
	 */
	private int channelId;
	private String name;
	private String genre;
	private String description;
	private String rating;
	private String language;
	
	public int getChannelId()
	{
		return channelId;
	}
	
	public void setChannelId(int channelId)
	{
		this.channelId = channelId;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getGenre()
	{
		return genre;
	}
	
	public void setGenre(String genre)
	{
		this.genre = genre;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public String getRating()
	{
		return rating;
	}
	
	public void setRating(String rating)
	{
		this.rating = rating;
	}
	
	public String getLanguage()
	{
		return language;
	}
	
	public void setLanguage(String language)
	{
		this.language = language;
	}
}

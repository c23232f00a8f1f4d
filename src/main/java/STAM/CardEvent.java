/*
 * One entry of a card's event log: text, the state word it was recorded under, and a Calendar made
 * at construction; CardState.addEvent may later rewrite its time and state.
 */
package STAM;

import Util.Calendar;

public class CardEvent
{
    private Calendar time;
    private String text;
    private int state;

    public CardEvent(int state, String text)
    {
        time = new Calendar();
        this.text = text;
        this.state = state;
    }

    public Calendar getTime()
    {
        return time;
    }

    public void setTime(Calendar time)
    {
        this.time = time;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    /**
     * Formats as time, then the state number in parentheses, then the text in bold, all wrapped in
     * html tags.
     */
    public String toHtml()
    {
        return String.format("<html>%s (%d): <b>%s</b></html>", time.toString(), state, text);
    }

    @Override
    public String toString()
    {
      return time.toString() + " " + text;
    }
}

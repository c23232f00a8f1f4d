/*
 * One entry in the alarm frame's action list. It holds the entry's text, a checked flag and a
 * highlighted flag, and toString renders it as an HTML paragraph whose marker and colour follow
 * those two flags.
 */
package SOLVANO;

import Html.Attribute;
import Html.Tag;

class ActionListItem
{

    final AlarmFrame frame;

    /**
     * flag sets the highlighted state for the life of the item, since no setter changes it.
     * AddZoneItemsTask passes true for zone items, and the two-argument constructor passes false
     * for global ones.
     */
    public ActionListItem(AlarmFrame alarmFrame, String s, boolean flag)
    {
        this.frame = alarmFrame;
        highlighted = false;
        text = s;
        highlighted = flag;
    }

    public ActionListItem(AlarmFrame alarmFrame, String s)
    {
        this(alarmFrame, s, false);
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean flag)
    {
        checked = flag;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String s)
    {
        text = s;
    }

    @Override
    public String toString()
    {
        Tag tag = new Tag("Html");
        Tag tag1 = new Tag("p");
        // The style starts black and stays black only for unchecked, not highlighted items.
        // Checked items get a check mark and grey, or lighter red when highlighted. Unchecked
        // highlighted items get a bullet and red.
        String s = "color:#000000;";
        if (checked)
        {
            if (highlighted)
            {
                s = "color:#FF4444";
            } else
            {
                s = "color:#AAAAAA";
            }
            tag1.add("\u221A " + text);
        } else
        {
            if (highlighted)
            {
                s = "color:#FF0000;";
            }
            tag1.add(" \u2022 " + text);
        }
        // The margins and colour go into one inline style attribute on the paragraph.
        tag1.addAttribute(new Attribute("style='margin-right:10px;margin-left:5px;" + s + "'"));
        tag.add(tag1);
        return tag.toString();
    }

    private String text;
    private boolean checked;
    private boolean highlighted;
}

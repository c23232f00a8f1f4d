/*
 * Renders every list cell with this single opaque label, giving it a new EntryIcon for the value
 * and the list's selection or normal background.
 */
package SOLVANO;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import STAM.model.SubscriberEvent;

/**
 * Renderer używany do wyświetlania wejść.
 */
class EntryCellRenderer extends JLabel implements ListCellRenderer 
{
	final ConfigFrame owner;

    public EntryCellRenderer(final ConfigFrame owner)
    {
        super();
        this.owner = owner;
        // A JLabel is transparent by default, so without this the background set per cell would
        // not be painted.
        setOpaque(true);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
    {
        // The value must be a SubscriberEvent; no label text is ever set, so the icon does all the
        // drawing.
        setIcon(new EntryIcon(this, (SubscriberEvent) value, isSelected));

        Color background;

        if (isSelected) 
        {
            background = list.getSelectionBackground();
        } 
        else
        {
            background = list.getBackground();
        }

        setBackground(background);

        return this;
    }
}

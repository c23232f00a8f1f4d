/*
 * A JList of ListItem entries whose checked state, kept apart from the list's own selection, flips
 * when the left mouse button or the space key is released on the selected row. Each flip fires a
 * "change selected" property change whose old value is the ListItem, which listeners read back
 * with getValueFromEvent and isSelectedFromEvent. Items carry a caller-given index key, so methods
 * address them either by model position or by that key.
 */
package Java;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class SelectableList extends JList {
    DefaultListModel model = new DefaultListModel();

    public SelectableList()
    {
        setValueIsAdjusting(true);
        setModel(model);
        addMouseListener(new ListMouseHandler(this));
        addKeyListener(new ListKeyHandler(this));
        setCellRenderer(new SelectableCellRenderer(this));
    }

    /**
     * Appends at the end of the model; i is stored as the item's key, not its position, and
     * duplicate keys are allowed.
     */
    public void addItem(int i, Object value, boolean selected)
    {
        model.addElement(new ListItem(this, i, value, selected));
    }

    public void addItem(int i, Object value)
    {
        addItem(i, value, false);
    }

    public void clear()
    {
        model.clear();
    }

    public Object getValue(int i)
    {
        return ((ListItem)model.get(i)).getValue();
    }

    /**
     * Returns the value of the first item whose key equals i, or null when none does.
     */
    public Object getValueByIndex(int i)
    {
        Object result = null;
        for (int j = 0; j < model.size(); j++)
        {
            ListItem item = (ListItem)model.getElementAt(j);
            if (item.getIndex() == i)
            {
                result = item.getValue();
                break;
            }

        }
        return result;
    }

    public ArrayList getCheckedValues()
    {
        ArrayList result = new ArrayList();
        for (int i = 0; i < model.size(); i++)
        {

            ListItem item = (ListItem)model.get(i);
            if (item.isSelected())
                result.add(item.getValue());
        }
        return result;
    }

    public void setSelected(int i, boolean selected)
    {
        ((ListItem)model.get(i)).setSelected(selected);
    }

    public void setSelectedForIndex(int index, boolean selected)
    {

        // Unlike getValueByIndex, every item with a matching key is updated, not just the first.
        for (int i = 0; i < model.size(); i++)
            if (((ListItem)model.get(i)).getIndex() == index)
                setSelected(i, selected);
    }

    public void setAllSelected(boolean selected)
    {
        for (int i = 0; i < model.size(); i++)
            this.setSelected(i, selected);
    }

    /**
     * Only BUTTON1 toggles. The null new value always differs from the item, so the event is
     * never suppressed as unchanged.
     */
    void toggleSelected(MouseEvent e)
    {
        if (e.getButton() == MouseEvent.BUTTON1)
        {
            ListItem item = (ListItem)getSelectedValue();
            item.toggle();
            this.firePropertyChange("change selected", item, null);
            this.repaint();
        }
    }

    void toggleSelected(KeyEvent e)
    {
        if (e.getKeyChar() == ' ')
        {
            ListItem item = (ListItem)getSelectedValue();
            item.toggle();
            this.firePropertyChange("change selected", item, null);
            this.repaint();
        }
    }

    public Object getValueFromEvent(PropertyChangeEvent e)
    {
        return ((ListItem)e.getOldValue()).getValue();
    }

    public boolean isSelectedFromEvent(PropertyChangeEvent e)
    {
        // Reports the state after the toggle, since the event carries the item itself.
        return ((ListItem)e.getOldValue()).isSelected();
    }
}

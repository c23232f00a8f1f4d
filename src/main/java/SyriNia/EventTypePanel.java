/*
 * Shows a panel of twelve check boxes, one per event category, for picking event type codes.
 * setSelectedCodes maps a list of integer codes onto the boxes, and getSelectedCodes maps ticked
 * boxes back to codes. Some boxes stand for several codes, so a round trip can widen the set:
 * input [20] comes back as [8, 20, 21]. The constructor creates the boxes disabled with built-in
 * Polish labels, then updateLabels swaps in translated texts. The boxes only become clickable
 * after setEnabled(true). setName also adds or removes a titled border.
 */
package SyriNia;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import STAM.FocusPolicy;
import app.config.Messages;

public class EventTypePanel extends JPanel
{
    /**
     * All twelve boxes are created in buildUi, which has to run before any method that reads or
     * changes them.
     */
    private JCheckBox alarmBox, warningBox, commentBox, recoveryBox,
                    faultyArmBox,faultBox, infoBox, smsBox, phoneBox,
                    testBox, disarmBox, armBox;
    
    /**
     * An empty name means setName removes the border, so this panel has no title.
     */
    public EventTypePanel()
    {
        this("");
    }
    
    /**
     * setName only touches the border, so it can run before buildUi. updateLabels dereferences the
     * boxes, so it has to come after buildUi.
     */
    public EventTypePanel(String name)
    {
        setName(name);
        buildUi();
        updateLabels();
    }
    
    private void configureFocus()
    {
        FocusPolicy focusPolicy = new FocusPolicy();
        
        focusPolicy.addComponent(alarmBox);
        focusPolicy.addComponent(armBox);
        focusPolicy.addComponent(disarmBox);
        focusPolicy.addComponent(faultBox);
        focusPolicy.addComponent(recoveryBox);
        focusPolicy.addComponent(testBox);
        focusPolicy.addComponent(warningBox);
        focusPolicy.addComponent(infoBox);
        focusPolicy.addComponent(commentBox);
        focusPolicy.addComponent(smsBox);
        focusPolicy.addComponent(faultyArmBox);
        focusPolicy.addComponent(phoneBox);
        
        setFocusable(false);
        setFocusCycleRoot(true);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(focusPolicy);
    }
    
    @Override
    public String getName()
    {
        return super.getName();
    }
    
    @Override
    public void setName(String txt)
    {
        super.setName(txt);
        
        // A null or empty name clears the border. Any other text becomes the title of a titled
        // border, aligned left.
        if(txt != null && txt.length() > 0)
        {
            setBorder(BorderFactory.createTitledBorder(null, txt, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
        }
        else
        {
            setBorder(null);
        }
    }
    
    /**
     * Replaces the placeholder texts set in buildUi with translations from the "typ_zdarzenia"
     * scope. Because the method is public, calling it again re-reads every label.
     */
    public void updateLabels()
    {
        alarmBox.setText(Messages.translateScoped("typ_zdarzenia","alarm"));
        faultBox.setText(Messages.translateScoped("typ_zdarzenia","awaria"));
        recoveryBox.setText(Messages.translateScoped("typ_zdarzenia","powrot"));
        armBox.setText(Messages.translateScoped("typ_zdarzenia","zalaczenie"));
        disarmBox.setText(Messages.translateScoped("typ_zdarzenia","wylaczenie"));
        warningBox.setText(Messages.translateScoped("typ_zdarzenia","uwaga"));
        infoBox.setText(Messages.translateScoped("typ_zdarzenia","informacje"));
        testBox.setText(Messages.translateScoped("typ_zdarzenia","test"));
        commentBox.setText(Messages.translateScoped("typ_zdarzenia","komentarz"));
        smsBox.setText(Messages.translateScoped("typ_zdarzenia","sms"));
        faultyArmBox.setText(Messages.translateScoped("typ_zdarzenia","error_zone"));
        phoneBox.setText(Messages.translateScoped("typ_zdarzenia","tel"));
    }
    
    /*** event type codes
     * 
     *  1 - alarm
     *  2 - arm
     *  3 - disarm
     *  4 - fault
     *  5 - restore
     *  6 - test
     *  7 - warning
     *  8, 20, 21 - info
     *  9 - komentarz
     *  10, 11, 12, 13 - faulty arm
     *  30 - sms
     *  31 - tel
     ***/
    
    public void setSelectedCodes(ArrayList typCodes)
    {
        // Each element is unboxed as an Integer. A non-Integer element throws ClassCastException,
        // and a null element throws NullPointerException. Boxes are only ever ticked here and
        // never cleared, so earlier selections remain. Call setAllSelected(false) first to get
        // exactly the given set. Codes with no case are ignored.
        Iterator iter = typCodes.iterator();
        
        while(iter.hasNext())
        {
            int code = (Integer)iter.next();
            
            switch(code)
            {
                case 1:
                    alarmBox.setSelected(true);
                    break;
                case 2:
                    armBox.setSelected(true);
                    break;
                case 3:
                    disarmBox.setSelected(true);
                    break;
                case 4:
                    faultBox.setSelected(true);
                    break;
                case 5:
                    recoveryBox.setSelected(true);
                    break;
                case 6:
                    testBox.setSelected(true);
                    break;
                case 7:
                    warningBox.setSelected(true);
                    break;
                // Codes 8, 20 and 21 all tick the same info box. getSelectedCodes later reports
                // all three.
                case 8: case 21: case 20:
                    infoBox.setSelected(true);
                    break;
                case 9:
                    commentBox.setSelected(true);
                    break;
                // Codes 10 to 13 all share the faulty-arm box.
                case 10:case 11:case 12:case 13:
                    faultyArmBox.setSelected(true);
                    break;
                case 30:
                    smsBox.setSelected(true);
                    break;
                case 31:
                    phoneBox.setSelected(true);
                    break;
                    
            }
        }
    }

    /**
     * Builds a new list on each call. Its order follows the order of the box checks below, not the
     * order of the input. For example, ticking info and faulty-arm gives [8, 20, 21, 10, 12, 13,
     * 11].
     */
    public ArrayList getSelectedCodes()
    {
        ArrayList selectedCodes = new ArrayList();
        
        selectedCodes.clear();
        
        if(alarmBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(1));
        }
        
        if(armBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(2));
        }
        
        if(disarmBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(3));
        }
        
        if(faultBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(4));
        }
        
        if(recoveryBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(5));
        }
        
        if(testBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(6));
        }
        
        if(warningBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(7));
        }
        
        // One ticked info box adds three codes, so setSelectedCodes([21]) followed by this method
        // returns [8, 20, 21].
        if(infoBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(8));
            selectedCodes.add(Integer.valueOf(20));
            selectedCodes.add(Integer.valueOf(21));
        }
        
        if(commentBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(9));
        }
        
        if(smsBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(30));
        }
        
        // The four faulty-arm codes are added in the order 10, 12, 13, 11.
        if(faultyArmBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(10));
            selectedCodes.add(Integer.valueOf(12));
            selectedCodes.add(Integer.valueOf(13));
            selectedCodes.add(Integer.valueOf(11));
        }
        
        if(phoneBox.isSelected())
        {
            selectedCodes.add(Integer.valueOf(31));
        }
        
        return selectedCodes;
    }
    
    /**
     * Zaznacza (selectFlag = true) lub odznacza (selectFlag = false)
     * wszystkie checkboxy
     * @param selectFlag 
     */
    public void setAllSelected(boolean selectFlag)
    {
        alarmBox.setSelected(selectFlag);
        armBox.setSelected(selectFlag);
        disarmBox.setSelected(selectFlag);
        faultBox.setSelected(selectFlag);
        recoveryBox.setSelected(selectFlag);
        testBox.setSelected(selectFlag);
        warningBox.setSelected(selectFlag);
        infoBox.setSelected(selectFlag);
        commentBox.setSelected(selectFlag);
        smsBox.setSelected(selectFlag);
        faultyArmBox.setSelected(selectFlag);
        phoneBox.setSelected(selectFlag);
    }
    
    /**
     * Changes only the twelve boxes. super.setEnabled is not called, so the panel's own enabled
     * state stays as it was.
     */
    @Override
    public void setEnabled(boolean flag)
    {
        alarmBox.setEnabled(flag);
        faultBox.setEnabled(flag);
        recoveryBox.setEnabled(flag);
        armBox.setEnabled(flag);
        disarmBox.setEnabled(flag);
        testBox.setEnabled(flag);
        warningBox.setEnabled(flag);
        infoBox.setEnabled(flag);
        commentBox.setEnabled(flag);
        smsBox.setEnabled(flag);
        faultyArmBox.setEnabled(flag);
        phoneBox.setEnabled(flag);
    }
    
    private void buildUi()
    {
        // Each box starts disabled, so the panel is read-only until setEnabled(true) is called.
        alarmBox = new JCheckBox();
        armBox = new JCheckBox();
        disarmBox = new JCheckBox();
        faultBox = new JCheckBox();
        recoveryBox = new JCheckBox();
        testBox = new JCheckBox();
        warningBox = new JCheckBox();
        infoBox = new JCheckBox();
        commentBox = new JCheckBox();
        smsBox = new JCheckBox();
        faultyArmBox = new JCheckBox();
        phoneBox = new JCheckBox();

        // These texts are placeholders that updateLabels overwrites during construction.
        alarmBox.setText("Alarm");
        alarmBox.setEnabled(false);

        armBox.setText("Zal\u0105czenie czuwania");
        armBox.setEnabled(false);

        disarmBox.setText("Wy\u0142\u0105czenie czuwania");
        disarmBox.setEnabled(false);

        faultBox.setText("Awaria");
        faultBox.setEnabled(false);

        recoveryBox.setText("Koniec awarii");
        recoveryBox.setEnabled(false);

        testBox.setText("Transmisja testowa");
        testBox.setEnabled(false);

        warningBox.setText("Uwaga");
        warningBox.setEnabled(false);

        infoBox.setText("Informacje");
        infoBox.setEnabled(false);

        commentBox.setText("Komentarz");
        commentBox.setEnabled(false);

        smsBox.setText("Sms-y");
        smsBox.setEnabled(false);

        faultyArmBox.setText("B\u0142edne czuwania");
        faultyArmBox.setEnabled(false);

        phoneBox.setText("Telefony");
        phoneBox.setEnabled(false);

        // Horizontally, all boxes sit in a single left-aligned column between container gaps.
        // Vertically, they are stacked at a fixed height of 20 in this order: alarm, arm, disarm,
        // fault, recovery, test, warning, sms, phone, info, comment, faulty arm. The trailing gaps
        // may grow up to Short.MAX_VALUE, so any extra space goes below the stack and to its
        // right.
        GroupLayout layout = new GroupLayout(this);
        
        this.setLayout(layout);
        
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                    addComponent(alarmBox).addComponent(armBox).
                    addComponent(disarmBox).addComponent(faultBox).
                    addComponent(recoveryBox).addComponent(testBox).
                    addComponent(warningBox).addComponent(smsBox).
                    addComponent(phoneBox).addComponent(infoBox).
                    addComponent(commentBox).addComponent(faultyArmBox)).
                    addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().addContainerGap().
            addComponent(alarmBox, GroupLayout.PREFERRED_SIZE,20,GroupLayout.PREFERRED_SIZE).
            addComponent(armBox,GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(disarmBox, GroupLayout.PREFERRED_SIZE,20, GroupLayout.PREFERRED_SIZE).
            addComponent(faultBox,GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(recoveryBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(testBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(warningBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(smsBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(phoneBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(infoBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(commentBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addComponent(faultyArmBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
            addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }
}

/*
 * Pairs an Employee, built from the first nine entries of a string array, with a label and a
 * creation time taken from entries 9 and 10.
 */
package STAM.model;

import Util.Calendar;

import java.util.Arrays;

public class SubscriberEvent{
    private Employee subscriber;
    private String label;
    private Calendar created;

    public SubscriberEvent(String[] data){
        // Copying indexes 0 to 9 gives Employee a ten-slot array. Slot 9 is then set to null
        // because that entry is read as the label, not as employee data.
        String[] employeeData = Arrays.copyOfRange(data, 0, 10);
        employeeData[9] = null;
        subscriber = new Employee(employeeData);

        label = data[9];
        created = new Calendar(data[10]);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return the created
     */
    public Calendar getCreated() {
        return created;
    }


    /**
     * @param created the created to set
     */
    public void setCreated(Calendar created) {
        this.created = created;
    }

    /**
     * @return the subscriber
     */
    public Employee getSubscriber() {
        return subscriber;
    }

    /**
     * @param subscriber the subscriber to set
     */
    public void setSubscriber(Employee subscriber) {
        this.subscriber = subscriber;
    }
}

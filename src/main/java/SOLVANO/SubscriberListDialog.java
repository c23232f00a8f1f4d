/*
 * Modal dialog that lists subscribers tied to scheduled actions of two named kinds. The
 * constructor loads every scheduled action through TaskDao and keeps only those named
 * endServiceSubscriber or endServiceSubscriberSilent. It reads each kept action's command as a
 * subscriber id and wraps the subscriber and action in a SubscriberItem, whose toString supplies
 * the list text. It then sizes and shows itself from within the constructor.
 */
package SOLVANO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import STAM.AppContext;
import STAM.Messages;
import STAM.model.ScheduledAction;
import STAM.model.Subscriber;
import app.db.TaskDao;

/**
 * Okno wyboru obiektów (abonentów).
 */
public class SubscriberListDialog extends JDialog {
    private DefaultListModel model;
    private JList serverList;
    private JScrollPane listScroll;

    public SubscriberListDialog(Frame p) {
        super(p, true);
        setTitle(Messages.getBundle().getString("Lista_obiektow"));
        initComponents();
        setLocationRelativeTo(p);

        model = new DefaultListModel();

        TaskDao dao = new TaskDao();
        ArrayList<ScheduledAction> list = (ArrayList<ScheduledAction>)dao.findAll();

        for (ScheduledAction action : list) {
            if(!"endServiceSubscriber".equals(action.getName()) && !"endServiceSubscriberSilent".equals(action.getName())) continue;

            // The command must hold a decimal integer; otherwise parseInt throws
            // NumberFormatException and construction fails.
            Subscriber subscriber = AppContext.getDocument().getSubscriber(Integer.parseInt(action.getCommand()));
            SubscriberItem item = new SubscriberItem(this, subscriber, action);

            model.addElement(item);
        }

        serverList.setModel(model);

        setSize(400, 500);
        // Because the dialog is modal, this call blocks until the window is closed, so the
        // constructor returns only afterwards.
        setVisible(true);
    }

    private void initComponents() {
        listScroll = new JScrollPane();
        serverList = new JList();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        serverList.setBackground(new Color(212, 208, 200));
        serverList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        serverList.setSelectionBackground(new Color(204, 255, 204));
        serverList.setSelectionForeground(new Color(0, 0, 0));
        listScroll.setViewportView(serverList);
        getContentPane().add(listScroll, BorderLayout.CENTER);
        pack();
    }
}

package SyriNia.Panels;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.db.ManipulatorAccessSql;
import app.db.UserDao;
import Java.SelectableList;
import STAM.AppContext;
import STAM.DbRequest;
import STAM.Messages;
import STAM.ResultHandlerAdapter;
import STAM.model.Employee;
import STAM.model.EthmConfig;
import STAM.model.StartEndRecord;
import SyriNia.FilterableList2;

/**
 * Panel tabeli uprawnien. Pobiera uzytkownikow z bazy.
 *
 */
public class PermissionsPanel extends JPanel {

    /**
     * aktualny wezel ETHM wyswietlany na tabeli
     */
    EthmConfig node;

    /**
     * Rows are keyed by employee id. loadNode marks rows by the end value of each saved grant, so
     * both must carry the same user id.
     */
    SelectableList table = new SelectableList();

    /**
     * lista juz zapisanych uprawnien. Na ich podstawie jest wypelniane pole
     * selected boolean w obiekcie PermissionItem
     */
    private FilterableList2 grants = new FilterableList2();

    public static final int TYPE_NODE = 1;
    public static final int TYPE_RIGHT = 2;

    /**
     * One handler serves every read request. The tag passed to setListener (1 for users, 2 for
     * grants) selects the branch in MessageHandler.
     */
    private ResultHandlerAdapter messageHandler = new MessageHandler(this);
    private JScrollPane scrollPane;

    /**
     * Tworzy panel z dostepnymi uprawnieniami i zezwoleniami
     *
     * @param initNode
     *            init node
     */
    public PermissionsPanel(EthmConfig initNode) {
        setNode(initNode);
        table.addPropertyChangeListener(new SelectionChangeHandler(this));

        // buildLayout creates scrollPane, so it must run before setViewportView. initBorder runs
        // after it and replaces the border that buildLayout set.
        buildLayout();
        initBorder();
        scrollPane.setViewportView(table);
    }

    private void initBorder() {
        ResourceBundle b = Messages.getBundle();
        setBorder(BorderFactory.createTitledBorder(b.getString("Uprawnienia")));
    }

    /**
     * Wysyla zadania do bazy o liste uzytkownikow i zapisane uprawnienia
     *
     * @param idManipulatora
     *            identyfikator manipulatora dla ktorego ma byc zwrocona lista
     *            uprawnionych uzytkownikow. Jesli -1 to SELEKT uprawnien
     *            nie bedzie wykonany.
     */
    public void requestPermissions(int idManipulatora) {
        // Only the user rows are cleared here. grants keeps whatever it already holds.
        table.clear();

        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        // Tag 1 sends each returned row to addItem.
        request.setListener(messageHandler,1);

        String query = UserDao.selectAllActive();
        request.setArgs(new Object[] { query });
        AppContext.showDialogIn(request, this);

        if (idManipulatora != -1) {

            // fill grants
            DbRequest request2 = new DbRequest();
            request2.setRequestType(1001);
            // Tag 2 sends each returned row to addRight.
            request2.setListener(messageHandler,2);

            String query2 = ManipulatorAccessSql.selectManipulatorsByAbonent(idManipulatora);
            request2.setArgs(new Object[] { query2 });
            AppContext.showDialogIn(request2, this);
        }
    }

    /**
     * Dodaje uprawnienie do listy grants
     * 
     * @param item
     *            nowe uprawnienie.
     */
    void addRight(StartEndRecord item) {
        grants.add(item);
    }

    /**
     * Dodaje uzytkownikow do listy zaznacz pozwolenia Tworzy obiekt
     * PermissionItem i dodaje do table
     * 
     * @param p
     *            uzytkownik
     */
    void addItem(Employee p) {
        // The id is cast to int to key the row, so ids must fit in an int.
        table.addItem((int) p.getId(), new PermissionItem(this, p));
    }

    /**
     * Zapisuje uprawnienie do bazy i dodaje je do listy grants
     *
     * @param ri
     *            uprawnienie
     */
    void grantRight(StartEndRecord ri) {
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        String query = ManipulatorAccessSql.replaceManipulatorAccess(ri);
        request.setArgs(new Object[] { query });
        AppContext.showDialogIn(request, this);
        // The local list is updated as soon as the request is handed to the dialog, whatever its
        // outcome.
        grants.add(ri);
    }

    /**
     * Usuwa wszytkie uprawnienia dla wybranego ETHM
     *
     * @param ethmNode
     *            wybrany node
     */
    public void removeRightsOf(EthmConfig ethmNode) {
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        String query = ManipulatorAccessSql.deleteManipulatorsByEthm(ethmNode);
        request.setArgs(new Object[] { query });
        AppContext.showDialogIn(request, this);

        // wywal z lokalnej grants
        for (int q = 0; q < grants.size(); q++) {
            StartEndRecord pi = (StartEndRecord) grants.get(q);
            if (pi.getStartMillis() == ethmNode.getSerial()) {
                grants.remove(q);
                q--;
            }
        }
    }

    /**
     * Usuwa z bazy uprawnienie
     *
     * @param ri
     *            uprawnienie
     */
    void revokeRight(StartEndRecord ri) {
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        String query = ManipulatorAccessSql.deleteManipulatorAccess(ri);
        request.setArgs(new Object[] { query });
        AppContext.showDialogIn(request, this);

        // wywal z lokalnej grants
        for (int q = 0; q < grants.size(); q++) {
            StartEndRecord pi = (StartEndRecord) grants.get(q);
            // A grant matches only when both the node serial (start) and the user id (end) are
            // equal.
            if (ri.getStartMillis() == pi.getStartMillis() && ri.getEndMillis() == pi.getEndMillis()) {
                grants.remove(q);
                q--;
            }
        }
    }

    /**
     * Zaznacza uprawnienia wybranego wezla. Filtruje liste zapisanych
     * uprawnien.
     *
     * @param ethmNode
     *            wybrany node lub null
     */
    public void loadNode(EthmConfig ethmNode) {
        setNode(ethmNode);
        // Clear first, so marks from the previously shown node do not remain.
        table.setAllSelected(false);

        if (ethmNode != null) {
            // Keep only grants of this node's serial. The end value of each hit is the user row to
            // mark.
            grants.setParams(1, ethmNode.getSerial());
            ArrayList foundList = grants.findAll();

            System.out.println("find access " + foundList.size());

            for (int q = 0; q < foundList.size(); q++) {
                StartEndRecord pi = (StartEndRecord) foundList.get(q);
                table.setSelectedForIndex((int) pi.getEndMillis(), true);
            }

            // aktywna tabela
            table.setEnabled(true);

        } else {
            // With no node there is nothing to grant to, so the list is disabled.
            table.setEnabled(false);
        }
        table.repaint();
    }

    private void buildLayout() {
        scrollPane = new javax.swing.JScrollPane();
        setBorder(BorderFactory
            .createTitledBorder(ResourceBundle.getBundle("resources/Bundle").getString("Uprawnienia")));
        setLayout(new java.awt.BorderLayout());
        add(scrollPane, java.awt.BorderLayout.CENTER);
    }

    public EthmConfig getNode() {
        return node;
    }

    public void setNode(EthmConfig node) {
        this.node = node;
    }

}

/*
 * Shows one card as a flat button that displays the icon for its type and its type name, and opens
 * a detail window when pressed. The constructor registers a CardRefreshListener on the card, so
 * change events from the card call refresh or setEnabled. The CardInfoFrame is created on the
 * first press and reused after that, and close disposes of it.
 */
package SyriNia;

import SOLVANO.CardInfoFrame;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CardStatusPanel extends JPanel {

    /**
     * Null until the first press; after that the same frame is reused and is refreshed together
     * with this panel while it is showing.
     */
    private CardInfoFrame window;
    private ModuleType card;

    private JButton button;

    public CardStatusPanel(ModuleType card) {
        this.card = card;
        initComponents();
        // The listener is registered before the first refresh, and refresh then replaces the
        // default icon and text set in initComponents.
        card.addChangeListener(new CardRefreshListener(this));
        refresh();

    }

    public void close() {
        if(window != null) {
            window.dispose();
        }
    }

    /**
     * Takes the icon from the card's config for its current type and uses the type name as the
     * label; an open window is refreshed too.
     */
    public void refresh() {
        setEnabled(card.isEnabled());
        Icon icon = card.getConfig().getIcon(card.getCardType());
        button.setIcon(icon);
        button.setText(card.getTypeName());
        if(window != null && window.isShowing()) {
            window.refresh();
        }
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        button.setEnabled(b);
    }

    void onMouseClicked(MouseEvent e) {

    }

    /**
     * The first press only creates the frame. Later presses reload it, restore it if it was
     * minimised and bring it to the front.
     */
    void onAction(ActionEvent e) {
        if(window == null) {
            window = new CardInfoFrame(card);
        } else {
            window.refresh();
            window.setVisible(true);
            window.setExtendedState(Frame.NORMAL);
            window.toFront();
        }
    }

    private void initComponents() {

        button = new JButton();

        button.setFont(new Font("Tahoma", Font.BOLD, 10));
        button.setIcon(new ImageIcon(getClass().getResource("/Icony/cardOK.png")));
        button.setText("Ext1");
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusable(false);
        button.setHorizontalTextPosition(SwingConstants.LEFT);
        button.setIconTextGap(0);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setVerticalTextPosition(SwingConstants.TOP);
        button.addMouseListener(new StatusMouseListener(this));
        button.addActionListener(new StatusActionListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(button)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(button)
        );
    }

}

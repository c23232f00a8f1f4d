/*
 * Shows one card in a window: a header table (or just the card's name), a list of the card's
 * events, its config name, and for card types 1 and 2 a button that sends a type 22 request for
 * the card. The constructor builds the components, fills them through refresh and then shows the
 * window. refresh can be called again to redraw from the card's current config. The button label
 * and the request arguments both come from that config: flags 16, 32 or 64 pick the on_hook label,
 * and the config state picks the ODB or BRK argument.
 */
package SOLVANO;

import Html.HtmlTable;
import Html.Tag;
import STAM.AppContext;
import STAM.CardEvent;
import STAM.CardState;
import STAM.DbRequest;
import STAM.HelpSetter;
import SyriNia.MaximizableFrame;
import SyriNia.ModuleType;
import app.config.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class CardInfoFrame extends MaximizableFrame {
    private static final int WIDTH = 400;
    private static final int HEIGHT = 350;
    
    /**
     * Set once in the constructor; every later call reads the card's type, config, label and code
     * from it.
     */
    private ModuleType card = null;

    private JButton doItButton;
    private JButton closeButton;
    private JLabel infoLabel;
    private JLabel stateLabel;
    private JList cardList;
    private JPanel infoPanel;
    private JPanel buttonPanel;
    private JPanel listPanel;
    private JScrollPane listScroll;
    
    public CardInfoFrame(ModuleType card) {
        // Title is typeName-localizedName; the icon path is built from the card type with a second
        // argument of 0.
        super(String.format("%s-%s", card.getTypeName(), card.getLocalizedName()),
                String.format("Icony/%s", CardState.getCardIconName(card.getCardType(), 0)));
        
        this.card = card;
        
        setLocationByPlatform(true);
        setMinimumSize(new Dimension(WIDTH, HEIGHT));
        
        // Must run before the update calls and refresh below, because they write to the buttons,
        // labels and list that it creates.
        layoutComponents();
        
        updateCloseButtonText();
        updateDoItButton();
        
        refresh();
        
        // Only card type 5 and card types 1 and 2 get a help topic; any other type leaves the help
        // id unset.
        if (card.getCardType() == 5) {
            HelpSetter.setHelpId(this, "main.card.ethm");
        } else if (card.getCardType() == 1 || card.getCardType() == 2) {
            HelpSetter.setHelpId(this, "main.card.phone");
        }
       
        pack();
        setVisible(true);
    }

    private void layoutComponents() {
        infoPanel = new JPanel();
        infoLabel = new JLabel();
        listPanel = new JPanel();
        listScroll = new JScrollPane();
        cardList = new JList();
        stateLabel = new JLabel();
        buttonPanel = new JPanel();
        doItButton = new JButton();
        closeButton = new JButton();

        infoPanel.setLayout(new BorderLayout());

        infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
        infoLabel.setVerticalAlignment(SwingConstants.TOP);
        infoLabel.setFocusable(false);
        infoLabel.setOpaque(true);
        infoLabel.setVerticalTextPosition(SwingConstants.TOP);
        infoPanel.add(infoLabel, BorderLayout.CENTER);

        // Fixes the list area at 180 by 200 pixels inside the info panel, below the header label.
        listPanel.setPreferredSize(new java.awt.Dimension(180, 200));
        listPanel.setLayout(new BorderLayout());
        
        listScroll.setViewportView(cardList);
        listPanel.add(listScroll, BorderLayout.CENTER);

        stateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        stateLabel.setVerticalAlignment(SwingConstants.TOP);
        stateLabel.setFocusable(false);
        stateLabel.setOpaque(true);
        stateLabel.setVerticalTextPosition(SwingConstants.TOP);
        listPanel.add(stateLabel, BorderLayout.PAGE_END);

        infoPanel.add(listPanel, BorderLayout.PAGE_END);

        getContentPane().add(infoPanel, BorderLayout.CENTER);

        buttonPanel.setPreferredSize(new java.awt.Dimension(100, 33));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Placeholder text; updateDoItButton, called from the constructor, replaces it with a
        // translated label or hides the button.
        doItButton.setText("Do it");
        doItButton.addActionListener(new DoItListener(this));
        
        buttonPanel.add(doItButton);

        // Replaced straight away by updateCloseButtonText with the translated button text.
        closeButton.setText("Zamknij");
        closeButton.addActionListener(new CardInfoCloseListener(this));
        
        buttonPanel.add(closeButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }
    
    /**
     * Only hides the frame and does not dispose it, so the same instance can be shown again later.
     */
    private void hideWindow(ActionEvent e) {;
        setVisible(false);
    }


    /**
     * Called by DoItListener when the button is pressed.
     */
    final void onDoIt(ActionEvent e) {
        sendCardRequest();
    }
    
    private void updateDoItButton() {
        // The button exists only for card types 1 and 2; for every other type it stays hidden, and
        // its text is not updated.
        boolean visible = card.getCardType() == 1 || card.getCardType() == 2;
        
        doItButton.setVisible(visible);
        
        if (visible) {
            String label = Messages.translateScoped("panel_card", "off_hook");
            
            // Any one of flags 16, 32 or 64 switches the label from the off_hook key to the
            // on_hook key.
            if (card.getConfig().hasFlag(16)
                    || card.getConfig().hasFlag(32)
                    || card.getConfig().hasFlag(64)) {
                label = Messages.translateScoped("panel_card", "on_hook");
            }
            
            doItButton.setText(label);
        }
    }
    
    public void refresh() {
        String state = null;
        
        // Type -1 skips the table and shows only the card's localized name in bold.
        if (card.getCardType() != -1) {
            state = card.getConfig().getStateText(card.getCardType());
            
            HtmlTable table = new HtmlTable();
            // The three rows pair a bold label with the card's version, its label and its state
            // text.
            table.setAttributes(String.format("border='0' cellspacing='0'"));
            Tag labelCell = table.createCell(Messages.translateScoped("panel_card", "kind"), "b");
            Tag valueCell = table.createCell(card.getVersion());
            table.addRow(labelCell, valueCell);
            labelCell = table.createCell(Messages.translateScoped("panel_card", "portCom"), "b");
            valueCell = table.createCell(card.getLabel());
            table.addRow(labelCell, valueCell);
            labelCell = table.createCell(Messages.translateScoped("panel_card", "state"), "b");
            // Top-aligns the state label so that it stays level with the first line of state text
            // that runs over several lines.
            labelCell.setAttributes("VALIGN=TOP");
            valueCell = table.createCell(state);
            table.addRow(labelCell, valueCell);
            
            state = table.toString();
        } else {
            state = String.format("<html><b>%s <br></html>", card.getLocalizedName());
        }
        
        infoLabel.setText(state);

        // With no events, the scroll pane is hidden; the model is still rebuilt, but it is empty.
        listScroll.setVisible(card.getConfig().getEvents().size() > 0);
        
        // A new model on each call replaces the old entries instead of adding to them, so repeated
        // refreshes never show duplicates.
        DefaultListModel listModel = new DefaultListModel();
        
        for (CardEvent ev : (ArrayList<CardEvent>) card.getConfig().getEvents()) {
            listModel.addElement(ev.toHtml());
        }
        
        cardList.setModel(listModel);
        
        stateLabel.setText(card.getConfig().getName());
        
        // Updates the button label as well, so it follows any flag change in the config.
        updateDoItButton();
    }

    private void sendCardRequest() {
        DbRequest request = new DbRequest();

        // Request type 22 with arguments CARD, the card code as text, the card label, and an
        // action word.
        request.setRequestType(22);

        String id = Integer.toString(card.getCode());
        String label = card.getLabel();
        
        // States 0 and 8 select ODB, and states 1, 16, 32 and 64 select BRK; for any other state
        // setArgs is not called here.
        switch (card.getConfig().getState()) {
            case 0:
            case 8:
                request.setArgs("CARD", id, label, "ODB");
                break;
            case 1:
            case 16:
            case 32:
            case 64:
                request.setArgs("CARD", id, label, "BRK");
                break;
        }
        
        // The request is sent only when four arguments are present, so for an unmapped state
        // nothing is sent.
        if (request.getArgs() != null && request.getArgs().length == 4) {
            AppContext.getDocument().sendRequest(request, this);
        }
    }
    
    private void updateCloseButtonText() {
        closeButton.setText(Messages.translateScoped("button", "zamknij"));
    }

    /**
     * Gives CardInfoCloseListener a way to reach the private hideWindow.
     */
    static void access$300(CardInfoFrame frame, ActionEvent event) {
        frame.hideWindow(event);
    }
}

/*
 * Carries a Positionable panel through drag and drop under a single data flavor whose
 * representation class is JPanel, and hands the panel back only when that flavor is requested.
 */
package Java;

import SyriNia.Positionable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JPanel;

/**
 * The PanelTransferable object is responsible for linking
 * panels together during drag and drop. 
 */ 
public class PanelTransferable implements Transferable {
        
    /**
     * The data flavor for transferring panel instances.
     */ 
    public static final DataFlavor PANEL_FLAVOR = 
        new DataFlavor(JPanel.class, "Panel Instances");
    
    private DataFlavor[] flavors = { PANEL_FLAVOR };
    protected Positionable panel;
    
    public PanelTransferable(Positionable _panel) {
        panel = _panel;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // DataFlavor.equals compares MIME type and representation class, so only PANEL_FLAVOR
        // matches.
        for(int i = 0; i < flavors.length; i++) {
            if (flavors[i].equals(flavor))
                return true;
        }
        return false;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        // Any other flavor raises UnsupportedFlavorException, matching isDataFlavorSupported; the
        // object returned is the Positionable given to the constructor.
        if (flavor.equals(PANEL_FLAVOR))
            // Return the panel.
            return panel;
        else
            throw new UnsupportedFlavorException(flavor);
    }   
}

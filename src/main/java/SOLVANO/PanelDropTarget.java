/*
 * Handles a card cell dragged over StatusBoardFrame's cellsPanel. dragOver keeps the dragged cell
 * centred under the cursor and highlights at most one free spot. drop puts the cell back into the
 * panel and reports the move to the frame. The two callbacks share the last pointer location and
 * the hovered cell. The owner supplies the dragged cell, the cancel flag and layoutMode, and each
 * drop that is handled ends with setDragState(null, null).
 */
package SOLVANO;

import Java.PanelTransferable;
import SyriNia.ArrowTabImage;
import SyriNia.TableCell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Drop listener for card cells dragged within StatusBoardFrame's cellsPanel. Layout mode 1 places cells
 * by index in the panel; mode 2 places them freely at the drop point.
 */
class PanelDropTarget implements DropTargetListener {
    private Rectangle2D dragArea;
    /**
     * Last pointer position seen by dragOver; repeated events at the same spot return early.
     */
    private Point lastPoint;
    private BufferedImage insertMarkImage;
    private BufferedImage removeMarkImage;
    private JPanel dragPanel;
    
    private int insertIndex;
    /**
     * Free cell that is highlighted at the moment; drop uses it as the target slot, and it is null
     * when no spot is highlighted.
     */
    private TableCell hoveredPanel;
    private Rectangle2D dropArea;
    private int dropMode;
    private Color highlightColor;
    
    final StatusBoardFrame owner;
    
    PanelDropTarget(StatusBoardFrame owner, JPanel dragPanel) {
        this.owner = owner;
        dragArea = new Rectangle2D.Float();
        dropArea = new Rectangle2D.Float();
        lastPoint = new Point();
        dropMode = 0;
        insertMarkImage = new ArrowTabImage(15, 15, 3);
        removeMarkImage = new ArrowTabImage(15, 15, 2);
        insertIndex = 0;
        highlightColor = new Color(SystemColor.controlShadow.getRed(),
                SystemColor.controlShadow.getGreen(),
                SystemColor.controlShadow.getBlue(),
                64);
    
        this.dragPanel = dragPanel;
    }
    
    @Override
    public void dragExit(DropTargetEvent e) {
    }

    @Override
    public void dragEnter(DropTargetDragEvent e) {
    }

    @Override
    public void dragOver(DropTargetDragEvent e) {
        // Runs before the same-point check, so the owner's updateDrag is called for every drag
        // event, including repeats at the same spot.
        owner.updateDrag();
        
        Point fl = owner.getDraggedCell().getLocation();
        
        Point lp = e.getLocation();
        
        Point p = new Point(lp.x, lp.y);
        
        // Skips the hit test and the move when the pointer has not moved since the previous event.
        if (p.equals(this.lastPoint)) {
            return;
        }
        
        lastPoint = p;
        
        // When nothing is under the pointer, the method returns here, so the dragged cell is not
        // moved for that event.
        Component c = owner.cellsPanel.findComponentAt(lp);
        
        if (c == null) {
            return;
        }
        
        if (c instanceof JLabel) {
            // A label hit is taken as part of a cell, so its parent is cast to TableCell.
            TableCell tc = (TableCell)c.getParent();
            
            if (tc != owner.getDraggedCell()) { // not hovering over dragged card
                // Only one free spot stays highlighted; moving onto another cell clears the
                // previous highlight and forgets that spot.
                if (hoveredPanel != null && tc != hoveredPanel) {
                    hoveredPanel.setHighlighted(false);
                    hoveredPanel = null;
                }
                
                // An abonent id of -1 marks an empty slot; occupied cells are never highlighted.
                if (tc.getEntry().getAbonentId() == -1) { // free spot - can be highlighted                    
                    tc.setHighlighted(true);
                    hoveredPanel = tc;
                }
            }
        } else if (c instanceof JPanel) {
            // Pointer over the bare panel: any highlight is cleared, so a drop there falls to the
            // cell-at-point branch.
            if (hoveredPanel != null) {
                hoveredPanel.setHighlighted(false);
                hoveredPanel = null;
            }
        }
        
        Dimension cardSize = owner.getDraggedCell().getSize();
        // Centres the cell on the pointer; for example, an 80 by 40 cell at pointer (200, 100) is
        // placed at (160, 80).
        owner.getDraggedCell().setLocation(lp.x - cardSize.width / 2, lp.y - cardSize.height / 2);
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent e) {
    }

    @Override
    public void drop(DropTargetDropEvent e) {
        // Mode 1 drops insert the cell into the panel by index; drops with another flavor or mode
        // are not handled.
        if (e.isDataFlavorSupported(PanelTransferable.PANEL_FLAVOR) && owner.layoutMode == 1) {
            TableCell tc = owner.getDraggedCell();
            // The cell is kept hidden while it is re-added to the panel and shown again at the
            // end.
            tc.setVisible(false);
            
            int newIndex = -1;
            
            if (owner.isDragCancelled()) {
                if (hoveredPanel != null) hoveredPanel.setHighlighted(false);
                hoveredPanel = null;
                
                // A cancelled drag puts the cell back at the index given by its entry's abonent
                // number.
                owner.cellsPanel.add(tc, tc.getEntry().getAbonentNumber());
            } else {
                if (hoveredPanel != null) {
                    int hoverIndex = owner.indexOfCell(hoveredPanel);
                    
                    // When indexOfCell returns -1, neither add nor moveCell is called.
                    if (hoverIndex != -1) {
                        if (hoveredPanel.getEntry().getAbonentId() == -1) { // hovering over free spot
                            // The free placeholder is removed, so the dragged cell takes over its
                            // index instead of pushing it aside.
                            owner.cellsPanel.remove(hoveredPanel);
                            hoveredPanel = null;
                            owner.cellsPanel.add(tc, hoverIndex);

                            owner.moveCell(tc, hoverIndex);
                        } else {
                            owner.cellsPanel.add(tc, hoverIndex);

                            owner.moveCell(tc, hoverIndex);
                        }
                    }
                } else {
                    Component c = owner.cellAt(e.getLocation());
                    int index = -1;

                    if (c != null) {
                        // Inserts after the cell under the drop point; for example, a cell at
                        // index 3 gives index 4. With no cell there, index 1 is used.
                        index = owner.indexOfCell(c) + 1;
                    } else {
                        index = 1;
                    }

                    owner.cellsPanel.add(tc, index);

                    owner.moveCell(tc, index);
                }
            }
            
            tc.setVisible(true);
            
            owner.setDragState(null, null);
        } else if (e.isDataFlavorSupported(PanelTransferable.PANEL_FLAVOR) && owner.layoutMode == 2) {
            TableCell tc = owner.getDraggedCell();
            tc.setVisible(false);
            
            if (!owner.isDragCancelled()) {
                Point p = e.getLocation();
                Dimension dragSize = tc.getSize();
                // Centres the stored anchor on the drop point, in the same way as the
                // cursor-following in dragOver.
                tc.setAnchor(new Point(p.x - dragSize.width / 2, p.y - dragSize.height / 2));
                
                owner.placeCell(tc);

                // The cell is pinned and the board is marked modified only after a completed drop,
                // not after a cancelled one.
                tc.setPinned(true);

                owner.setModified(true);                
            }
            
            // The cell is placed at its anchor in both cases, so a cancelled drag returns it to
            // its previous anchor.
            tc.setBounds(tc.getAnchor().x, tc.getAnchor().y, tc.getWidth(), tc.getHeight());
            owner.cellsPanel.add(tc);
            tc.setVisible(true);
            
            owner.setDragState(null, null);
        }
    }
}

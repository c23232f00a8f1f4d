package SyriNia;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A JTextArea in which the Tab key inserts spaces instead of a tab character. Any tab that still
 * reaches the text through another key binding is replaced with spaces afterwards.
 */
public class TabSpacingTextArea extends JTextArea{
    
    public TabSpacingTextArea(){
         /*
          * Tab dostaje w mapie wejsciowej ta sama akcje co spacja
          */
         InputMap inputMap = getInputMap();
         ActionMap actionMap = getActionMap();
         
         KeyStroke tab = KeyStroke.getKeyStroke("TAB");
         KeyStroke space = KeyStroke.getKeyStroke("SPACE");
         
         // Maps Tab to whatever action name Space has in this input map, so the default tab-insert
         // or focus-traversal binding for Tab no longer applies.
         inputMap.put(tab, inputMap.get(space));
         
         actionMap.put(inputMap.get(space), actionMap.get(space));
    }
             
    /**
     * Replaces every tab in the whole text with getTabSize() spaces; with a tab size of 8, "a\tb"
     * becomes "a" followed by eight spaces and "b".
     */
    public void expandTabs(){
         StringBuffer buf = new StringBuffer();
         
         // The caret position is saved before setText, because setText moves the caret.
         int pos = getCaretPosition();
         
         for(int i=0;i<getTabSize();i++)
         {
             buf.append(" ");
         }
         
         // Each tab before the caret widens by getTabSize() - 1, and the caret moves on with it.
         String text = getText();
         int tabs = pos - text.substring(0, pos).replace("\t", "").length();
         setText(text.replace("\t", buf.toString()));
         setCaretPosition(pos + tabs * (getTabSize() - 1));
     }
    
     @Override
     public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) 
     {
          /*
           * chcemy, zeby tab zostal wstawiony jako spacje a nie jako znak tabulacji;
           * tabulatory, ktore i tak trafia do tekstu, zamienia expandTabs().
           */
           if(ks == KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0) && isEditable())
           {
               KeyStroke space = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
               
               Document doc = getDocument();
               int pos = getCaretPosition();
               
               System.out.println("caret pos:" + pos);
               
               try {
                   // insert tab spaces into the document
                   StringBuffer buf = new StringBuffer();
                   
                   for(int i=0;i<getTabSize();i++)
                   {
                       buf.append(" ");
                   }
                   
                   // Inserts getTabSize() spaces at the caret, ignoring any selection.
                   doc.insertString(pos,buf.toString(),null);
               } catch(BadLocationException ble) {
               }
               
               // Returning true marks the key as consumed, so no other binding or focus traversal
               // sees the Tab.
               return true;
           }
           else
           {
               String old_text = getText();
             
               boolean result = super.processKeyBinding(ks,e,condition,pressed);
               

               // The tabs are expanded only when the binding changed the text, which avoids
               // resetting the text on caret moves or other keys.
               if(!old_text.equals(getText()))
                   expandTabs();

               return result;
           }
     }
}

/*
 * Shows a two-line HTML status message on the inherited ProgressPanel label, with the progress bar
 * hidden. A caller sends a String array through handleStrings with code 1. showEventStatus builds
 * a bold centred title line from elements 1 to 3 plus a translated label, then picks the second
 * line by matching element 4 against a fixed set of keywords. Both lines are wrapped into one html
 * string and passed to setMessage.
 */
package SyriNia;

import app.config.Messages;

/*
 * Description:
 * Wyswietla aktualna faze oraz status dzialania programu.
 * 
 * List of methods:
 * 
 * showEventStatus - wyswietla informacje o statusie dzialania
 *      programu
 *      
 * handleStrings - reakcja na polecenie
 */
public class EventStatusPanel extends ProgressPanel
{    
    public EventStatusPanel(javax.swing.RootPaneContainer parent)
    {
        super(parent);
        progressBar.setVisible(false);
    }
    
    /**
     * args needs at least five elements, and element 0 is never read. Element 4 is compared with
     * equals, so a null there throws NullPointerException.
     */
    public void showEventStatus(String[] args)
    {   
        String text;

        String title = args[1];
        String handle = args[2];
        String step = args[3];

	String info = Messages.translateScoped("komunikat","inputMessConfig_9");

	// For example, title "COM1", handle "2" and step "1" give "COM1 :  <translated label> 2 (1)"
	// inside the center and B tags.
	title = String.format("<center><B>%s :  %s %s (%s)</B></center>", title, info, handle, step);
        
        if(args[4].equals("EVENT"))
        {
		info = Messages.translateScoped("komunikat","inputMessConfig_2");
		text = String.format("<center><B>%s</B></center>", info);
        }
        else if(args[4].equals("TEL."))
        {
		info = Messages.translateScoped("komunikat","inputMessConfig_3");
		text = String.format("<center><B>%s</B></center>", info);
        }
        else if(args[4].equals("TRNK"))
        {
		info = Messages.translateScoped("komunikat","inputMessConfig_4");
		text = String.format("<center><B>%s</B></center>", info);
        }
        else if(args[4].equals("GSM"))
        {
		info = Messages.translateScoped("komunikat","inputMessConfig_5");
		text = String.format("<center><B>%s</B></center>", info);
        }
        else if(args[4].equals("TCP/IP"))
        {
		info = Messages.translateScoped("komunikat","inputMessConfig_6");
		text = String.format("<center><B>%s</B></center>", info);
        }
        else if(args[4].equals("EMPTY"))
        {
		info = Messages.translateScoped("komunikat","inputMessConfig_7");
		text = String.format("<center><B>%s</B></center>", info);
        }
        else if(args[4].equals("ERROR"))
        {
		info = Messages.translateScoped("komunikat","inputMessConfig_8");
		text = String.format("<center><B>%s</B></center>", info);
        }
        else if(args[4].equals("START"))
        {
		// START gives an empty bold line, while any keyword not listed gives a "<br>", which is a
		// blank line.
		info = "";
		text = String.format("<center><B>%s</B></center>", info);
        }
        else
        {
		info = "<br>";
		text = String.format("<center><B>%s</B></center>", info);
        }
        
        super.setMessage(String.format("<html> %s <br> %s </html>",title,text));
    }
    
    /**
     * Only code 1 is accepted. Any other code returns false, so the caller can tell the message
     * was not handled.
     */
    @Override
    public boolean handleStrings(int code, String[] args)
    {
        boolean r = true;
        
        switch(code)
        {
            case 1:
                showEventStatus(args);
            break;
            default:
                r = false;
            break;
        }
        
        return r;
    }
}

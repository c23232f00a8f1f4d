package SyriNia;

/*
 * Klasa dziedziczaca po ProgressPanel
 * spelniajaca dosc podobna role, dodatkowo wskazujaca postep nie
 * tylko informacja slowna ale i poprzez progressBar (pasek postepu)
 * 
 * Funkcje:
 * - CountingProgressPanel
 * - setProgress - ustawienie paska postepu (int z przedzialu 0-max)
 * - setMessageFromArgs - ustawienie wiadomosci z pierwszego elementu tablicy
 * - handleObjects - metoda od ResultHandlera, dla kodu CODE_COUNTED
 *   wykonuje setMessageFromArgs
 */
public class CountingProgressPanel extends ProgressPanel
{
    public static final int CODE_COUNTED = 1;
    
    /**
     * A max above 0 gives a determinate bar from 0 to max. Zero or a negative max leaves the bar
     * indeterminate, and setProgress values are then not shown.
     */
    public CountingProgressPanel(javax.swing.RootPaneContainer parent, int max)
    {
        super(parent);
        
        if(max>0)
        {
            progressBar.setMaximum(max);
            progressBar.setIndeterminate(false);
        }
        else
        {
            progressBar.setIndeterminate(true);
        }
        
        progressBar.setVisible(true);
    }
    
    public void setProgress(int prog)
    {
        progressBar.setValue(prog);
    }
    
    /**
     * args must hold at least one element, and the first must be a String or null; only that first
     * element is used.
     */
    public void setMessageFromArgs(Object[] args)
    {
        String value = new String();
        value = (String)args[0];
        super.setMessage(value);
    }

    @Override
    public boolean handleObjects(int code, Object[] args)
    {
        boolean r = true;
        switch(code)
        {
            case CODE_COUNTED:
                setMessageFromArgs(args);
            break;
            default:
                r = false;
            break;
        }
        return r;
    }
}

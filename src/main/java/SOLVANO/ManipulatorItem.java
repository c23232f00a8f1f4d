package SOLVANO;

import java.util.ResourceBundle;

import STAM.model.EthmConfig;

/**
 * Element listy rekordów ethm do których ma dostęp operator.
 */
class ManipulatorItem {
    
    final ManipulatorFrame owner;
    


    /**
     * The entry is kept as given; only the label is parsed.
     */
    public ManipulatorItem(final ManipulatorFrame owner, EthmConfig entry, String label)
    {
        super();

        this.owner = owner;

        setEntry(entry);

        // The label is the module's "SMETH" record: its port becomes the id shown in the Port row,
        // and its key the name, the password of the manipulator link.
        SynopticConfigParser parsed = new SynopticConfigParser(label);
        setId(parsed.getMode());
        setName(parsed.getLabel1());
    }

    private EthmConfig entry;
    private int id;
    private String name;


    @Override
    public String toString() 
    {
        // %X prints the record in uppercase hex, e.g. 255 as FF. The IP cell shows the ethm ident,
        // and the Port cell shows the id.
        String itemTemplate = "<HTML><TABLE CELLSPACING='9' CELLPADDING='1'><CAPTION><FONT SIZE='+1'><B>%s: </B>%X</FONT></CAPTION>"
                + "<TR>  <TD width=200 align=left><B>IP: </B>  </TD>  <TD width=150 align=right>%s</TD></TR>"
                + "<TR>  <TD width=200 align=left><B>Port:</B></TD>  <TD width=150 align=right>%d</TD></TR>"
                + "</TABLE>";

        String i18n_id = ResourceBundle.getBundle("resources/Bundle").getString("Identyfikator");

        String itemLabel = String.format(itemTemplate, i18n_id,
                entry.getRecord(), entry.getEthmIdent(), getId());

        return itemLabel;
    }

    public EthmConfig getEntry() 
    {
        return entry;
    }

    public void setEntry(EthmConfig entry) 
    {
        this.entry = entry;
    }

    public int getId() 
    {
        return id;
    }

    public void setId(int id) 
    {
        this.id = id;
    }

    public String getName() 
    {
        return name;
    }

    public void setName(String name) 
    {
        this.name = name;
    }
}

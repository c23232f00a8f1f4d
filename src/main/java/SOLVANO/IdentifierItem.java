package SOLVANO;

import STAM.Messages;

/**
 * Opisuje element listy wyboru identyfikatorow.
 */
class IdentifierItem
{
    private STAM.model.StationRecord identifier;

    final IdentifierSelectDialog owner;

    /**
     * Tworzy nowy element o podanym identyfikatorze.
     *
     * @param owner okno listy wyboru
     * @param identifier identyfikator lokalny
     */
    public IdentifierItem( IdentifierSelectDialog owner, STAM.model.StationRecord identifier )
    {
        this.owner = owner;
        this.identifier = identifier;
    }

    /**
     * Zwraca identyfikator lokalny polaczony z elementem.
     *
     * @return identyfikator lokalny
     */
    public STAM.model.StationRecord getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier( STAM.model.StationRecord identifier )
    {
        this.identifier = identifier;
    }

    @Override
    public String toString()
    {
        // This text is what the list shows: station id 0 gets the no-identifier label, and any
        // other id its hex form.
        if( identifier.getStationId() == 0 )
            return Messages.getBundle().getString( "Brak_identyfikatora" );
        else
            return identifier.getStationIdHex();
    }
}

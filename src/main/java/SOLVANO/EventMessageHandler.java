/*
 * Receives database result rows. For records tagged EventInfoFrame.EVENT_TYPE it wraps each row in
 * a HistoryEntry and passes it to the owning frame's addEvent; any other type returns false as
 * unhandled.
 */
package SOLVANO;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.HistoryEntry;

class EventMessageHandler extends ResultHandlerAdapter 
{
  final EventInfoFrame owner;
  
  EventMessageHandler(EventInfoFrame owner) 
  { 
    this.owner = owner; 
  }

  @Override
  public boolean handleRecord(int type, Row row)
  {
    boolean handled = true;

    switch (type)
    {
      case EventInfoFrame.EVENT_TYPE : owner.addEvent(new HistoryEntry (row));
        break;

      default: handled = false ;
    }

    return handled;
  }
  
}

/*
 * Routes each database result row to the owning permissions panel by its record number: 1 wraps
 * the row as an Employee added to the user list, 2 wraps it as a StartEndRecord stored among the
 * saved grants.
 */
package SyriNia.Panels;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.Employee;
import STAM.model.StartEndRecord;

class MessageHandler extends ResultHandlerAdapter
{
    final PermissionsPanel owner;
    
    MessageHandler (PermissionsPanel owner)
    {
        this.owner = owner;
    }
    
  /**     
   * Komunikaty z bazy obslugiwane przez ten JPanel. Przekierowuje na wlasciwy kod
   *
   */
  @Override
  public boolean handleRecord (int recordNr, Row row)
  {
    boolean handled = true;
    
    switch (recordNr)
    {
      case 1:
      {
        owner.addItem (new Employee (row));
        break;
      }
      case 2: 
      {
       owner.addRight (new StartEndRecord (row));
       break;
      }
      default:
      {
       // Any other record number returns false, so the row is reported as not handled.
       handled = false; 
      }
    }    
    return handled;
  }
}

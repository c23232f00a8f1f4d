/*
 * Contract for a refreshable report that has a row count, a DbRequest listener and a print frame.
 */
package STAM;

import SyriNia.MaximizableFrame;

public interface ReportSession {

    public void refresh();

    public int getRowCount();

    public void setListener(DbRequest l);

    public MaximizableFrame getPrintModel();

}

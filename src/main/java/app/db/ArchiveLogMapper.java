/*
 * Copies one result row into a ReportFilter, reading eight values in a fixed order.
 */
package app.db;

import STAM.Row;
import STAM.model.ReportFilter;

public class ArchiveLogMapper {

	public ReportFilter mapRow(Row rs) {
		ReportFilter filter = new ReportFilter();
		// The getters take no column argument, so call order alone decides which value each setter
		// receives.
		filter.setReportType(rs.getInt());
		filter.setTitle(rs.getString());
		filter.setFromDate(rs.getCalendar());
		filter.setToDate(rs.getCalendar());
		filter.setAsOfDate(rs.getCalendar());
		filter.setUserName(rs.getString());
		filter.setFilterText(rs.getString());
		filter.setSortOrder(rs.getString());
		return filter;
	}

}

/*
 * Carries the parameters of one report: type, title, date range, an as-of date, user name, filter
 * text and sort order. It has only getters and setters, and since the constructor sets nothing,
 * fields start as null or zero until a caller fills them.
 */
package STAM.model;

import Util.Calendar;

public class ReportFilter {
    public ReportFilter() {
	}
    private int      reportType;
    private String   title;
    private Calendar fromDate;
    private Calendar toDate;
    private Calendar asOfDate;
    private String   userName;
    private String   filterText;
    private String   sortOrder;

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

	public Calendar getToDate() {
		return toDate;
	}

	public void setToDate(Calendar toDate) {
		this.toDate = toDate;
	}

	public Calendar getAsOfDate() {
		return asOfDate;
	}

	public void setAsOfDate(Calendar asOfDate) {
		this.asOfDate = asOfDate;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

/*
 * ItemRegistry subclass with no members of its own; it is the data SystemReportJob prints.
 */
package STAM;

public class ReportSource extends ItemRegistry {
}

/*
 * Empty subtype of ParameterGroup; declares no members of its own.
 */
package SyriNia;

public class ParameterSet extends ParameterGroup {
}

/*
 * Empty subtype of Parameter, adding no fields or methods.
 */
package SyriNia;

public class ParameterGroup extends Parameter {
}

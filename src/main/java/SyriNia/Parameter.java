/*
 * Empty base type; ModuleType holds one through its parameter field.
 */
package SyriNia;

public class Parameter {
}

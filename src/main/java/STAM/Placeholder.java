/*
 * Empty class with no fields or methods.
 */
package STAM;

public class Placeholder {
}

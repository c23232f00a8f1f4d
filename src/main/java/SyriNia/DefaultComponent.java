/*
 * Declares a subclass of Parameter that adds no fields or methods.
 */
package SyriNia;

public class DefaultComponent extends Parameter {

}

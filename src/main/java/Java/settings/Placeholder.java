/*
 * Empty class with no fields or methods.
 */
package Java.settings;

class Placeholder {
}

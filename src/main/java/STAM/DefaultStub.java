/*
 * Concrete subclass of BaseListener that adds nothing and inherits all its behaviour.
 */
package STAM;

public class DefaultStub extends BaseListener {
}

/*
 * Supplies one object on demand, with no element type in its signature.
 */
package unnamed;

public interface ObjectSupplier {
    Object get();
}

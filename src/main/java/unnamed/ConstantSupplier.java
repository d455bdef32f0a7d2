/*
 * Returns the value given at construction on every get; the marker constructor casts an untyped
 * value and ignores the marker.
 */
package unnamed;

public final class ConstantSupplier<T> implements ValueSupplier<T> {
    public final T value;

    public ConstantSupplier(T value) {
        this.value = value;
    }

    @Override
    public final T get() {
        return this.value;
    }

    public ConstantSupplier(Object value, SupplierAccessMarker marker) {
        this((T) value);
    }
}

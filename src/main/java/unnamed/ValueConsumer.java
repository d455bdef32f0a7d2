/*
 * Implements Consumer<Value> by keeping the delegate given at construction, while accept leaves
 * its argument untouched.
 */
package unnamed;

public final class ValueConsumer implements Consumer<Value> {
    public final Delegate delegate;

    public ValueConsumer(Delegate delegate, boolean doNotCopyValue) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Value value) {
        // The value is not used.
    }
}

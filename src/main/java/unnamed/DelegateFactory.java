/*
 * Forwarding factory whose real provider is installed after construction. This lets the factory be
 * handed out before its target exists.
 */
package unnamed;

public final class DelegateFactory implements ObjectFactory {
    public ContextProvider delegate;

    public static void setDelegate(ContextProvider delegateFactory, ContextProvider delegate) {
        // The first argument must be a DelegateFactory. A second call throws
        // IllegalStateException, so the delegate can be set only once.
        DelegateFactory factory = (DelegateFactory) delegateFactory;
        if (factory.delegate != null) {
            throw new IllegalStateException();
        }
        factory.delegate = delegate;
    }

    @Override
    public final Object get() {
        ContextProvider delegate = this.delegate;
        if (delegate != null) {
            return delegate.get();
        }
        // Calling get before setDelegate throws IllegalStateException.
        throw new IllegalStateException();
    }
}

/*
 * Flowable that completes each subscriber at once with no items through EmptySubscription. Its
 * scalar call returns null; EMPTY is the shared instance.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyFlowable extends FlowableSource<Object> implements ScalarSupplier<Object> {
    public static final FlowableSource<Object> EMPTY = new EmptyFlowable();

    @Override
    public void subscribeActual(ItemSubscriber<? super Object> s) {
        EmptySubscription.complete(s);
    }

    @Override
    public Object call() {
        return null;
    }
}

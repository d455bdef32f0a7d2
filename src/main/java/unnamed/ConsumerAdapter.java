/*
 * Hands the holder's value, cast to zzfio, together with its name to each accepted object, which
 * must be a ValueReceiver or the cast fails.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfio;

public final class ConsumerAdapter implements BooleanConsumer {
    public final ValueHolder valueHolder;

    public ConsumerAdapter(ValueHolder valueHolder) {
        this.valueHolder = valueHolder;
    }

    @Override
    public final void accept(Object obj) {
        ValueHolder valueHolder = this.valueHolder;
        ((ValueReceiver) obj).receive((zzfio) valueHolder.getValue(), valueHolder.getName());
    }
}

/*
 * Supplies the immutable empty set from Collections.emptySet on every get call; get never reads
 * the stored source field.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetSupplier implements Provider2 {
    public final EmptySetSource source;

    public EmptySetSupplier(EmptySetSource source2) {
        source = source2;
    }

    @Override
    public final Object get() {
        Set emptySet = Collections.emptySet();
        Preconditions2.checkNotNull(emptySet);
        return emptySet;
    }
}

/*
 * Maps a PendingValue to an immutable one-element list holding its wrapped form; the shared
 * instance can be reused.
 */
package unnamed;

import java.util.Collections;

public final class SingletonListMapper implements MapFunction {
    public static final SingletonListMapper instance = new SingletonListMapper();

    public SingletonListMapper() {
    }

    @Override
    public final Object apply(Object input) {
        return Collections.singletonList(ValueWrappers.wrap((PendingValue) input));
    }
}

/*
 * Coroutine context element, found through its companion Key, that suspends to run a callback with
 * a Long value and returns the callback's result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public interface FrameClock : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<FrameClock>

    public override val key: CoroutineContext.Key<*>
        get() = Key

    public suspend fun <R> withFrame(onFrame: (Long) -> R): R

}

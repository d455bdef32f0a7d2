package unnamed

import java.util.concurrent.CancellationException

/**
 * E is covariant, so an l28 of a subtype can be used where one of its supertype is expected.
 */
public interface l28<out E> {

    public suspend fun j(): E

    public fun p(): E?

    public suspend fun h(): js0<E>

    public fun iterator(): fs0<E>

    public fun d(cause: CancellationException?)
}

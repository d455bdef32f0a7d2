package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

/**
 * E is covariant, so an l28 of a subtype can be used where one of its supertype is expected.
 */
public interface l28<out E> {

    public suspend fun j(): E

    public fun p(): E?

    public suspend fun h(): ChannelResult<E>

    public fun iterator(): ChannelIterator<E>

    public fun d(cause: CancellationException?)
}

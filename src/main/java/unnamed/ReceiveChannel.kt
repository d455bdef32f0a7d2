package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

/**
 * E is covariant, so a ReceiveChannel of a subtype can be used where one of its supertype is expected.
 */
public interface ReceiveChannel<out E> {

    public suspend fun receive(): E

    public fun poll(): E?

    public suspend fun receiveCatching(): ChannelResult<E>

    public fun iterator(): ChannelIterator<E>

    public fun cancel(cause: CancellationException?)
}

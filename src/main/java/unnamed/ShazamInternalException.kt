/*
 * Wraps an InternalError as an exception, using its name as message.
 */
package unnamed

import com.sytavio.shazamkit.InternalError

class ShazamInternalException internal constructor(
    val internalError: InternalError,
    override val cause: Throwable?
) : Exception(internalError.name, cause)

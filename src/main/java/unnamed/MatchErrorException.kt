/*
 * Exception wrapping a MatchError, using its name as the message.
 */
package unnamed

import com.sytavio.shazamkit.MatchError

class MatchErrorException(
    val matchError: MatchError,
    override val cause: Throwable?
) : Exception(matchError.name, cause)

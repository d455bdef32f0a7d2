package unnamed

/**
 * Passes the throwable to the channel's cancelWithCause and returns its result.
 */
fun logThrowable(channel: ReceiveChannel<*>, throwable: Throwable) = channel.cancelWithCause(throwable)

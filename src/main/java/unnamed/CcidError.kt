package unnamed

/**
 * Error that carries a message and its cause.
 * */
class CcidError(
    message: String?, throwable: Throwable?
) : kotlin.Error(message, throwable)

package unnamed

/**
 * Base unchecked exception; both constructors only forward to RuntimeException.
 */
open class AppException : RuntimeException {

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}

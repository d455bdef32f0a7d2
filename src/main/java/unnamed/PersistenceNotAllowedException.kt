package unnamed

/**
 * Exception thrown when it's not allowed to execute a persistence operation
 *
 * @param reason the explanation when it's not allowed to execute a persistence operation
 */
class PersistenceNotAllowedException(reason: String) : AppRuntimeException("Persistence not allowed. Reason: %s".format(reason)) {

    /**
     * The empty companion object lets extension functions be called on the class name.
     */
    companion object
}

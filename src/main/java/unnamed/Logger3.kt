package unnamed

/**
 * Sink for log messages. Level values are plain Ints whose meaning the implementation defines.
 */
interface Logger3 {
    fun getLevel(): Int
    /**
     * Invoked to emit log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param level The priority/type of this log message
     * @param message The message you would like logged.
     * @param t An exception to log
     */
    fun log(tag: String, level: Int, message: String, t: Throwable?): Unit
}

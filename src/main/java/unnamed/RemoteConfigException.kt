/*
 * A subtype of ErrorReportException with no-argument and message constructors; serialVersionUID is
 * pinned.
 */
package unnamed

class RemoteConfigException : ErrorReportException {
    constructor() : super()
    constructor(message: String?) : super(message)

    companion object {
        private const val serialVersionUID = 1L
    }
}

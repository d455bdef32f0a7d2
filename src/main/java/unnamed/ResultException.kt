/*
 * ErrorReportException subclass carrying an optional message, with serialVersionUID fixed at 1.
 */
package unnamed

class ResultException(errorMessage: String?) : ErrorReportException(errorMessage) {
    companion object {
        private const val serialVersionUID = 1L
    }
}

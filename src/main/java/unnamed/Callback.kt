package unnamed

/**
 * Single-method callback that is handed a ResponseWriter to produce its response.
 */
internal interface Callback {

    fun accept(responseWriter: ResponseWriter)

    companion object
}

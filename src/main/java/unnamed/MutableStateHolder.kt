package unnamed

/**
 * A screen state handed over once: getContentIfNotHandled gives it the first time only, while peek
 * reads it again whatever was handled (to redraw it).
 */
class MutableStateHolder<out T>(private val content: T) : SingleEvent<T>(content) {
    fun peek(): T = content

    fun isHandled(): Boolean = hasBeenHandled
}

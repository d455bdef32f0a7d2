package unnamed

/**
 * A value to act on once (a navigation, a message): [contentIfNotHandled] hands it out the first
 * time only; [content] always reads it.
 */
class Event<out T>(val content: T) {
    private var handled = false

    val contentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}

package unnamed

/** Runs a screen's click action. */
object ClickActionHandler {
    fun handleClick(action: () -> Unit) = action()

    fun handle(action: () -> Unit) = action()
}

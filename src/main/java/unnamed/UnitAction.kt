package unnamed

/** An action with no argument and no result, run when an animation ends. */
fun interface UnitAction {
    fun run()
}

package unnamed

/** Hands out an instance (here: an Intent) that the screen's component provides. */
fun interface InstanceProvider<T> {
    fun get(): T
}

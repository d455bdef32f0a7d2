/*
 * Holds a launcher that is assigned later. launch and unregister forward to it, and both throw
 * IllegalStateException while it is still null.
 */
package unnamed

class LauncherHolder<I> {
    var launcher: Launcher<I>? = null

    fun launch(input: I, options: LaunchOptions?) {
        checkNotNull(launcher) { "Launcher has not been initialized" }
            .launch(input, options)
    }

    fun unregister() {
        checkNotNull(launcher) { "Launcher has not been initialized" }
            .unregister()
    }
}

/*
 * Adapts a Kotlin lambda to ReloadListener, calling it on each invoke.
 */
package unnamed

class ReloadCallback(private val onReload: () -> Unit) : ReloadListener {

    override fun invoke() {
        onReload.invoke()
    }

}

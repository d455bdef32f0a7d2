/*
 * Base task whose cancel only invokes an optional, overridable callback.
 */
package unnamed

abstract class CancellableTask {

    open var cancelCallback: (() -> Unit)? = null

    fun cancel() {
        // Does nothing when cancelCallback is null.
        cancelCallback?.invoke()
    }

    abstract fun execute(params: TaskParams)

}

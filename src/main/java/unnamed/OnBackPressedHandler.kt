/*
 * Base for back-press handlers: subclasses implement handleOnBackPressed, setting enabled notifies
 * onBackPressedCallback, and registered Cancellables can be cancelled together.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

abstract class OnBackPressedHandler(
        enabled: Boolean
) {

    var enabled: Boolean = enabled
        set(value) {
            field = value
            // Runs after the field is stored, on every assignment, even when the value is
            // unchanged.
            onBackPressedCallback?.invoke()
        }

    /**
     * Copy-on-write lets cancelAll iterate while a cancel call adds or removes entries.
     */
    private val cancellables = CopyOnWriteArrayList<Cancellable>()

    fun addCancellable(cancellable: Cancellable) {
        cancellables.add(cancellable)
    }

    fun removeCancellable(cancellable: Cancellable) {
        cancellables.remove(cancellable)
    }

    var onBackPressedCallback: (() -> Unit)? = null

    fun cancelAll() = cancellables.forEach { it.cancel() }

    abstract fun handleOnBackPressed()

}

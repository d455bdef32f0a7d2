/*
 * A Lifecycle that is permanently RESUMED. Adding an observer immediately runs its create, start
 * and resume callbacks in that order, and removing one does nothing.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal object GlobalLifecycle : Lifecycle() {

    /**
     * The owner's lifecycle is this object itself, and it is passed to every callback.
     */
    private val ownerProvider: LifecycleOwner = LifecycleOwner { this }

    override fun addObserver(observer: LifecycleObserver) {
        // Other observer types throw IllegalArgumentException, because only
        // DefaultLifecycleObserver exposes these methods.
        require(observer is DefaultLifecycleObserver) {
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        }

        // Unroll each lifecycle function call.
        observer.onCreate(ownerProvider)
        observer.onStart(ownerProvider)
        observer.onResume(ownerProvider)
    }

    /**
     * A no-op, since this lifecycle never emits any later events.
     */
    override fun removeObserver(observer: LifecycleObserver) {}

    override val currentState: State
        get() = State.RESUMED

    override fun toString() = "coil.request.GlobalLifecycle"

}

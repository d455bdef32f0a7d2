/*
 * Mutable live data that exposes, through changed, whether it currently has observers, recomputing
 * that flag after every observe, observeForever and removeObserver call and when an observing
 * owner is destroyed.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fennenex.player.letras.utils.runOnDestroy

class TrackedLiveData<T>(value: T): MutableLiveData<T>(value) {

    private val changedState = MutableLiveData<Boolean>()

    val changed: LiveData<Boolean> = changedState

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        updateState()
        // Each observe call adds another destroy hook, even for an owner seen before.
        observeLifecycle(owner)
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)
        updateState()
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        updateState()
    }

    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.runOnDestroy {
            updateState()
        }
    }

    /**
     * Publishes whether this live data currently has observers.
     */
    private fun updateState() {
        // Setting value must happen on the main thread.
        changedState.value = hasObservers()
    }
}

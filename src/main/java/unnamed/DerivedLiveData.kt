/*
 * LiveData whose value onChanged recomputes whenever any added dependency emits; dependencies are
 * observed only while this has active observers.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

open class DerivedLiveData<T>(
    private val onChanged: () -> T
) : LiveData<T>() {
    private val dependencyList = ArrayList<LiveData<*>>()

    /**
     * Any dependency emitting, a null value included, recomputes the whole value from onChanged.
     */
    private val observer = Observer<Any?> {
        value = onChanged()
    }

    @Synchronized
    override fun onActive() {
        dependencyList.forEach{
            it.observeForever(observer)
        }
    }

    @Synchronized
    override fun onInactive() {
        dependencyList.forEach{
            it.removeObserver(observer)
        }
    }

    @Synchronized
    open fun addDependencies(vararg deps: LiveData<*>){
        deps.forEach {
            // Duplicates are skipped, so each source appears once in the list.
            if(!dependencyList.contains(it)) {
                dependencyList.add(it)
                // If this is already active, subscribe now, since onActive has already run and
                // won't pick this source up.
                if(hasActiveObservers())
                    it.observeForever(observer)
            }
        }
    }
}

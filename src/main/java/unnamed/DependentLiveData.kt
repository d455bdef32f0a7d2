/*
 * Lets dependencies be given to the constructor, which registers them right after the parent is
 * built with onChanged.
 */
package unnamed

import androidx.lifecycle.LiveData

class DependentLiveData<T>(onChanged: () -> T) : DerivedLiveData<T>(onChanged) {
    constructor(vararg dependencies: LiveData<*>, onChanged: () -> T) : this(onChanged) {
        addDependencies(*dependencies)
    }
    
    override fun addDependencies(vararg deps: LiveData<*>) = super.addDependencies(*deps)
}

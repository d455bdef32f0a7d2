/*
 * Adds LiveData extensions: one drops repeated equal values, and one maps each source value
 * through a function.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData

import androidx.lifecycle.LiveData

fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    val outputLiveData = MediatorLiveData<X>()
    var firstTime = true

    outputLiveData.addSource(this) { x ->
        val lastOutput = outputLiveData.value
        // Any first emission passes, and after that any change passes, including to or from null.
        // Equal values are dropped.
        if (firstTime || (lastOutput == null && x != null) || (lastOutput != null && lastOutput != x)) {
            firstTime = false
            outputLiveData.value = x
        }
    }

    // Seeding the current value means a later dispatch of that same value is skipped.
    if (isInitialized) {
        outputLiveData.value = value
        firstTime = false
    }

    return outputLiveData
}

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x -> result.value = transform(x) }
    return result
}

package unnamed

import androidx.lifecycle.MutableLiveData

/** A LiveData that starts with a value and is updated from any thread. */
open class StateLiveData<T>(initial: T) : MutableLiveData<T>(initial) {
    fun update(value: T) {
        if (isMainThread()) setValue(value) else postValue(value)
    }
}

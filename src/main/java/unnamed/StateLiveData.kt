package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * LiveData holding a screen's state, changed through [update] from any thread (set at once on the
 * main thread, posted from others).
 */
open class StateLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(initial: T) : super(initial)

    fun update(value: T) {
        if (isMainThread()) setValue(value) else postValue(value)
    }
}

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The process importance, read now and again at each lifecycle event of the owner until it is destroyed. */
class ProcessImportanceObserver(owner: LifecycleOwner, private val reader: ProcessImportanceReader) {
    private val mutableImportance = MutableLiveData<Int?>(reader.read())
    val importance: LiveData<Int?> = mutableImportance

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                mutableImportance.value = reader.read()
                if (event == Lifecycle.Event.ON_DESTROY) source.lifecycle.removeObserver(this)
            }
        })
    }
}

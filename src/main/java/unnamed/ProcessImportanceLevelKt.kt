/*
 * Helpers for LiveData and coroutines: observing until a value meets a condition, and polling on
 * an interval to update a MutableLiveData.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> LiveData<T>.observeUntil(
    lifecycleOwner: LifecycleOwner,
    until: (value: T) -> Boolean,
    onUntil: ((T) -> Unit)? = null,
    onChange: ((T) -> Unit)? = null
) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            // onChange runs before the check, so the value that ends observation also reaches
            // onChange.
            onChange?.invoke(value)
            if (until(value)) {
                // The observer is removed before onUntil runs, so values set inside onUntil are
                // not seen here.
                removeObserver(this)
                onUntil?.invoke(value)
            }
        }
    })
}

fun CoroutineScope.startUpdateRepeatingJob(
    interval: Long,
    whileCondition: () -> Boolean,
    execute: suspend CoroutineScope.() -> Unit
): Job = launch {
    // The condition is checked before each run, so a false condition at start means execute never
    // runs; the delay comes after each run.
    while (isActive && whileCondition()) {
        execute()
        delay(interval)
    }
}

fun <T> MutableLiveData<T>.updateWithInterval(
    scope: CoroutineScope,
    interval: Long,
    until: (value: T) -> Boolean,
    updateFrom: () -> T
) {
    scope.startUpdateRepeatingJob(
        interval = interval,
        whileCondition = { value.let { it == null || !until(it) } },
        execute = {
            val newValue = updateFrom()
            if (newValue != value) withContext(Dispatchers.Main) { postValue(newValue) }
        }
    )
}

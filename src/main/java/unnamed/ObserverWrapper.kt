package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; two wrappers are equal when they wrap the same function
class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Lets a new wrapper around the same function match one that is already registered.
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    /**
     * Uses the function's hash so equal wrappers hash equally.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}

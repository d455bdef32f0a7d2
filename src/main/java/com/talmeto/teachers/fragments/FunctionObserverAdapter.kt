/*
 * Adapts a Kotlin function into a LiveData Observer, passing each changed value to it and
 * comparing adapters by the function they wrap.
 */
package com.talmeto.teachers.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function(value);
    }

    override fun getFunctionDelegate(): Function<*> {
        return function;
    }

    /**
     * Equal to any observer adapter whose function delegate is equal, and hashCode uses the same
     * delegate to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate();
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode();
    }

}

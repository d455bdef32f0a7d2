package com.talmeto.teachers.fragments

import unnamed.fo6
import unnamed.zi3

class FunctionObserverAdapter(private val function: (Any?) -> Unit) : fo6<Any>, zi3 {
    override fun a(v: Any) {
        function(v);
    }

    override fun c(): Function<*> {
        return function;
    }

    /**
     * Equality and hash depend only on the wrapped function, so adapters around one function
     * match.
     */
    override fun equals(other: Any?): Boolean {
        return other is fo6<*>
                && other is zi3
                && c() == other.c();
    }

    override fun hashCode(): Int {
        return c().hashCode();
    }

}

/*
 * A lazy value whose initializer may run on several racing threads, though only the first result
 * stored through compare-and-set is kept. Every caller then sees that stored value. Serialization
 * stores the computed value in place of the lazy wrapper.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer

    // Looked up by name through valueUpdater
    @Volatile private var b: Any? = UninitializedValue
    private val lock: Any = UninitializedValue

    /**
     * Serializing forces initialization.
     */
    private fun writeReplace(): Any = SerializedLazy(value)

    override val value: T
        get() {
            val value1 = b
            if (value1 !== UninitializedValue) {
                return value1 as T
            }

            @Suppress("UNCHECKED_CAST")
            val ret: T

            val initializer = initializer

            // A null initializer means another thread has already stored the value.
            if (initializer != null) {
                ret = initializer()

                // A thread that loses the race discards its own result and returns the stored one.
                if (valueUpdater.compareAndSet(this, UninitializedValue, ret)) {
                    this.initializer = null
                    return ret
                }
            }

            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun isInitialized(): Boolean = b !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy::class.java, Any::class.java, "b")
    }
}

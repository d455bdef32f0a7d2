/*
 * Int-backed mode with three named values; toString prints their names and marks any other value
 * as Invalid.
 */
package unnamed

@JvmInline
value class LoadMode private constructor(val value: Int) {
    override fun toString(): String = when (this) {
        BLOCKING -> "Blocking"
        OPTIONAL -> "Optional"
        ASYNC -> "Async"
        else -> "Invalid(value=$value)"
    }

    companion object {
        val BLOCKING = LoadMode(0)
        val OPTIONAL = LoadMode(1)
        val ASYNC = LoadMode(2)
    }
}

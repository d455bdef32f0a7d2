/*
 * Declares a contract for matching values, binding keyed producer blocks, listing values and
 * looking them up.
 */
package unnamed

interface FieldBinder {
    fun matches(value: Any?): Boolean
    fun bind(key: String, block: () -> Any?): Handle
    fun values(): Map<String, List<Any?>>

    fun lookup(key: String): Any?

    interface Handle {
        fun dispose()
    }
}

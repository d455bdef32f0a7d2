/*
 * Keeps a private read-only map from names to entries, where each entry holds a value and an
 * optional cache key. Builder starts from a copy of an existing Parameters' map, and build wraps
 * another copy. cacheKeys returns only the names whose entries carry a cache key.
 */
package unnamed

data class Parameters private constructor(private val map: Map<String, Entry>) : Iterable<Pair<String, Parameters.Entry>> {
    constructor() : this(emptyMap())

    class Builder(parameters: Parameters) {
        private val map: MutableMap<String, Entry>

        init {
            this.map = parameters.map.toMutableMap()
        }

        fun build(): Parameters {
            return Parameters(map.toMap())
        }
    }

    /**
     * Entries with a null cacheKey are left out, so {a: key "x", b: no key} gives {a: "x"}.
     */
    fun cacheKeys(): Map<String, String> {
        val cacheKeys: Map<String, String>
        if (isEmpty()) {
            cacheKeys = emptyMap()
        } else {
            val nonNullCacheKeys = mutableMapOf<String, String>()
            for ((key, entry) in map) {
                entry.cacheKey?.let { nonNullCacheKeys[key] = it }
            }
            cacheKeys = nonNullCacheKeys
        }
        return cacheKeys
    }

    fun toBuilder(): Builder {
        return Builder(this)
    }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    data class Entry(
        var value: Any? = null,
        var cacheKey: String? = null
    )

    override fun iterator(): Iterator<Pair<String, Entry>> {
        return map.map { Pair(it.key, it.value) }.iterator()
    }

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }
}

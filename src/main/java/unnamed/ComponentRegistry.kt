/*
 * Immutable registry that is copied into a Builder by newBuilder, extended there with decoders,
 * fetchers or mappers, and frozen again by build.
 */
package unnamed

/**
 * Holds interceptors, mappers, fetchers, and decoders.
 */
class ComponentRegistry private constructor(
    val interceptors: List<Interceptor>,
    val mappers: List<Pair<Mapper<*, *>, Class<*>>>,
    val fetchers: List<Pair<Fetcher<*>, Class<*>>>,
    val decoders: List<Decoder>,
) {

    /**
     * Starts with all four lists empty.
     */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())

    fun newBuilder() = Builder(this)

    class Builder internal constructor(registry: ComponentRegistry) {

        // Each list is copied, so edits made through the builder never change the registry it came
        // from.
        private val interceptors: MutableList<Interceptor> = registry.interceptors.toMutableList()
        private val mappers: MutableList<Pair<Mapper<*, *>, Class<*>>> = registry.mappers.toMutableList()
        private val fetchers: MutableList<Pair<Fetcher<*>, Class<*>>> = registry.fetchers.toMutableList()
        private val decoders: MutableList<Decoder> = registry.decoders.toMutableList()

        internal fun addDecoder(decoder: Decoder) = apply {
            this.decoders += decoder
        }

        // Stores the fetcher paired with its Class, keeping insertion order; adding the same
        // fetcher twice keeps both entries.
        internal fun <T : Any> addFetcher(fetcher: Fetcher<T>, type: Class<T>) = apply {
            this.fetchers += (fetcher to type)
        }

        internal fun <T : Any> addMapper(mapper: Mapper<T, *>, type: Class<T>) = apply {
            this.mappers += (mapper to type)
        }

        // Copies every list again, so builder calls made after build do not affect the registry
        // already built.
        fun build() = ComponentRegistry(
            interceptors = interceptors.toList(),
            mappers = mappers.toList(),
            fetchers = fetchers.toList(),
            decoders = decoders.toList(),
        )
    }
}

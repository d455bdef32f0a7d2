package unnamed

/**
 * looks up items in the cache.
 */
internal fun interface MemoryCacheLookup {

    /**
     * @return the value currently in the cache for [key] and [cacheHeaders].
     */
    fun loadCached(key: String, cacheHeaders: Headers): CacheRecord?
}

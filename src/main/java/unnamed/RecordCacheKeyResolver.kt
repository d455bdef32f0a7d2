/*
 * A cache lookup that also derives string keys from records and cache headers.
 */
package unnamed

interface RecordCacheKeyResolver: MemoryCacheLookup {
  fun resolveKeys(recordCollection: Collection<CacheRecord>, cacheHeaders: Headers): Set<String>
}

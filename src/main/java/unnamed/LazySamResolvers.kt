/*
 * Holds a nullable-value cache from class descriptors to SAM types, created by the storage
 * manager.
 */
package unnamed

class LazySamResolvers(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val cache: CacheWithNullableValues<ClassDescriptor, SamType>? =
        storageManager.createCacheWithNullableValues()

}

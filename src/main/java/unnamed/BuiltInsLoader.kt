/*
 * Defines how a package fragment provider is built from storage, request parameters, content
 * sources, a descriptor filter and a contributed members provider. It also exposes one
 * process-wide implementation, found through java.util.ServiceLoader on first access.
 */
package unnamed

import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(
        storageManager: StorageManager,
        requestParams: RequestParams,
        sources: Iterable<ContentSource>,
        descriptorFilter: DescriptorFilter,
        membersProvider: ContributedMembersProvider,
        isFallback: Boolean
    ): PackageFragmentProvider

    companion object {
        // Resolved lazily through the service loader declared in META-INF/services
        val instance: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            // Only the first implementation found is used. PUBLICATION mode may run this lookup on
            // several threads at once, but every caller gets the first value stored.
            implementations.firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }
}

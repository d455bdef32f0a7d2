/*
 * Builds the main coroutine dispatcher once, when the object is initialized. It loads every
 * MainDispatcherFactory, asks the one with the highest loadPriority to create the dispatcher, and
 * falls back to createMissingDispatcher when no factory exists or loading throws.
 */
package unnamed

import java.util.ServiceLoader

internal object MainDispatcherLoader {
    @JvmField
    val FAST_SERVICE_LOADER_ENABLED: Boolean = false

    init {
        // The property is still read, but its value is not used
        "kotlinx.coroutines.fast.service.loader".systemProp(true)
    }

    /**
     * FAST_SERVICE_LOADER_ENABLED is declared above this field, so object initialization sets it
     * before loadMainDispatcher reads it.
     */
    @JvmField
    val MAIN_DISPATCHER: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (FAST_SERVICE_LOADER_ENABLED) {
                FastServiceLoader.loadMainDispatcherFactory()
            } else {
                // The ServiceLoader uses the factory interface's own class loader and drains the
                // iterator into a list, so every factory is instantiated before one is chosen.
                ServiceLoader.load(
                    MainDispatcherFactory::class.java,
                    MainDispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }

            // The full factory list is passed to the chosen factory. An empty list gives null from
            // maxByOrNull, which leads to the missing-dispatcher fallback.
            @Suppress("UNCHECKED_CAST")
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            createMissingDispatcher(e)
        }
    }
}

/*
 * Finds the Java module name of a given object's class by reflection, resolving the needed methods
 * once and caching them. getModuleName loads the handles on its first call. It then chains
 * Class.getModule, Module.getDescriptor and ModuleDescriptor.name, and returns null wherever a
 * step yields nothing.
 */
package unnamed

import java.lang.reflect.Method

internal object ModuleNameResolver {

    /**
     * Method handles for reflective access to `java.lang.Module` and
     * `java.lang.module.ModuleDescriptor`.
     *
     * `null` members mean the platform does not support modules.
     */
    private class ModuleHandles(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val nameMethod: Method?,
    )

    private var cachedHandles: ModuleHandles? = null
    private val EMPTY_HANDLES = ModuleHandles(null, null, null)

    /**
     * Any reflection failure caches EMPTY_HANDLES, so later calls return null without trying the
     * lookups again.
     */
    private fun loadHandles(continuation: Logger0): ModuleHandles {
        return try {
            val getModuleMethod = Class::class.java
                .getDeclaredMethod("getModule")

            val getDescriptorMethod = continuation.javaClass.classLoader.loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")

            val nameMethod = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")

            ModuleHandles(getModuleMethod, getDescriptorMethod, nameMethod)
                .also { cachedHandles = it }
        } catch (e: Exception) {
            EMPTY_HANDLES
                .also { cachedHandles = it }
        }
    }

    fun getModuleName(continuation: Logger0): String? {
        val handle = cachedHandles ?: loadHandles(continuation = continuation)
        // This compares by identity against the shared empty instance.
        if (handle == EMPTY_HANDLES) return null

        val module = handle.getModuleMethod?.invoke(continuation.javaClass) ?: return null
        // An unnamed module has no descriptor, which yields null here.
        val descriptor = handle.getDescriptorMethod?.invoke(module) ?: return null
        return handle.nameMethod?.invoke(descriptor) as? String
    }
}

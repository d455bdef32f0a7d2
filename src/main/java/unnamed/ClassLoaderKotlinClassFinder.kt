package unnamed

import java.io.InputStream

/**
 * An implementation of [KotlinClassFinder] which finds a Kotlin class simply by probing for a class with a given class
 * ID using a [ClassLoader] bound to this instance via the constructor.
 */
internal class ClassLoaderKotlinClassFinder(private val classLoader: ClassLoader) : KotlinClassFinder {
    internal val cache: ResourceCache = ResourceCache()

    override fun findKotlinClassByJavaClass(javaClass: JavaClass): KotlinClassFinder.Result? {
        // A class without a qualified name cannot be looked up, so the result is null.
        val fqName = javaClass.fqName?.asString() ?: return null
        return resolveClass(fqName)
    }

    override fun getBuiltInsResource(packageFqName: FqName): InputStream? {
        // Only packages under the built-ins package have built-ins resources; others return null
        // without touching the cache.
        if (!packageFqName.startsWith(BuiltInNames.BUILT_INS_PACKAGE_NAME)) {
            return null
        }

        val path = BuiltInsResourcePaths.getBuiltInsFilePath(packageFqName)

        return cache.loadResource(path)
    }

    override fun findKotlinClassByClassId(classId: ClassId): KotlinClassFinder.Result? {
        // Looks the class up by the runtime name derived from the class ID.
        return resolveClass(runtimeFqNameOf(classId))
    }

    /**
     * Returns null when the loader finds no class or the factory returns null for it.
     */
    private fun resolveClass(name: String): KotlinClassFinder.Result? {
        val klass = classLoader.findClassOrNull(name) ?: return null
        val kotlinClass = ReflectKotlinClass.Factory.create(klass) ?: return null
        return KotlinClassFinder.Result.KotlinClass(kotlinClass)
    }
}

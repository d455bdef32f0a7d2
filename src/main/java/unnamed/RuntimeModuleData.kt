/*
 * Holds the components and class-data finder of a runtime module built for one class loader.
 * create makes a class finder over the given loader and passes it to e62.b.a, together with a
 * finder over the loader of Unit's class and a label naming the loader. It then takes the
 * components and module descriptor from the result.
 */
package unnamed

/**
 * To create an instance, use [RuntimeModuleData.create].
 */
class RuntimeModuleData private constructor(
    val components: d62,
    val classDataFinder: ax6
) {
    /**
     * This is read from components on each access and is not stored.
     */
    val moduleDescriptor: v86
        get() = components.p()

    companion object {
        fun create(classLoader: ClassLoader): RuntimeModuleData {
            val reflectKotlinClassFinder = u58(classLoader)
            val deserializedDescriptorResolver = e62.b.a(
                reflectKotlinClassFinder,
                u58(Unit::class.java.classLoader),
                z48(classLoader),
                "runtime module for $classLoader",
                vl8.b,
                yl8.a
            )
            val components = deserializedDescriptorResolver.a().a()
            val moduleDescriptor = deserializedDescriptorResolver.b()
            // The finder pairs the resolver's module descriptor with the same class finder made
            // for the given loader.
            val mockClassDataFinder = ax6(moduleDescriptor, reflectKotlinClassFinder)
            return RuntimeModuleData(components, mockClassDataFinder)
        }
    }
}

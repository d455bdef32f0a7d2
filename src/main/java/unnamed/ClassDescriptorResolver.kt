/*
 * Looks up the Kotlin class for a class id and hands it to the deserialized descriptor resolver.
 * It returns null when the finder has no class for that id.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver

class ClassDescriptorResolver(
    private val kotlinClassFinder: KotlinClassFinder2,
    private val deserializedDescriptorResolver: DeserializedDescriptorResolver
) : ClassResolver2 {
    override fun resolve(classId: ClassId): ClassData? {
        val kotlinClass = KotlinClassFinders.findKotlinClass(kotlinClassFinder, classId) ?: return null
        assert(kotlinClass.g() == classId)
        return deserializedDescriptorResolver.i(kotlinClass)
    }
}

/*
 * Wraps a primitive Java Class for reflection and maps it to a Kotlin PrimitiveType by its JVM
 * name; void is answered with null before that lookup is made.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class ReflectJavaPrimitiveClass(
    private val reflectType: Class<*>
) : o58(), ap4 {
    private val annotations: Collection<kn4> = yz0.n()
    private var isRepeatable: Boolean = false

    override fun G(): Boolean = isRepeatable

    override fun S(): Class<*> = reflectType

    override fun getAnnotations(): Collection<kn4> = annotations

    override fun getType(): PrimitiveType? =
        if (S() == Void.TYPE) null
        else JvmPrimitiveType.get(S().name).primitiveType
}

/*
 * Adapts a reflected Field to JavaField: the type is built from its generic type, enum-entry
 * status comes from isEnumConstant, and synthetic is always false.
 */
package unnamed

import java.lang.reflect.Field

internal class JavaFieldWrapper(private val member: Field) : JavaMember(), JavaField {
    override fun getMember(): Field = member

    override val type: JavaType
        get() = JavaType.create(member.genericType)

    override val isEnumEntry: Boolean
        get() = member.isEnumConstant

    override val isSyntheticField: Boolean
        get() = false
}

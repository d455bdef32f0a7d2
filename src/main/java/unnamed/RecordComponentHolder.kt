/*
 * Exposes a record component as a member, finding its accessor and type through
 * RecordComponentAccessors. It throws NoSuchMethodError when either lookup returns null, and it
 * never reports itself as constant.
 */
package unnamed

import java.lang.reflect.Member

class RecordComponentHolder(val recordComponent: Any) : JavaMember(), TypedDeclaration2 {
    override fun getMember(): Member = RecordComponentAccessors.findAccessor(recordComponent) ?: throw NoSuchMethodError("Can't find `getAccessor` method")
    override fun isConst(): Boolean = false
    override fun getType(): ApolloMarker = ClassType(RecordComponentAccessors.findType(recordComponent) ?: throw NoSuchMethodError("Can't find `getType` method"))
}

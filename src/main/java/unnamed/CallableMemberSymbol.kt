/*
 * Combines the reflection library's callable member descriptor with MemberSymbol in one type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

interface CallableMemberSymbol : CallableMemberDescriptor, MemberSymbol

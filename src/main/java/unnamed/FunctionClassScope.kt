/*
 * Member scope for function-type classes that supplies their invoke descriptors.
 * getFunctionDescriptors reads the kind from the containing declaration, which must be a
 * FunctionClassDescriptor or the cast throws. It builds exactly one descriptor for Function and
 * SuspendFunction, and returns an empty list for every other kind.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind

class FunctionClassScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : MemberScopeBase(storageManager, containingClass) {

    override fun getFunctionDescriptors(): List<kotlin.reflect.jvm.internal.impl.descriptors.e> {
        val kind = (containingDeclaration as FunctionClassDescriptor).functionKind
        return when (kind) {
            FunctionClassKind.Function -> listOf(
                FunctionInvokeDescriptor.create(
                    containingDeclaration as FunctionClassDescriptor,
                    false
                )
            )
            // Same construction as the Function branch except the flag is true, giving the suspend
            // variant.
            FunctionClassKind.SuspendFunction -> listOf(
                FunctionInvokeDescriptor.create(
                    containingDeclaration as FunctionClassDescriptor,
                    true
                )
            )
            else -> emptyList()
        }
    }
}

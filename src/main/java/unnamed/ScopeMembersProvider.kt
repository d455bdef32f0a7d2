/*
 * Supplies the function, property and constructor names of a class scope for a lookup location,
 * and gathers the matching descriptors on request. The get methods return name lists, while the
 * collect methods return nothing and append their results to a caller-owned collection instead.
 */
package unnamed

interface ScopeMembersProvider {
    fun getFunctions(scopeClassDescriptor: ClassDescriptor, location: LookupLocation): List<Name>
    fun collectFunctions(scopeClassDescriptor: ClassDescriptor, location: LookupLocation, functionName: Name, collector: MutableCollection<kotlin.reflect.jvm.internal.impl.descriptors.g>)
    fun getProperties(scopeClassDescriptor: ClassDescriptor, location: LookupLocation): List<Name>
    fun collectProperties(scopeClassDescriptor: ClassDescriptor, location: LookupLocation, propertyName: Name, collector: MutableCollection<kotlin.reflect.jvm.internal.impl.descriptors.g>)
    fun getConstructors(scopeClassDescriptor: ClassDescriptor, location: LookupLocation): List<Name>
    fun collectConstructors(scopeClassDescriptor: ClassDescriptor, location: LookupLocation, collector: MutableList<kotlin.reflect.jvm.internal.impl.descriptors.b_2>)
    fun collectImplicitFunctions(unit: ClassDescriptor, location: LookupLocation, name: Name, collector: MutableList<LookupLocation>)

    companion object {
        // Shared ChainedMemberScope built over an empty list of scopes.
        val Empty: ChainedMemberScope = ChainedMemberScope(listOf())
    }
}

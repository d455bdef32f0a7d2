/*
 * Combines several member providers into one by forwarding each call to every inner provider in
 * list order. The collect methods hand the same result collection to each provider, so results
 * pile up in it. The get methods join each provider's list into a new list and keep duplicates, so
 * a name offered by two providers appears twice. With an empty inner list, nothing is added and
 * the get methods return empty lists.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.g

class ChainedMemberScope(
    private val inner: List<ScopeMembersProvider>
) : ScopeMembersProvider {

    override fun ResolverContext.collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: MemberName,
        result: MutableCollection<g>
    ) {
        for (scope in inner) {
            // Inside with(scope), plain this would be the scope; the label passes on the original
            // ResolverContext receiver so the inner member extension runs with the same context.
            with(scope) { this@collectFunctions.collectFunctions(thisDescriptor, name, result) }
        }
    }

    override fun ResolverContext.getFunctions(thisDescriptor: ClassDescriptor): List<MemberName> {
        val result = mutableListOf<MemberName>()
        inner.forEach { result.addAll(with(it) { this@getFunctions.getFunctions(thisDescriptor) }) }
        return result
    }

    override fun ResolverContext.collectConstructors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<b_2>
    ) {
        for (scope in inner) {
            with(scope) { this@collectConstructors.collectConstructors(thisDescriptor, result) }
        }
    }

    override fun ResolverContext.getConstructors(thisDescriptor: ClassDescriptor): List<MemberName> {
        val result = mutableListOf<MemberName>()
        // Result order follows inner: all names from the first provider come before those of the
        // second.
        inner.forEach { result.addAll(with(it) { this@getConstructors.getConstructors(thisDescriptor) }) }
        return result
    }

    override fun ResolverContext.collectProperties(
        thisDescriptor: ClassDescriptor,
        name: MemberName,
        result: MutableCollection<g>
    ) {
        for (scope in inner) {
            with(scope) { this@collectProperties.collectProperties(thisDescriptor, name, result) }
        }
    }

    override fun ResolverContext.collectImplicitFunctions(
        thisDescriptor: ClassDescriptor,
        name: MemberName,
        result: MutableList<ClassDescriptor>
    ) {
        for (scope in inner) {
            with(scope) { this@collectImplicitFunctions.collectImplicitFunctions(thisDescriptor, name, result) }
        }
    }

    override fun ResolverContext.getProperties(thisDescriptor: ClassDescriptor): List<MemberName> {
        val result = mutableListOf<MemberName>()
        inner.forEach { result.addAll(with(it) { this@getProperties.getProperties(thisDescriptor) }) }
        return result
    }
}

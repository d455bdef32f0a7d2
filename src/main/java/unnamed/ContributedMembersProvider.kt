/*
 * Contract for supplying extra members of a class descriptor: its functions, properties, functions
 * matching a name, and nested classifiers. EmptyMembersProvider is a stateless default that
 * contributes none of them.
 */
package unnamed

interface ContributedMembersProvider {
    fun getFunctions(classDescriptor: ClassDescriptor): Collection<AbstractSimpleType>
    fun getProperties(classDescriptor: ClassDescriptor): Collection<Name>
    fun getFunctionsByName(
        name: Name,
        classDescriptor: ClassDescriptor
    ): Collection<kotlin.reflect.jvm.internal.impl.descriptors.g>

    fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<kotlin.reflect.jvm.internal.impl.descriptors.b_2>

    /**
     * Every method returns an empty list whatever descriptor or name it gets, so this object can
     * stand in wherever nothing is contributed.
     */
    object EmptyMembersProvider : ContributedMembersProvider {
        override fun getFunctions(classDescriptor: ClassDescriptor): Collection<AbstractSimpleType> {
            return emptyList()
        }

        override fun getProperties(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }

        override fun getFunctionsByName(
            name: Name,
            classDescriptor: ClassDescriptor
        ): Collection<kotlin.reflect.jvm.internal.impl.descriptors.g> {
            return emptyList()
        }

        override fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<kotlin.reflect.jvm.internal.impl.descriptors.b_2> {
            return emptyList()
        }
    }
}

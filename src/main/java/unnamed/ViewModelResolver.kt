/*
 * Functional interface that maps a KotlinClass to a ClassDescriptor, so a lambda can implement it.
 */
package unnamed

internal fun interface ViewModelResolver {
    fun resolve(kClass: KotlinClass): ClassDescriptor
}

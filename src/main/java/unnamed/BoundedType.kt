/*
 * A type element that also exposes its collection of upper bounds.
 */
package unnamed

interface BoundedType : TypeElement {
	val upperBounds: Collection<ContainerDescriptor>
}

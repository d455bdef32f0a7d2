/*
 * Combines the type owner and descriptor contracts and adds a parameterless refine operation.
 */
package unnamed

interface TypeRefiner : TypeOwner, TypeDescriptor {
    fun refine(): RefinedType
}

/*
 * Gives type owners equality and hashing keyed by their classifier descriptor. Two owners are
 * equal when both descriptors are stable, their hash codes match, they have the same number of
 * parameters, and the subclass's matchesDescriptor accepts the other descriptor. The hash code is
 * computed once and cached. A stable descriptor hashes by its fully qualified name, while an error
 * or local descriptor falls back to the identity hash. matchesPath is a helper that compares two
 * descriptors by name up their chains of containing declarations.
 */
package unnamed

public abstract class AbstractDescriptorKey : TypeOwner {
    public abstract override val descriptor: ClassifierDescriptor?

    // Lazily computed hash code; 0 means it has not been computed yet
    private var cachedHashCode: Int = 0

    public override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TypeOwner) {
            return false
        }
        // Cheap check first: stable keys hash by fqName, so a hash mismatch rules out equality
        // before any descriptors are walked.
        if (o.hashCode() != hashCode()) {
            return false
        }
        if (o.parameters.size != parameters.size) {
            return false
        }
        val thisDescriptor: ClassifierDescriptor? = descriptor
        val otherDescriptor: ClassifierDescriptor = o.descriptor ?: return false
        // An error or local descriptor never compares equal here, so only the identity check above
        // can match such a key.
        if (!isStableDescriptor(thisDescriptor) || !isStableDescriptor(otherDescriptor)) {
            return false
        }
        return matchesDescriptor(otherDescriptor)
    }

    public override fun hashCode(): Int {
        // A computed hash of exactly 0 is never remembered, so it is recomputed on every call.
        if (cachedHashCode != 0) {
            return cachedHashCode
        }
        val thisDescriptor: ClassifierDescriptor? = descriptor
        val hashCode: Int = if (isStableDescriptor(thisDescriptor)) DescriptorUtils.getFqName(thisDescriptor).hashCode()
            else System.identityHashCode(this)
        cachedHashCode = hashCode
        return hashCode
    }

    public abstract fun matchesDescriptor(other: ClassifierDescriptor?): Boolean

    // Compares two descriptors by name along their chains of containing declarations
    public fun matchesPath(first: ClassifierDescriptor, second: ClassifierDescriptor): Boolean {
        if (first.name != second.name) {
            return false
        }
        var owner1: DeclarationDescriptor? = first.containingDeclaration
        var owner2: DeclarationDescriptor? = second.containingDeclaration

        while (owner1 != null && owner2 != null) {
            // The walk ends at the first RequestParams or PackageFragment owner. Both chains must
            // reach the same kind at the same depth, and packages must also share their fqName.
            if (owner1 is RequestParams) {
                return owner2 is RequestParams
            } else if (owner2 is RequestParams) {
                return false
            } else if (owner1 is PackageFragment) {
                return owner2 is PackageFragment && owner1.fqName == owner2.fqName
            } else if (owner2 is PackageFragment) {
                return false
            }
            if (owner1.name != owner2.name) {
                return false
            }

            owner1 = owner1.containingDeclaration
            owner2 = owner2.containingDeclaration
        }

        // Also reached when one chain runs out before the other, so chains of different length can
        // still match.
        return true
    }

    // Error and local descriptors have no stable identity
    public fun isStableDescriptor(d: ClassifierDescriptor?): Boolean {
        return !ErrorUtils.isError(d) && !DescriptorUtils.isLocal(
            d,
        )
    }
}

/*
 * Wraps a class descriptor as a type provider whose type is the descriptor's default type, with
 * equality and hashing based only on that descriptor.
 */
package unnamed

open class ClassDescriptorType(
    private val classDescriptor: ClassDescriptor,
    original: ClassDescriptorType?
) : TypeProvider, ClassDescriptorProvider {
    override val type: SimpleType
        get() = classDescriptor.defaultType

    val original: ClassDescriptorType

    private val classDescriptorRef: ClassDescriptor

    init {
        // A null original makes this instance its own original, so the field is never null.
        this.original = if (original == null) this else original
        this.classDescriptorRef = classDescriptor
    }

    override fun equals(other: Any?): Boolean {
        val that = other as? ClassDescriptorType
        // A value that is not a ClassDescriptorType yields null here and compares unequal;
        // original is ignored.
        return classDescriptor == that?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    final override fun getClassDescriptor(): ClassDescriptor {
        return classDescriptor
    }

    override fun toString(): String {
        return "Class{$type}"
    }
}

/*
 * Describes a class member by name and descriptor, and toString is fixed to the signature that
 * each subtype builds.
 */
package unnamed

sealed class MemberDescriptor {
    abstract val name: String
    abstract val desc: String

    abstract val signature: String

    final override fun toString(): String = signature

    data class MethodDescriptor(override val name: String, override val desc: String) : MemberDescriptor() {
        override val signature: String
            get() = "$name$desc"
    }

    data class FieldDescriptor(override val name: String, override val desc: String) : MemberDescriptor() {
        /**
         * Name "count" and desc "I" give "count:I", while methods omit the colon.
         */
        override val signature: String
            get() = "$name:$desc"
    }
}

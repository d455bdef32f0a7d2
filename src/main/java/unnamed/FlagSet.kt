package unnamed

/**
 * A set of flags represented as int bits.
 */
abstract class FlagSet {
    /**
     * Combined raw flags of this flag set as a single int value.
     */
    abstract fun getFlags(): Int

    /**
     * Gives only the class name, for example "DefaultFlags".
     */
    override fun toString(): String = this::class.java.simpleName

    object DefaultFlags : FlagSet() {
        // All flags except the primary and secondary ones, computed once
        @JvmField
        val flags: Int

        init {
            val all = FlagValues.all
            val primary = FlagValues.primary
            // For example, all 0b1111, primary 0b0001 and secondary 0b0010 give 0b1100.
            val mask = (FlagValues.secondary or primary).inv()
            flags = mask and all
        }

        override fun getFlags(): Int = flags
    }

    object NoFlags : FlagSet() {
        override fun getFlags(): Int = 0
    }
}

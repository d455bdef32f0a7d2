package unnamed

/**
 * The multiplier scales the shift: positive raises text, negative lowers it, zero leaves it.
 */
public inline class BaselineShift internal constructor(
    public val multiplier: Float
) {
    public companion object {
        /**
         * A multiplier for entities that use a superscript baseline shift.
         */
        public val Superscript: BaselineShift = BaselineShift(0.5f)

        /**
         * A multiplier for entities that use a subscript baseline shift.
         */
        public val Subscript: BaselineShift = BaselineShift(-0.5f)

        /**
         * A multiplier used to signify no baseline shift.
         */
        public val None: BaselineShift = BaselineShift(0.0f)
    }
}

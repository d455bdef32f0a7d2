/*
 * Inline value class over an Int with three named constants, 0 to 2. toString names each constant
 * and returns Unknown for any other value.
 */
package unnamed

@JvmInline
public value class StrokeJoin internal constructor(internal val value: Int) {
    override fun toString(): String =
        when (this) {
            Miter    -> "Miter"
            Round    -> "Round"
            Bevel    -> "Bevel"
            else    -> "Unknown"
        }
    /**
     * The constructor is internal, so code outside the module can use only these three values.
     */
    public companion object {
        public val Miter: StrokeJoin = StrokeJoin(0)
        public val Round: StrokeJoin = StrokeJoin(1)
        public val Bevel: StrokeJoin = StrokeJoin(2)
    }
}

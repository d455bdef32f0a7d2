package unnamed

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {

    companion object {
        /** Constant for 0 [Dp] */
        val Zero: Dp = Dp(0f)

        /** Constant for using [Dp] with infinite value */
        val Infinity: Dp = Dp(Float.POSITIVE_INFINITY)

        /** Constant for using [Dp] with [NaN] value */
        val Unspecified: Dp = Dp(Float.NaN)
    }

    /**
     * Float ordering puts Unspecified (NaN) above Infinity, and -0f below 0f.
     */
    override operator fun compareTo(other: Dp) = this.value.compareTo(other.value)

    override fun toString() = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}

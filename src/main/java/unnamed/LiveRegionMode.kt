/*
 * Inline Int wrapper with a private constructor, so the only instances created here are Polite (0)
 * and Assertive (1).
 */
package unnamed

@JvmInline
value class LiveRegionMode private constructor(private val value: Int) {
    companion object {

        val Polite = LiveRegionMode(0)

        val Assertive = LiveRegionMode(1)
    }

    override fun toString(): String {
        return when (this) {
            Polite -> "Polite"
            Assertive -> "Assertive"
            else -> "Unknown"
        }
    }
}

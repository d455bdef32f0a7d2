/*
 * Wraps an Int as one of two hyphenation modes, None or Auto, each printed by toString with its
 * name.
 */
package unnamed

@JvmInline
value class Hyphens private constructor(val value: Int) {
    companion object {
        val None = Hyphens(1)
        val Auto = Hyphens(2)
    }

    override fun toString(): String {
        return when (this) {
            None -> "Hyphens.None"
            Auto -> "Hyphens.Auto"
            else -> "Invalid"
        }
    }
}

package unnamed

/**
 * Set of modes for controlling the emoji support matching mode.
 */
@JvmInline
internal value class EmojiSupportMatch private constructor(private val value: Int) {
    /**
     * The constructor is private, so these are the only instances this class creates.
     */
    companion object {
        val DEFAULT = EmojiSupportMatch(0)
        val NONE = EmojiSupportMatch(1)
    }

    /**
     * Any other value prints as Invalid.
     */
    override fun toString() = when (value) {
        DEFAULT.value -> "EmojiSupportMatch.Default"
        NONE.value -> "EmojiSupportMatch.None"
        else -> "Invalid(value=$value)"
    }
}

package unnamed

/**
 * Order matters: first must be the high surrogate and second the low one, so a swapped pair
 * returns false.
 */
fun isValidSurrogatePair(
    first: Char,
    second: Char,
): Boolean = isSurrogatePair(first, second)

/**
 * Returns `true` if the given [high] and [low] characters are a valid surrogate pair, as
 * described by [Character.isLowSurrogate] and [Character.isHighSurrogate], i.e. when [high]
 * is a high surrogate and [low] is a low surrogate.
 */
internal fun isSurrogatePair(
    high: Char,
    low: Char,
): Boolean = Character.isHighSurrogate(high) && Character.isLowSurrogate(low)

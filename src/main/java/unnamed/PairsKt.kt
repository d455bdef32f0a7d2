package unnamed

/**
 * Creates a tuple of type [KeyValuePair] from this and [that].
 */
public infix fun <A, B> A.to(that: B): KeyValuePair<A, B> = KeyValuePair(this, that)

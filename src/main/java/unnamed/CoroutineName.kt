package unnamed

/**
 * Coroutine context element holding a [name][CoroutineName.name].
 */
class CoroutineName protected constructor() : KeyedContextElement(null) {
    /**
     * equals, hashCode and toString read name, so they throw until it is assigned.
     */
    lateinit var name: String

    /**
     * Key for [CoroutineName] instance in the coroutine context.
     */
    companion object Key : CoroutineContext2.Key<CoroutineName>

    /**
     * Two instances are equal when their names match, whatever else they hold.
     */
    public override fun equals(other: Any?): Boolean =
        other === this || (other is CoroutineName && name == other.name)

    public override fun hashCode(): Int = name.hashCode()

    /**
     * Returns a string representation of the object.
     */
    public override fun toString(): String = "CoroutineName($name)"
}

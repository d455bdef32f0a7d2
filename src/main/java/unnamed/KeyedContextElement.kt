package unnamed

/**
 * Base context element that carries the key it was created with.
 */
public abstract class KeyedContextElement(override val key: CoroutineContext2.Key<*>) : CoroutineContext2.Element

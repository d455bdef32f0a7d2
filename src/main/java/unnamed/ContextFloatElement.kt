/*
 * Coroutine context element holding a float density, looked up by its companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ContextFloatElement : CoroutineContext.Element {
    val density: Float
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<ContextFloatElement>
}

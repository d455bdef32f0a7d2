/*
 * Wraps a lazily computed value as Compose State; the producer runs on first read of value and
 * that result is reused afterwards.
 */
package unnamed

import androidx.compose.runtime.State

class LazyState<T>(valueProducer: () -> T): State<T> {
	private val lazy = lazy(valueProducer)
	
	override val value: T
		get() = lazy.value
}

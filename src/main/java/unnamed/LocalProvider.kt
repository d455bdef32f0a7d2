/*
 * Holds a lazily created default value and lets subclasses supply value holders.
 */
package unnamed

import androidx.compose.runtime.Composer

abstract class LocalProvider<T>(defaultFactory: () -> T) {
    val defaultHolder = LazyValueHolder(defaultFactory)

    abstract fun provideValue(value: T, composer: Composer, changed: Int): ValueHolder<T>
}

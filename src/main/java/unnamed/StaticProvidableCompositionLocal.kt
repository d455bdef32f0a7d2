/*
 * Passes the default factory to oo7 and returns rq9(value) when a value is provided.
 */
package unnamed

import androidx.compose.runtime.Composable

class StaticProvidableCompositionLocal<T>(
  defaultFactory: () -> T
) : oo7<T>(defaultFactory) {
  @Composable
  override fun provided(value: T): dp9<T> =
    rq9(value)
}

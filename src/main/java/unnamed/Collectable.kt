/*
 * Extends ResultFlow with a factory for a scope that is both collector and Unit callback.
 */
package unnamed

interface Collectable<V> : ResultFlow<V> {
  fun collectorScope(): CollectorScope<V>

  interface CollectorScope<V> : ResultFlow.Collector<V>, Callback<Unit>
}

/*
 * Combines a readable, collectable property with a binding invoked with target and value.
 */
package unnamed

interface BindableProperty<T, V> : ReadableProperty<T, V>, Collectable<V> {
  val binding: Binding<T, V>

  interface Binding<T, V> : Collectable.CollectorScope<V>, Function2<T, V, Unit>
}

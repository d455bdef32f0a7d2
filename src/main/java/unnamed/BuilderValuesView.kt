/*
 * A live view of a MapBuilder's values: size, lookups, clearing and iteration all go straight to
 * the builder, while adding a value is refused.
 */
package unnamed

class BuilderValuesView<K, V>(val builder: MapBuilder<K, V>) : AbstractMutableCollection<V>() {
    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }
    override fun clear() {
        builder.clear()
    }
    override fun contains(element: V): Boolean {
        return builder.containsValue(element)
    }
    override fun iterator(): MutableIterator<V> {
        return BuilderValuesIterator(builder)
    }
    override val size: Int get() = builder.size
}

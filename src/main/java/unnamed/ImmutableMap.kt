/*
 * Map that converts to a builder, whose build() yields an ImmutableMap again.
 */
package unnamed

interface ImmutableMap<K, V> : Map<K, V>, ExtendedMap {
    fun toBuilder(): ImmutableMapBuilder<K, V>

    interface ImmutableMapBuilder<K, V> : Map<K, V>, ExtendedNode {
        fun build(): ImmutableMap<K, V>
    }
}

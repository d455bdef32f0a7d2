/*
 * Wraps a MapNode in a MapPathIterator that is given eight fresh LinkedBucket instances.
 */
package unnamed

internal class StripedMapNode<K, V>(
    node: MapNode<K, V>
) : MapPathIterator<K, V, V>(node, Array(8) { LinkedBucket<K>() })

/*
 * Iterates a MapBuilder using an initial array of eight empty LinkedBuckets.
 */
package unnamed

class SegmentedHashMap<K, V>(
    builder: MapBuilder<K, V>,
) : MutableMapBuilderIterator<K, V, V>(
    builder,
    Array(8) { LinkedBucket() }
) {

}

/*
 * Mutable holder pairing a timestamp, starting at PackedValue.Zero, with a list of progress items.
 */
package unnamed

class ProgressTracker {

    var timestamp = PackedValue.Zero

    val items = mutableListOf<ProgressItem>()

}

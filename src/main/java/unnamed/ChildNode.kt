/*
 * A marker that exposes the marker it belongs to through parent.
 */
package unnamed

interface ChildNode : Marker {
    val parent: Marker
}

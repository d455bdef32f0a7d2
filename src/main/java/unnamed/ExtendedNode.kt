/*
 * Node subtype with a nested marker interface that extends Node but not ExtendedNode.
 */
package unnamed

interface ExtendedNode : Node {
    interface ExtendedNodeMarker : Node
}

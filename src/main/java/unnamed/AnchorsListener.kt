/*
 * Callback that receives the previous target value plus the old and new anchor maps.
 */
package unnamed

fun interface AnchorsListener<T> {
    fun onAnchorsChanged(
        previousTargetValue: T?,
        previousAnchors: Map<T,Float>,
        newAnchors: Map<T,Float>
    )
}

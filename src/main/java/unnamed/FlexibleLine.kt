package unnamed

internal class FlexibleLine(
    /** Line cross axis size */
    var crossAxisSize: Int,
    /** Line cross axis start offset */
    var crossAxisOffset: Int,
) {
    /**
     * Items of this line, appended in place.
     */
    val items = mutableListOf<MeasuredItem>()
    var timestamp: IntOffset = IntOffset.Zero
}

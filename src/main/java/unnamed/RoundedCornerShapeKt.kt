package unnamed

/**
 * Creates a [RoundedCorners] with the given corner radii, each 0 by default.
 */
fun roundedCornerShape(
    topLeft: Float = Dimensions.dp(0),
    topRight: Float = Dimensions.dp(0),
    bottomRight: Float = Dimensions.dp(0),
    bottomLeft: Float = Dimensions.dp(0)
): RoundedCorners {
    // Corner sizes are passed clockwise starting at top-left, in the same order as the parameters.
    return RoundedCorners(
        CornerSizes.fixedCornerSize(topLeft),
        CornerSizes.fixedCornerSize(topRight),
        CornerSizes.fixedCornerSize(bottomRight),
        CornerSizes.fixedCornerSize(bottomLeft)
    )
}

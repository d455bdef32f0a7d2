/*
 * Builds RoundedCornerShape values from the corner sizes made by CornerSizes. Percent and fixed
 * shapes both go through getShapeOf, which puts one CornerSize on all four corners. getCustomShape
 * instead takes a separate fixed size for each corner.
 */
package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CornerShapes {

    /**
     * Built once, when the object first initializes, with 50 percent on every corner.
     */
    val defaultShape = getPercentShape(50)

    fun getPercentShape(percent: Int): RoundedCornerShape {
        return getShapeOf(CornerSizes.percentCornerSize(percent))
    }

    fun getFixedShape(size: Dp): RoundedCornerShape {
        return getShapeOf(CornerSizes.fixedCornerSize(size))
    }

    fun getShapeOf(corner: CornerSize): RoundedCornerShape {
        return RoundedCornerShape(corner, corner, corner, corner)
    }

    /**
     * Any corner left out defaults to 0.dp, so getCustomShape(topStart = 8.dp) rounds only the
     * top-start corner.
     */
    fun getCustomShape(
        topStart: Dp = 0.dp,
        topEnd: Dp = 0.dp,
        bottomEnd: Dp = 0.dp,
        bottomStart: Dp = 0.dp
    ): RoundedCornerShape {
        return RoundedCornerShape(
            topStart = CornerSizes.fixedCornerSize(topStart),
            topEnd = CornerSizes.fixedCornerSize(topEnd),
            bottomEnd = CornerSizes.fixedCornerSize(bottomEnd),
            bottomStart = CornerSizes.fixedCornerSize(bottomStart)
        )
    }
}

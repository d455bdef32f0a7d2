/*
 * Compose parent-data modifier that sets a child's vertical cross-axis alignment in
 * RowColumnParentData and compares instances by that alignment alone.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Density

class VerticalAlignModifier(
    val vertical: Alignment.Vertical,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo),
    ParentDataModifier {
    /**
     * The incoming RowColumnParentData is reused when there is one, so its other fields are kept,
     * and a new one is made otherwise.
     */
    override fun Density.modifyParentData(parentData: Any?): RowColumnParentData {
        return ((parentData as? RowColumnParentData)
            ?: RowColumnParentData()).also {
            it.crossAxisAlignment = CrossAxisAlignment.vertical(vertical)
        }
    }

    /**
     * inspectorInfo is left out of equality, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = (other as? VerticalAlignModifier) ?: return false

        return vertical == otherModifier.vertical
    }

    override fun hashCode(): Int = vertical.hashCode()

    override fun toString(): String = "VerticalAlignModifier(vertical=$vertical)"

}

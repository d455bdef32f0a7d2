package unnamed

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/** The box of a CosmosTextInputLayout: a Material shape with its corner sizes and an integer stroke. */
class ShapeBackgroundDrawable(shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel()) :
    MaterialShapeDrawable(shapeAppearanceModel) {

    fun getTopLeftCornerSize(): Float = topLeftCornerResolvedSize

    fun getTopRightCornerSize(): Float = topRightCornerResolvedSize

    fun getBottomLeftCornerSize(): Float = bottomLeftCornerResolvedSize

    fun getBottomRightCornerSize(): Float = bottomRightCornerResolvedSize

    fun setStroke(strokeWidth: Int, strokeColor: Int) = setStroke(strokeWidth.toFloat(), strokeColor)
}

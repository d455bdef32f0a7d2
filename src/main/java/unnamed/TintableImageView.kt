package unnamed

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/** An image button of SearchToolbar whose icon takes a tint colour. */
class TintableImageView(context: Context) : AppCompatImageView(context) {
    fun setImageTintColor(color: Int) = ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))

    fun setImageTintColorRes(colorRes: Int) = setImageTintColor(ContextCompat.getColor(context, colorRes))
}

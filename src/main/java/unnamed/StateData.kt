package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/** What a CosmosButton shows in one of its states. */
class StateData(
    val backgroundTint: ColorStateList?,
    var text: String,
    val textColor: ColorStateList?,
    val textAppearance: Int,
    var icon: Drawable?,
    val iconTint: ColorStateList?,
    val rippleColor: ColorStateList?,
    val strokeColor: ColorStateList?,
    val elevation: Int,
)

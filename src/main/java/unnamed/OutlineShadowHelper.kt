/*
 * Forwards an ambient or spot outline shadow colour straight to the given View's own setter.
 */
package unnamed

import android.view.View

object OutlineShadowHelper {

    fun setAmbientShadowColor(view: View, color: Int) = view.setOutlineAmbientShadowColor(color)

    fun setSpotShadowColor(view: View, color: Int) = view.setOutlineSpotShadowColor(color)
}

package unnamed

import android.app.Activity
import android.view.View
import com.fennenex.player.letras.backend.utils.colors.CompoundColor

abstract class NamedItem(
    var name: String,
    var dns: String,
    var image: String?,
    var color: CompoundColor?,
    var text: String?
) {

    abstract fun createView(activity: Activity): View
    /**
     * The callback takes a nullable Boolean, so null is an allowed answer.
     */
    abstract fun checkEnabled(callback: Function1<Boolean?, Unit>)
}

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
     * Answers once, with whether the card can be made (its data is there or could be fetched).
     */
    abstract fun checkEnabled(callback: ((Boolean) -> Unit)?)
}

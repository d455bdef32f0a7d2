package unnamed

import android.content.res.Resources
import com.fennenex.player.letras.R

/** The chip of the user's own genres; its label is set while it is the active filter. */
class MyGenresFilter(resources: Resources) : FilterItem<CharSequence>(null) {
    override val name: String? = resources.getString(R.string.my_genres_filter_name)
    override val dns: String? = null
}

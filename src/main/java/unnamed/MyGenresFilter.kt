package unnamed

import android.content.res.Resources
import com.fennenex.player.letras.R

/** The chip of the user's own genres; [label] is set while it is the active filter. */
class MyGenresFilter(resources: Resources) : Filter<String>(null) {
    private val text = resources.getString(R.string.my_genres_filter_name)

    var label: CharSequence? = null

    override fun label(): String = label?.toString() ?: text
}

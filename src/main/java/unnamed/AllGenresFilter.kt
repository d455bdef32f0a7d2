package unnamed

import android.content.res.Resources
import com.fennenex.player.letras.R

/** The chip that lifts the genre filter. */
class AllGenresFilter(resources: Resources) : FilterItem<CharSequence>(resources.getString(R.string.all_genres_filter_name)) {
    override val name: String? = label?.toString()
    override val dns: String? = null
}

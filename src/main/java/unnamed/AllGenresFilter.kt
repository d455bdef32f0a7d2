package unnamed

import android.content.res.Resources
import com.fennenex.player.letras.R

/** The chip that lifts the genre filter. */
class AllGenresFilter(resources: Resources) : Filter<String>(null) {
    private val text = resources.getString(R.string.all_genres_filter_name)

    override fun label(): String = text
}

package unnamed

import android.content.Context
import com.fennenex.player.letras.R

/** The name to show for a musical genre given by its slug, in the app's language; null for a genre it does not know. */
object GenreLocalizer {
    @JvmStatic
    fun getLocalizedName(slug: String?, context: Context): String? {
        slug ?: return null
        val slugs = context.resources.getStringArray(R.array.genre_slugs)
        val names = context.resources.getStringArray(R.array.genre_names)
        val index = slugs.indexOf(slug)
        return if (index in names.indices) names[index] else null
    }
}

package unnamed

import android.content.Context

/**
 * A name to show for a moment (a playlist tag) opened by its slug alone, as from a link: the slug's
 * words, the first one capitalised ("road-trip" gives "Road trip"). Null for a blank slug.
 */
object MomentNames {
    @JvmStatic
    fun resolve(slug: String?, context: Context): String? {
        if (slug.isNullOrBlank()) return null
        return slug.replace('-', ' ').trim().replaceFirstChar { it.titlecase(context.resources.configuration.locales[0]) }
    }
}

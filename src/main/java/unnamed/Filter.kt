package unnamed

/**
 * A choice of a filter bar (the genres above the playlists and the home feed): the label it shows
 * and the slug it filters by.
 */
abstract class Filter<T>(val slug: String?) {
    abstract fun label(): String

    open fun hasAltLabel(): Boolean = false

    open fun altLabel(): String = label()
}

/** The filter of one musical genre; filters of the same genre slug are equal, wherever they were made. */
class GenreFilter(val label: String, slug: String) : Filter<String>(slug) {
    val name: String get() = label

    override fun label(): String = label

    override fun equals(other: Any?): Boolean = other is GenreFilter && other.slug == slug

    override fun hashCode(): Int = slug.hashCode()
}

/** The filter buttons' name for a filter. */
typealias FilterItem<T> = Filter<T>

/*
 * Drawable resource ids kept as compile-time constants in one place. Four serve the search toolbar
 * and the songs-tree bar, and two more are grouped apart below.
 */
package unnamed

/** Icons of SearchToolbar. */
object DrawableIds {
    const val songIdentifier = R.drawable.ic_search_song_identifier
    const val mic = R.drawable.ic_search_mic
    const val clear = R.drawable.my_search_view_clear
    /**
     * This is the drawable drawn as the navigation bar's shadow.
     */
    const val navigationBarShadow = R.drawable.songs_tree_navigation_bar_shadow

    /** The scheduler's schedule confirmation. */
    const val avatarDark = R.drawable.avatar_dark
    const val core_neutralWhiteColor = R.drawable.core_neutralWhiteColor
}

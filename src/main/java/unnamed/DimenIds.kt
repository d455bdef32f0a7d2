/*
 * Dimension resource ids kept as compile-time constants. Each is only an R.dimen id; whoever reads
 * it turns it into pixels through Resources.
 */
package unnamed

/** Dimensions of the utillibrary views. */
object DimenIds {
    const val searchHeight = R.dimen.search_toolbar_height
    const val searchMargin = R.dimen.search_toolbar_margin
    const val strokeWidth = R.dimen.filter_button_stroke_width
    const val cornerRadius = R.dimen.filter_button_corner_radius
    /**
     * The navigation bar's height and the height of its shadow are given as a separate pair.
     */
    const val navigationBarHeight = R.dimen.songs_tree_navigation_bar_height
    const val navigationBarShadowHeight = R.dimen.songs_tree_navigation_bar_shadow_height
}

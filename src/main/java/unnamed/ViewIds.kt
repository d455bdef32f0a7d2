package unnamed

import com.fennenex.player.letras.R

/**
 * Ids of the views that SongsTreeView builds in code, so its constraints can name them, and of the
 * toolbar layout's views.
 */
object ViewIds {
    const val listView = R.id.songs_tree_list_view
    const val navigationBarShadow = R.id.songs_tree_navigation_bar_shadow
    const val navigationBarListView = R.id.songs_tree_navigation_bar_list_view
    const val appBarLayout = R.id.appBarLayout
    const val composeView = R.id.composeView
    const val toolbar = R.id.toolbar
}

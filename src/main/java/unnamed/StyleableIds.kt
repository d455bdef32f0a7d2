/*
 * Pairs SongsTreeView's attribute array with five index constants, which are valid only when
 * reading a TypedArray obtained with that array.
 */
package unnamed

import com.fennenex.player.letras.R

/** SongsTreeView's layout attributes and their indexes. */
object StyleableIds {
    val songsTreeView: IntArray = R.styleable.SongsTreeView
    const val songsTreeViewNavigateUpLayout = R.styleable.SongsTreeView_stvNavigateUpLayout
    const val songsTreeViewNavBarBackground = R.styleable.SongsTreeView_stvNavBarBackground
    const val songsTreeViewNavBarCurrentFolderTextColor = R.styleable.SongsTreeView_stvNavBarCurrentFolderTextColor
    const val songsTreeViewNavBarParentFolderTextColor = R.styleable.SongsTreeView_stvNavBarParentFolderTextColor
    const val songsTreeViewNavBarSeparatorIcon = R.styleable.SongsTreeView_stvNavBarSeparatorIcon
}

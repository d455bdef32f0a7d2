package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fennenex.player.letras.R

/**
 * The header of a playlist list that found nothing for its genre: a message and, when other
 * playlists are shown instead, a line that says they are similar ones.
 */
class EmptyListMessageView(context: Context) : LinearLayout(context) {
    private val similarPlaylistsInfo: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(TextView(context).apply {
            setText(R.string.playlists_empty_genre_message)
            gravity = Gravity.CENTER
        })
        similarPlaylistsInfo = TextView(context).apply {
            setText(R.string.playlists_similar_info)
            gravity = Gravity.CENTER
        }
        addView(similarPlaylistsInfo)
    }

    fun setSimilarPlaylistsInfoContainerVisible(visible: Boolean) {
        similarPlaylistsInfo.visibility = if (visible) VISIBLE else GONE
    }
}

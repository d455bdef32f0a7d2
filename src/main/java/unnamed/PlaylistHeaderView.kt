/*
 * Builds a two-line vertical header in code, with a small label over a bold one-line title.
 * Callers change only the title, through setTitle, which shows the default playlist name whenever
 * no name is given.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.fennenex.player.letras.R

/**
 * The header row of the queue sheet: "Now playing" over the name of the playlist the queue came
 * from (the default name when there is none).
 */
class PlaylistHeaderView(context: Context) : LinearLayout(context) {

    private val labelView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        text = context.getString(R.string.current_playlist_default_playlist_name)
    }
    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTypeface(typeface, Typeface.BOLD)
        maxLines = 1
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.action_sheet_toolbar_padding)
        // Vertical padding is half the horizontal padding, so a 16px dimension gives 16px sides
        // and 8px top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.current_playlist_item_height)
        setBackgroundResource(R.color.cosmos_background)
        addView(labelView)
        addView(titleView)
        // Shows the default name until a caller passes a title.
        setTitle(null)
    }

    fun setTitle(title: String?) {
        // An empty string falls back to the default name too, not only null.
        titleView.text = if (title.isNullOrEmpty()) context.getString(R.string.current_playlist_default_playlist_name) else title
    }
}

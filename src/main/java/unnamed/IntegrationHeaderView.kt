package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.fennenex.player.letras.R

/**
 * The header row of the queue sheet while another app (Spotify or a generic integration) plays:
 * the queue belongs to that app, so the header only names it as the playing queue.
 */
class IntegrationHeaderView(context: Context) : FrameLayout(context) {

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.action_sheet_toolbar_padding)
        setPadding(padding, padding / 2, padding, padding / 2)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.current_playlist_item_height)
        setBackgroundResource(R.color.cosmos_background)
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            text = context.getString(R.string.current_playlist_warning_title)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}

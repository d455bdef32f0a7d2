/*
 * Builds both text views in code. The warning has zero width and weight 1, so it takes all spare
 * width and pushes the close text to the end. A tap on the close text does nothing until a
 * listener is set.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fennenex.player.letras.R

/** The footer that says these lyrics follow the song another app is playing; it can be closed. */
class OtherPlayerLyricsWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Kept as a field so that a listener can be attached after construction.
     */
    private val closeButton = TextView(context)

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.lyrics_floating_footer_background)
        val padding = resources.getDimensionPixelSize(R.dimen.padding_16)
        addView(TextView(context).apply {
            setText(R.string.other_player_lyrics_warning)
            setPadding(padding, padding, padding, padding)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeButton.apply {
            setText(R.string.lyrics_close)
            setPadding(padding, padding, padding, padding)
        })
    }

    /**
     * Replaces any earlier listener. Hiding the view is left to the listener.
     */
    fun setOnCloseButtonClickListener(listener: (View) -> Unit) {
        closeButton.setOnClickListener { listener(it) }
    }
}

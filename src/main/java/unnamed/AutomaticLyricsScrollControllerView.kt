/*
 * Builds a horizontal footer in code: a square play button sized from a dimension resource, and a
 * speed bar that takes the remaining width. A tap reports a stop while the last shown state is
 * scrolling, and a start otherwise. A user drag on the bar reports progress divided by 100.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.fennenex.player.letras.R

/**
 * The automatic scroll footer: a play/stop button and the speed bar. It shows the state put in
 * [autoLyricsScrollState] and reports the user's choices to its listener.
 */
class AutomaticLyricsScrollControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onAutoScrollStarted()
        fun onAutoScrollSpeedChanged(scrollSpeed: Float)
        fun onAutoScrollStopped()
    }

    val autoLyricsScrollState = MutableLiveData<AutoLyricsScrollState>()
    private var listener: Listener? = null
    /**
     * Set only by show, so a tap follows the state last shown, not a request the listener has yet
     * to apply.
     */
    private var scrolling = false
    private val playButton = ImageView(context)
    private val speedBar = SeekBar(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.lyrics_floating_footer_background)
        val size = resources.getDimensionPixelSize(R.dimen.lyrics_activity_overflow_buttons_height)
        addView(playButton, LayoutParams(size, size))
        addView(speedBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        speedBar.max = SPEED_STEPS
        playButton.setOnClickListener {
            if (scrolling) listener?.onAutoScrollStopped() else listener?.onAutoScrollStarted()
        }
        speedBar.setOnSeekBarChangeListener(object : SimpleSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser skips the changes made by show, so a new state is not reported back as
                // a speed change; progress 25 reports 0.25.
                if (fromUser) listener?.onAutoScrollSpeedChanged(progress.toFloat() / SPEED_STEPS)
            }
        })
        // observeForever needs no lifecycle owner, so posted states are shown whether or not the
        // view is attached.
        autoLyricsScrollState.observeForever { show(it) }
        // Starts stopped at half speed, which puts the bar at 50.
        show(AutoLyricsScrollState(false, 0.5f))
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun show(state: AutoLyricsScrollState) {
        scrolling = state.isScrolling
        playButton.setImageResource(if (scrolling) R.drawable.ic_player_pause_ativado else R.drawable.ic_player_play_ativado)
        // Truncates: speed 0.257 gives progress 25.
        speedBar.progress = (state.speed * SPEED_STEPS).toInt()
    }

    companion object {
        private const val SPEED_STEPS = 100
    }
}

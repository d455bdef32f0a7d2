/*
 * Keeps a 0–100 seek bar and two time labels in step with the shared player, and turns user drags
 * into seeks. While bound, player progress callbacks move the bar. Once the user touches it,
 * isSeeking blocks those updates, drags only record pendingSeekPosition and refresh the labels,
 * and releasing the bar seeks to progress/max. attach registers the listeners once and unlocks
 * touch; detach reverses both and resets the display.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

class SongProgressController(
    private val mSeekBar: SeekBar,
    private val mSongCurrentTime: TextView,
    private val mSongRemainingTime: TextView,
) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var isSeeking = false
    private var isBound = false
    /**
     * -1 means no user drag since the last release; a value from 0 to max marks a seek to run on
     * release.
     */
    private var pendingSeekPosition = -1

    private val playerListener = object : PlayerFacade.ProgressListener {
        override fun onPositionChanged(position: Long) {}

        override fun onProgressChanged(percent: Int) {
            // Player ticks are ignored during a drag so they do not pull the thumb away from the
            // finger.
            if (!isFollowingPlayer()) return
            mainHandler.post {
                mSeekBar.progress = percent
                updateTimes()
            }
        }

        override fun onBufferingChanged(percent: Int) {}
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            pendingSeekPosition = progress
            updateTimes()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            isSeeking = true
        }

        // With no facade the seek is skipped, but the pending value is still cleared. The
        // analytics event fires on every release, even a touch without a drag. For example,
        // progress 37 of max 100 seeks to fraction 0.37.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (pendingSeekPosition >= 0) {
                val facade = PlayerMediaBridge.instance.playerFacade
                val value = pendingSeekPosition.toDouble() / seekBar.max
                facade?.seekToFraction(value)
                pendingSeekPosition = -1
            }
            isSeeking = false
            AnalyticsMgr.trackPlayerEvent(AnalyticsMgrCommon.PlayerEventType.PLAYER_SEEKED_MANUALLY)
        }
    }

    init {
        mainHandler.post {
            mSeekBar.max = 100
            updateTimes()
            updateSeekBarProgress()
        }
    }

    fun attach() {
        addListeners()
        unlockSeekBarTouch()
        updateSeekBarProgress()
        updateTimes()
    }

    fun detach() {
        removeListeners()
        lockSeekBarTouch()
        mSongCurrentTime.post { mSongCurrentTime.text = formatTime(0, 0) }
        mSongRemainingTime.post { mSongRemainingTime.text = formatTime(0, 0) }
        mSeekBar.post { mSeekBar.progress = 0 }
    }

    fun addListeners() {
        // isBound makes repeated attach or detach calls idempotent, so the player never holds this
        // listener twice.
        synchronized(this) {
            if (!isBound) {
                mSeekBar.setOnSeekBarChangeListener(seekBarListener)
                PlayerMediaBridge.instance.playerFacade?.addProgressListener(playerListener)
                isBound = true
            }
        }
    }

    fun removeListeners() {
        synchronized(this) {
            if (isBound) {
                mSeekBar.setOnSeekBarChangeListener(null)
                PlayerMediaBridge.instance.playerFacade?.removeProgressListener(playerListener)
                isBound = false
            }
        }
    }

    private fun updateSeekBarProgress() {
        val facade = PlayerMediaBridge.instance.playerFacade
        // With no player yet, only the range is reset and the current progress stays.
        if (facade == null) {
            mSeekBar.max = 100
            return
        }

        // Position over duration as a percentage: 61000 ms of 244000 ms gives 25. A zero duration
        // makes the float division NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE, and
        // the bar clamps that to its range.
        val progress = (facade.getPosition().toFloat() / facade.getTotalDuration() * 100).toInt()
        mSeekBar.progress = progress
    }

    private fun updateTimes() {
        updateCurrentTime()
        updateRemainingTime()
    }

    private fun updateCurrentTime() {
        val currentTime = getCurrentPositionSeconds().coerceAtLeast(0)
        val facade = PlayerMediaBridge.instance.playerFacade
        val totalTimeSeconds = ((facade?.getTotalDuration() ?: 0) / 1000).coerceAtLeast(0)
        val time = formatTime(currentTime, totalTimeSeconds)
        mSongCurrentTime.post { mSongCurrentTime.text = time }
    }

    private fun updateRemainingTime() {
        val facade = PlayerMediaBridge.instance.playerFacade
        val totalTimeSeconds = ((facade?.getTotalDuration() ?: 0) / 1000).coerceAtLeast(0)

        // Fora de seeking, a posição do player vem em ms → converte. Durante seeking, usa a fração da seek bar.
        val currentTime = if (isFollowingPlayer()) {
            ((facade?.getPosition() ?: 0) / 1000).coerceAtLeast(0)
        } else {
            val fraction = mSeekBar.progress.toFloat() / mSeekBar.max
            (totalTimeSeconds * fraction).toLong().coerceAtLeast(0)
        }

        // Clamped at zero so a position past the known duration never shows a negative time. For
        // example, a 244 s total with 61 s played leaves 183 s, shown as 3:03.
        val remaining = (totalTimeSeconds - currentTime).coerceAtLeast(0)
        val time = formatTime(remaining, totalTimeSeconds)
        mSongRemainingTime.post { mSongRemainingTime.text = time }
    }

    @SuppressLint("DefaultLocale")
    private fun formatTime(timeSeconds: Long, totalTimeSeconds: Long): String {
        // The total, not the value, picks the format, so both labels share one layout. A total of
        // 3600 s or more gives hh:mm:ss, 600 s or more gives mm:ss, and anything shorter gives
        // m:ss. For example, 65 s prints 01:05 with a 754 s total and 1:05 with a 200 s total.
        val hours = timeSeconds / 3600
        val minutes = (timeSeconds / 60) % 60
        val seconds = timeSeconds % 60

        return when {
            totalTimeSeconds >= 3600 -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
            totalTimeSeconds >= 600 -> String.format("%02d:%02d", minutes, seconds)
            else -> String.format("%d:%02d", minutes, seconds)
        }
    }

    private fun getCurrentPositionSeconds(): Long {
        val facade = PlayerMediaBridge.instance.playerFacade ?: return 0
        // During a drag the position comes from the bar. For example, progress 50 of 100 on a
        // 245000 ms track gives 122500 ms, returned as 122 s.
        val positionMillis = if (isFollowingPlayer()) {
            facade.getPosition()
        } else {
            val fraction = mSeekBar.progress.toFloat() / mSeekBar.max
            (facade.getTotalDuration() * fraction).toLong()
        }
        return positionMillis / 1000
    }

    // Indica se o progresso segue o player (false durante seeking manual)
    private fun isFollowingPlayer() = !isSeeking

    fun lockSeekBarTouch() {
        // Returning true consumes every touch, so the bar cannot be dragged while detached.
        mSeekBar.setOnTouchListener { v, event -> true }
    }

    fun unlockSeekBarTouch() {
        // Returning false hands touches back to the SeekBar's own handling.
        mSeekBar.setOnTouchListener { v, event -> false }
    }

    companion object
}

/*
 * Forwards media session transport commands to a lesson video player, launching each in the given
 * coroutine scope; constructing it registers it as the session's callback.
 */
package unnamed

import android.support.v4.media.session.MediaSessionCompat

import com.talmeto.cursosacademy.lesson.shared.video.LessonVideoPlayerFacade

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaSessionCallback(
    mediaSessionCompat: MediaSessionCompat,
    private val lifecycleScope: CoroutineScope,
    private val player: LessonVideoPlayerFacade
) : MediaSessionCompat.Callback() {

    init {
        mediaSessionCompat.setCallback(this)
    }

    // Play and pause go through the player's toggle, so each acts only in the state it leaves.
    override fun onPause() {
        // isPlaying is read inside the coroutine, so the check reflects the player state when it
        // runs.
        lifecycleScope.launch { if (player.isPlaying()) player.loadVideoWithPlayer() }
    }

    override fun onPlay() {
        lifecycleScope.launch { if (!player.isPlaying()) player.loadVideoWithPlayer() }
    }

    override fun onStop() {
        lifecycleScope.launch { player.releasePlayer() }
    }

    override fun onFastForward() {
        lifecycleScope.launch { player.seekForward10() }
    }

    override fun onRewind() {
        lifecycleScope.launch { player.seekBack10() }
    }

    /**
     * The session gives pos in milliseconds; it is passed through unchanged.
     */
    override fun onSeekTo(pos: Long) {
        lifecycleScope.launch { player.seekToMillis(pos) }
    }
}

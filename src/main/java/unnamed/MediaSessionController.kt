/*
 * Mirrors a lesson video player into a MediaSessionCompat. Two observers registered in init, with
 * the service as lifecycle owner, push new metadata whenever the video changes and a new playback
 * state whenever the position changes. The play/pause state is not observed on its own; it is read
 * only when a position arrives. One builder is kept and reused for every playback state.
 */
package unnamed

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.net.toUri
import com.talmeto.cursosacademy.lesson.shared.video.LessonVideoPlayerFacade
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.cursosacademy.lesson.shared.video.service.PlayerService
import androidx.lifecycle.Observer

class MediaSessionController(
    private val mediaSession: MediaSessionCompat,
    service: PlayerService,
    player: LessonVideoPlayerFacade
) {

    /**
     * Reused on every position update; setState and setActions overwrite the previous values each
     * time, so nothing carries over between builds.
     */
    private val playbackStateBuilder = PlaybackStateCompat.Builder()

    init {

        // A null video still publishes metadata, with null strings and a duration of 0.
        player.observeVideo().observe(
            service,
            Observer { video ->
                mediaSession.setMetadata(
                    MediaMetadataCompat
                        .Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, video?.title)
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
                            video?.description
                        )
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                            video?.thumbUrl?.toUri()?.toString()
                        )
                        .putLong(
                            MediaMetadataCompat.METADATA_KEY_DURATION,
                            video?.videoDurationInMillis ?: 0L
                        )
                        .build()
                )
            }
        )

        // A play or pause change that comes without a new position is not shown until the next
        // position emits.
        player.observePosition().observe(
            service,
            Observer { position ->
                val currentState = if (player.observePlaying()?.value == true)
                    // A null observable and a null value both count as paused.
                    PlaybackStateCompat.STATE_PLAYING
                else
                    PlaybackStateCompat.STATE_PAUSED

                // The same four actions are advertised on every update, whether playing or paused.
                mediaSession.setPlaybackState(
                    playbackStateBuilder
                        .setState(currentState, position, PLAYBACK_SPEED)
                        .setActions(
                            PlaybackStateCompat.ACTION_PLAY or
                                PlaybackStateCompat.ACTION_PAUSE or
                                PlaybackStateCompat.ACTION_FAST_FORWARD or
                                PlaybackStateCompat.ACTION_REWIND
                        )
                        .build()
                )
            }
        )
    }

    companion object {
        /**
         * Reported as the speed in every state, including paused.
         */
        private const val PLAYBACK_SPEED = 1F
    }

}

/*
 * Starts the player service, then, for each of two generated WAV songs, starts playback through
 * PlayerStarter. Each start uses a load task built on a playlist of both songs, with the chosen
 * song as its source and autoplay on. After each start the test waits until the facade reports
 * that song as current and playing, with its own total duration in milliseconds.
 */
package com.fennenex.player.letras.backend.player

import android.os.Looper
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import com.fennenex.player.letras.backend.player.PlayerTestSupport.wavSong
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import host.PlayingAudioTrack
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PlayerLoadTask
import unnamed.PlayerStarter

/** Device songs picked one after another, as the Library's song list does: each plays, with its own length. */
@RunWith(RobolectricTestRunner::class)
class PlayerFacadeDeviceSongTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    @Config(shadows = [PlayingAudioTrack::class])
    fun aSongPickedWhileAnotherPlaysPlaysInItsPlace() {
        val facade = PlayerTestSupport.startPlayer()
        // wavSong writes seconds × 16,000 bytes of 8 kHz 16-bit mono audio, so 10 s gives 10,000
        // ms and 4 s gives 4,000 ms. mapOf keeps insertion order, so One is picked first and Two
        // is picked while One plays.
        val lengths = mapOf(wavSong("One", 10) to 10_000L, wavSong("Two", 4) to 4_000L)
        for ((song, length) in lengths) {
            PlayerStarter.start(app, PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(Playlist(lengths.keys.toList())))
                .setSource(PlayerLoader.PlaybackSource.SongSource(song)).setAutoPlay(true).build(app))
            runUntil {
                // idleFor moves the main looper's clock forward 50 ms on each check, so delayed
                // main-thread work becomes due; the idle() inside runUntil only runs what is
                // already due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                facade.currentSong() == song && facade.isPlaying() && facade.getTotalDuration() == length
            }
        }
    }
}

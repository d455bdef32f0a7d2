package com.fennenex.player.letras.backend.player

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.Services.media.MediaService
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.io.ByteArrayInputStream
import java.io.File
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The player service started and bound as the app does it, and songs that Robolectric's media player can play. */
object PlayerTestSupport {
    private val app get() = RuntimeEnvironment.getApplication()

    fun startPlayer(): PlayerFacade {
        // A test is a new process: the service an earlier test in this JVM bound is gone.
        PlayerMediaBridge.getInstance().onServiceDisconnected(ComponentName(app, PlayerService::class.java))
        bindServices()
        var facade: PlayerFacade? = null
        PlayerMediaBridge.getInstance().init(app, object : PlayerMediaBridge.PlayerServiceListener {
            override fun onPlayerServiceAvailable(playerService: PlayerService) {
                facade = playerService.playerFacade
            }
        })
        runUntil { facade != null }
        return facade!!
    }

    /** The player started, playing a queue of two songs from its first. */
    fun playingTwoSongs(): Pair<PlayerFacade, List<BaseSong>> {
        val facade = startPlayer()
        val songs = listOf(flacSong("Track1", "A"), flacSong("Track2", "B"))
        facade.playPlaylistNext(Playlist(songs), false)
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }
        facade.handlePlayClickAction()
        runUntil { facade.isPlaying() }
        return facade to songs
    }

    /** The player and media-library services, created for the app's screens to bind, as the system does. */
    fun bindServices() {
        createForBinding(PlayerService::class.java)
        createForBinding(MediaService::class.java)
    }

    /**
     * For a screen tested without the player: no player or media-library service runs, so binding
     * them fails, and the screen opens without them. Unbinding calls no onServiceDisconnected, as on a device
     * (Robolectric's call has no component name).
     */
    fun servicesUnbindable() {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MediaService::class.java))
    }

    /** Binding [cls] hands over the created service's binder, as the system does; other services stay unbound. */
    fun <T : Service> createForBinding(cls: Class<T>): T {
        val service = Robolectric.buildService(cls).create().get()
        val intent = Intent(app, cls)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), service.onBind(intent))
        return service
    }

    /** A FLAC file in the library (played through MediaPlayer); [present] false leaves no file behind. */
    fun flacSong(name: String, artist: String, present: Boolean = true): LocalSong {
        val file = File(app.filesDir, "$name.flac")
        if (present) file.writeBytes(ByteArray(16)) else file.delete()
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, Uri.parse(file.path)),
            ShadowMediaPlayer.MediaInfo(180_000, 0)
        )
        return LocalSong(file.path, null).apply {
            setName(name)
            setArtistName(artist)
        }
    }

    /** A WAV file of [seconds] of silence in the library (played through ExoPlayer). */
    fun wavSong(name: String, seconds: Int): LocalSong {
        val file = File(app.filesDir, "$name.wav")
        val sound = AudioInputStream(ByteArrayInputStream(ByteArray(seconds * 16_000)), AudioFormat(8000f, 16, 1, true, false), seconds * 8000L)
        AudioSystem.write(sound, AudioFileFormat.Type.WAVE, file)
        return LocalSong(file.path, null).apply { setName(name) }
    }

    fun runUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for the player" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}

package host

import android.animation.Animator
import android.app.NotificationManager
import android.content.ClipData
import android.content.ContentUris
import android.content.Intent
import android.content.pm.ProviderInfo
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.Choreographer
import android.view.ViewAnimationHostBridge
import java.io.File
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.nio.ByteBuffer
import java.util.WeakHashMap
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import unnamed.MediaLibraryScannerTest

/**
 * The host's part of what a device gives the app beyond its windows: a network (and hosts named to it), storage with free space, a media player that plays
 * what it is given, other players' sessions, the status bar's notifications, the media store's songs and
 * the microphone (commands `media`, `notification`, `song`, `microphone` of AppHost).
 */
object Device {
    private val app get() = RuntimeEnvironment.getApplication()
    private val songs = ArrayList<Map<String, Any?>>()
    private val durations = HashMap<String, Int>()
    private var added = 0L

    /** A connected, validated Wi-Fi network, as a device online presents it to its listeners. */
    fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork) }
    }

    /**
     * The external storage's free space, as much as the disk under it has (Robolectric's StatFs gives none); its public
     * folders (Download...) lie in it, as on a device (Robolectric keeps them in a folder of their own).
     */
    fun storage() = Environment.getExternalStorageDirectory().let {
        ShadowEnvironment.setExternalStoragePublicDirectory(it.toPath())
        val blocks = { bytes: Long -> (bytes / ShadowStatFs.BLOCK_SIZE).toInt() }
        ShadowStatFs.registerStats(it, blocks(it.totalSpace), blocks(it.freeSpace), blocks(it.usableSpace))
    }

    /**
     * The network reaches each host that `-Dhost.hosts=<name>=<address:port>,...` names at that address, over plain
     * HTTP, for the app's HTTPS addresses that go through URL (ExoPlayer's); other hosts as they are.
     */
    fun hosts() {
        System.getProperty("host.hosts") ?: return
        val https = URL("https://localhost/") // made before the factory, it keeps the runtime's own handler
        // The setting is read at each connection: the JVM takes one factory, and a later test names its own stand-in's port.
        runCatching { URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") null else object : URLStreamHandler() {
                override fun openConnection(u: URL): URLConnection =
                    System.getProperty("host.hosts").orEmpty().split(",").associate { it.substringBefore("=") to it.substringAfter("=") }[u.host]
                        ?.let { URL("http://$it${u.file}").openConnection() } ?: URL(https, u.toString()).openConnection()
            }
        } }
    }

    /**
     * The media player plays any data source, lasting as long as its sound (a file or an address), or as
     * the media store tells for a `song`; three minutes when neither tells.
     */
    fun playAnySource() = ShadowMediaPlayer.setMediaInfoProvider { source ->
        val name = ReflectionHelpers.getField<String>(source, "dataSource").removePrefix("file://")
        val ms = durations[name] ?: runCatching {
            val format = if (name.contains("://")) AudioSystem.getAudioFileFormat(URL(name)) else AudioSystem.getAudioFileFormat(File(name))
            (format.frameLength * 1000L / format.format.frameRate).toInt()
        }.getOrDefault(180_000)
        ShadowMediaPlayer.MediaInfo(ms, 0)
    }

    /**
     * Another app plays a song: `media <package>|<title>|<artist>`. A package's new song replaces the song
     * of its session; a song from another package pauses the other sessions, as switching players does.
     */
    fun media(arg: String) {
        val (pkg, title, artist) = arg.split("|").map { it.trim() }
        if (pkg.isEmpty()) return println("no package: $arg")
        val manager = app.getSystemService(MediaSessionManager::class.java)
        val metadata = MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title)
            .putString(MediaMetadata.METADATA_KEY_ARTIST, artist).build()
        val playing = PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0L, 1f).build()
        val sessions = manager.getActiveSessions(null)
        sessions.filter { it.packageName != pkg && it.playbackState?.state == PlaybackState.STATE_PLAYING }.forEach {
            shadowOf(it).executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, it.playbackState!!.position, 0f).build())
        }
        sessions.firstOrNull { it.packageName == pkg }?.let {
            shadowOf(it).executeOnMetadataChanged(metadata)
            shadowOf(it).executeOnPlaybackStateChanged(playing)
            return
        }
        val controller = MediaController(app, MediaSession(app, pkg).sessionToken)
        shadowOf(controller).setPackageName(pkg)
        shadowOf(controller).setMetadata(metadata)
        shadowOf(controller).setPlaybackState(playing)
        shadowOf(manager).addController(controller)
    }

    /** Taps the posted notification with that id, with a tag or without (the latest of that id), or its action of that title, as the status bar does. */
    fun notification(arg: String) {
        val (id, action) = arg.split(" ", limit = 2).let { it[0] to it.getOrNull(1) }
        val posted = app.getSystemService(NotificationManager::class.java).activeNotifications
            .filter { it.id == id.toInt() }.maxByOrNull { it.postTime } ?: return println("no notification: $id")
        if (action == null) return posted.notification.contentIntent.send()
        posted.notification.actions.orEmpty().firstOrNull { it.title == action }?.actionIntent?.send() ?: println("no action: $action")
    }

    /**
     * A song on the device: `song <title>|<artist>|<album>|<file>|<duration ms>` goes into the media store
     * (the tests' MediaLibraryScannerTest.DeviceMediaStore), in the file's folder, its id
     * the next number (a new artist's or album's the same), never a deleted song's.
     */
    fun song(arg: String) {
        val (title, artist, album, file, duration) = arg.split("|").map { it.trim() }
        if (added == 0L) {
            val store = MediaLibraryScannerTest.DeviceMediaStore(songs)
            store.attachInfo(app, ProviderInfo().apply { authority = MediaStore.AUTHORITY })
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store)
        }
        fun idOf(column: String, value: String, idColumn: String) = songs.firstOrNull { it[column] == value }?.get(idColumn) ?: added
        val path = File(file).absolutePath
        added++
        songs += hashMapOf(
            MediaStore.Audio.Media._ID to added, MediaStore.Audio.Media.TITLE to title, MediaStore.Audio.Media.DATA to path,
            MediaStore.Audio.Media.ARTIST_ID to idOf(MediaStore.Audio.Media.ARTIST, artist, MediaStore.Audio.Media.ARTIST_ID),
            MediaStore.Audio.Media.ARTIST to artist, MediaStore.Audio.Media.ALBUM to album,
            MediaStore.Audio.Media.ALBUM_ID to idOf(MediaStore.Audio.Media.ALBUM, album, MediaStore.Audio.Media.ALBUM_ID),
            MediaStore.Audio.Media.TRACK to songs.count { it[MediaStore.Audio.Media.ALBUM] == album } + 1,
            MediaStore.Audio.Media.DURATION to duration.toInt(), MediaStore.Audio.Media.DATE_MODIFIED to File(path).lastModified() / 1000
        )
        durations[path] = duration.toInt()
        app.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
    }

    /** The action of the media store's delete request (its pending intent's, as the store's call names it). */
    const val DELETE_REQUEST = "create_delete_request"

    /** The songs that a delete request asks the user to let the app delete. */
    fun deleting(request: Intent) = request.getParcelableExtra("clip_data", ClipData::class.java)!!.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }

    /** The user allowed the delete request: the system deletes the songs' files and their rows. */
    fun delete(request: Intent) {
        val ids = deleting(request).map { ContentUris.parseId(it) }
        songs.removeAll { (it[MediaStore.Audio.Media._ID] in ids).also { gone -> if (gone) File(it[MediaStore.Audio.Media.DATA] as String).delete() } }
        app.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
    }

    /** The microphone hears the sound file (mono), again and again, at the rate it records; each recording from its start. */
    fun microphone(file: String) {
        val source = AudioSystem.getAudioInputStream(File(file))
        val rate = source.format.sampleRate.toDouble()
        val sound = AudioSystem.getAudioInputStream(AudioFormat(source.format.sampleRate, 16, 1, true, false), source).readAllBytes()
        val recordings = WeakHashMap<AudioRecord, ShadowAudioRecord.AudioRecordSource>()
        ShadowAudioRecord.setSourceProvider { record ->
            recordings.getOrPut(record) {
                var position = 0L
                object : ShadowAudioRecord.AudioRecordSource {
                    override fun readInDirectBuffer(buffer: ByteBuffer, size: Int, isBlocking: Boolean): Int {
                        buffer.clear()
                        repeat(size / 2) {
                            val at = (position++ * rate / record.sampleRate).toLong() % (sound.size / 2) * 2
                            buffer.put(sound[at.toInt()]).put(sound[at.toInt() + 1])
                        }
                        buffer.clear()
                        return size / 2 * 2
                    }
                }
            }
        }
    }
}

/**
 * The device's sound output: a track holds a buffer's worth of sound ahead of what it played, and plays it at its
 * sample rate as the clock goes, while it plays (Robolectric's took any amount and counted it played at once).
 */
@Implements(AudioTrack::class)
class PlayingAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var played = 0L
    private var at = 0L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played = minOf(super.getPlaybackHeadPosition().toLong(), played + (now - at) * track.sampleRate / 1000)
        at = now
        return played.toInt()
    }

    /** The bytes the buffer has room for. */
    private fun room(size: Int) = minOf(size, (track.bufferSizeInFrames - super.getPlaybackHeadPosition() + getPlaybackHeadPosition()) * track.format.frameSizeInBytes)

    @Implementation
    override fun native_write_byte(data: ByteArray, offset: Int, size: Int, format: Int, blocking: Boolean) =
        super.native_write_byte(data, offset, room(size), format, blocking)

    @Implementation
    override fun native_write_native_bytes(data: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean) =
        super.native_write_native_bytes(data, position, room(size), format, blocking)

    @Implementation
    override fun play() {
        getPlaybackHeadPosition()
        super.play()
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
    }
}

/**
 * A view's render-node animation (a circular reveal) runs on a device's render thread, which ends it once its time
 * is up and tells the main thread; Robolectric's native graphics have no such thread, and it never ended. It ends
 * here at the first frame past its time.
 */
@Implements(ViewAnimationHostBridge::class, isInAndroidSdk = false)
class RenderThread {
    @RealObject private lateinit var bridge: ViewAnimationHostBridge

    @Implementation
    fun onAnimationStart(animator: Animator) {
        reflector(Bridge::class.java, bridge).onAnimationStart(animator)
        var start = -1L
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(now: Long) {
                if (start < 0) start = now
                if (now - start < animator.duration * 1_000_000) Choreographer.getInstance().postFrameCallback(this)
                else if (animator.isRunning) ReflectionHelpers.callInstanceMethod<Any>(animator, "onFinished")
            }
        })
    }

    @ForType(ViewAnimationHostBridge::class)
    interface Bridge { @Direct fun onAnimationStart(animator: Animator) }
}

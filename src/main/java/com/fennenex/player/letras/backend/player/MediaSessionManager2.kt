/*
 * Keeps the single media session and publishes playback state, text metadata and album art to it.
 * Every updateState* call goes through updatePlaybackState, which records the state and publishes
 * a PlaybackStateCompat whose allowed actions depend on that state. When a song is given, it also
 * queues a metadata task on a one-thread executor and cancels the previous task. That task writes
 * the text fields into a shared builder under its lock, then looks up artwork. Artwork requests
 * are posted to the main thread and run as Coil requests whose targets write the bitmap into the
 * same builder and republish it. getInstance(context) creates the manager, and release clears it.
 */
package com.fennenex.player.letras.backend.player

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.DisplayMetrics
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.AlbumArtFetcher
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.broadcastreceivers.PlayerIntentReceiver
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target as ImageTarget
import unnamed.ResourceColors
import unnamed.toBitmap

/**
 * The constructor is private; callers obtain the one manager through getInstance(context).
 */
class MediaSessionManager2 private constructor(context: Context) {
    /**
     * Screen width and height in pixels, used as the requested size for every artwork image
     * request.
     */
    private val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    /**
     * Main-thread handler; artwork requests are posted here, so image loading is started from the
     * main thread even when the metadata task asks for it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single thread, so at most one metadata task runs at a time. cancel(true) interrupts the
     * running task, which is why updateMetadata and PhotoCallback check the interrupt flag.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val receiverComponent = ComponentName(context, PlayerIntentReceiver::class.java)
    private var pendingFuture: Future<*>? = null
    /**
     * Starts at 0, which is STATE_NONE, so updateStateCurrent before any other update publishes a
     * state with no actions.
     */
    private var playbackState: Int = 0
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Shared between the executor thread (text fields) and the main thread and image callbacks
     * (album art), and guarded by synchronizing on the builder itself. Values accumulate, so the
     * previous song's art stays in it until new artwork is applied.
     */
    private val metadataBuilder = MediaMetadataCompat.Builder()
    private var currentSong: BaseSong? = null

    init {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
        }
        // Creating the session here means the lateinit mediaSession is set before any public
        // method can run.
        initSession(context)
    }

    fun updateStateStopped(context: Context, imageLoader: ImageLoader, song: BaseSong?, positionMs: Long) {
        updatePlaybackState(context, imageLoader, song, PlaybackStateCompat.STATE_STOPPED, positionMs)
    }

    /**
     * Republishes the last recorded state with a new position; the offset is used as the position
     * in milliseconds.
     */
    fun updateStateCurrent(context: Context, imageLoader: ImageLoader, song: BaseSong?, offset: Long) {
        updatePlaybackState(context, imageLoader, song, playbackState, offset)
    }

    fun updateStateBuffering(context: Context, imageLoader: ImageLoader, song: BaseSong?, positionMs: Long) {
        updatePlaybackState(context, imageLoader, song, PlaybackStateCompat.STATE_BUFFERING, positionMs)
    }

    fun updateStateError(context: Context, imageLoader: ImageLoader, song: BaseSong?, positionMs: Long) {
        updatePlaybackState(context, imageLoader, song, PlaybackStateCompat.STATE_ERROR, positionMs)
    }

    fun updateStateFastForwarding(context: Context, imageLoader: ImageLoader, song: BaseSong?, positionMs: Long) {
        updatePlaybackState(context, imageLoader, song, PlaybackStateCompat.STATE_FAST_FORWARDING, positionMs)
    }

    fun updateStatePaused(context: Context, imageLoader: ImageLoader, song: BaseSong?, positionMs: Long) {
        updatePlaybackState(context, imageLoader, song, PlaybackStateCompat.STATE_PAUSED, positionMs)
    }

    fun updateStatePlaying(context: Context, imageLoader: ImageLoader, song: BaseSong?, positionMs: Long) {
        updatePlaybackState(context, imageLoader, song, PlaybackStateCompat.STATE_PLAYING, positionMs)
    }

    fun updateStateRewinding(context: Context, imageLoader: ImageLoader, song: BaseSong?, positionMs: Long) {
        updatePlaybackState(context, imageLoader, song, PlaybackStateCompat.STATE_REWINDING, positionMs)
    }

    /**
     * The session gets the receiver component and an explicit broadcast intent for media buttons.
     * MediaButtonCallback handles transport controls, and the session is marked active at once.
     */
    private fun initSession(context: Context) {
        val mediaButtonIntent = createMediaButtonIntent(context)

        mediaSession = MediaSessionCompat(
            context,
            "LETRAS_MEDIA_SESSION_TAG",
            receiverComponent,
            mediaButtonIntent
        )

        mediaSession.setMediaButtonReceiver(mediaButtonIntent)
        mediaSession.setCallback(MediaButtonCallback())
        mediaSession.isActive = true
    }

    /**
     * A bitmap whose config is null is replaced by the placeholder, which can itself be null after
     * running out of memory. The whole builder is then published, so the latest text fields go out
     * together with the art.
     */
    private fun updateArtwork(context: Context, bitmap: Bitmap?) {
        val sizedBitmap = bitmap?.takeIf { it.config != null }
            ?: loadPlaceholderBitmap(context)

        synchronized(metadataBuilder) {
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, sizedBitmap)
            mediaSession.setMetadata(metadataBuilder.build())
        }
    }

    /**
     * Only posts the work to the main thread; the image request is enqueued there.
     */
    @Synchronized
    fun postBitmapArtwork(context: Context, imageLoader: ImageLoader, bitmap: Bitmap) {
        handler.post(createBitmapTask(context, imageLoader, bitmap))
    }

    @Synchronized
    fun postPathArtwork(context: Context, imageLoader: ImageLoader, path: String?) {
        // A null or blank path applies the placeholder at once on the calling thread (which may be
        // the executor thread) instead of posting a request.
        if (path.isNullOrBlank()) {
            updateArtwork(context, null)
        } else {
            handler.post(createPathTask(context, imageLoader, path))
        }
    }

    @Synchronized
    private fun startMetadataUpdate(context: Context, imageLoader: ImageLoader, song: BaseSong) {
        currentSong = song
        // Cancelling before submitting leaves only the newest song's task alive; an older task
        // that is still running sees its interrupt flag and stops at its next check.
        pendingFuture?.cancel(true)
        pendingFuture = executor.submit(createMetadataTask(context, imageLoader, song))
    }

    @Synchronized
    private fun updatePlaybackState(
        context: Context,
        imageLoader: ImageLoader,
        song: BaseSong?,
        state: Int,
        positionMs: Long,
    ) {
        // Recorded before buildPlaybackState, which reads this field rather than a parameter.
        playbackState = state

        // A null song leaves the published metadata and art as they were.
        if (song != null) {
            startMetadataUpdate(context, imageLoader, song)
        }

        // Any exception from publishing the state is logged and reported, not rethrown, so callers
        // never see it.
        try {
            mediaSession.setPlaybackState(buildPlaybackState(positionMs))
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsHelper.logException(e)
        }
    }

    /**
     * The speed is always 1f, even for paused or stopped states; the actions come from the
     * recorded state.
     */
    private fun buildPlaybackState(positionMs: Long): PlaybackStateCompat {
        return PlaybackStateCompat.Builder()
            .setActions(toPlaybackActions(playbackState))
            .setState(playbackState, positionMs, 1f)
            .build()
    }

    /**
     * Each of these Runnables captures this manager and hands it to a companion helper.
     */
    private fun createBitmapTask(context: Context, imageLoader: ImageLoader, bitmap: Bitmap) =
        Runnable {
            loadBitmapArtwork(context, bitmap, this, imageLoader)
        }

    private fun createPathTask(context: Context, imageLoader: ImageLoader, path: String) =
        Runnable {
            loadPathArtwork(context, path, this, imageLoader)
        }

    private fun createMetadataTask(context: Context, imageLoader: ImageLoader, song: BaseSong) =
        Runnable {
            updateMetadata(song, this, context, imageLoader)
        }

    /**
     * Draws the placeholder drawable into a 200×200 ARGB_8888 bitmap; running out of memory yields
     * null instead of a crash.
     */
    private fun loadPlaceholderBitmap(context: Context): Bitmap? = try {
        ResourceColors.getDrawable(context.resources, R.drawable.placeholder_notificacao, null)
            ?.toBitmap(200, 200, Bitmap.Config.ARGB_8888)
    } catch (e: OutOfMemoryError) {
        null
    }

    /**
     * Example: PAUSED allows PLAY but not PAUSE, and PLAYING allows the reverse. BUFFERING,
     * FAST_FORWARDING and REWINDING fall to the else branch and allow only the two skip actions.
     */
    private fun toPlaybackActions(playbackState: Int): Long {
        return when (playbackState) {
            PlaybackStateCompat.STATE_PLAYING ->
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_REWIND

            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_ERROR -> {
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_PLAY
            }

            PlaybackStateCompat.STATE_PAUSED ->
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_REWIND

            PlaybackStateCompat.STATE_NONE ->
                0L

            else ->
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
    }

    /**
     * Broadcast intent that routes media button events to the player receiver.
     */
    private fun createMediaButtonIntent(context: Context): PendingIntent {
        // The explicit component sends the broadcast only to PlayerIntentReceiver.
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            .setComponent(receiverComponent)

        // Request code 0, so every call yields the same PendingIntent for this intent.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            getPendingIntentFlags(),
        )
    }

    private fun getPendingIntentFlags(): Int {
        return PendingIntent.FLAG_IMMUTABLE
    }

    /**
     * Target for requests that start from a bitmap. An error sets the placeholder art, while a
     * successful result that is not a BitmapDrawable is ignored and leaves the current art in
     * place.
     */
    private class BitmapArtworkTarget(
        private val manager: MediaSessionManager2,
        private val context: Context,
        private val appContext: Context,
    ) : ImageTarget {
        override fun onStart(placeholder: Drawable?) = Unit

        override fun onError(error: Drawable?) {
            applyArtwork(manager, context, null)
        }

        override fun onSuccess(result: Drawable) {
            if (result is BitmapDrawable) {
                applyArtwork(manager, appContext, result.bitmap)
            }
        }
    }

    fun getMediaSession(): MediaSessionCompat = mediaSession

    /** Told when something outside the player (the session, the notification) asks playback to stop. */
    interface Listener {
        fun onStopRequested()
    }

    /**
     * Copy-on-write, so stop() iterates a snapshot and a listener may remove itself during the
     * callback. addIfAbsent keeps each listener at most once.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Only notifies the listeners; the session's state and activity are left unchanged.
     */
    fun stop() {
        listeners.forEach { it.onStopRequested() }
    }

    /** An active session receives the media buttons; the facade deactivates it when it stops being the player. */
    fun activate() {
        mediaSession.isActive = true
    }

    fun deactivate() {
        mediaSession.isActive = false
    }

    /**
     * shutdownNow interrupts a running metadata task. Clearing the instance makes getInstance()
     * return null, and the next getInstance(context) builds a new session.
     */
    fun release() {
        mediaSession.release()
        executor.shutdownNow()
        setInstance(null)
    }

    /**
     * Target for requests that start from a path, with the same success and error handling as
     * BitmapArtworkTarget.
     */
    private class PathArtworkTarget(
        private val manager: MediaSessionManager2,
        private val context: Context,
        private val appContext: Context,
    ) : ImageTarget {
        override fun onStart(placeholder: Drawable?) = Unit

        override fun onError(error: Drawable?) {
            applyArtwork(manager, context, null)
        }

        override fun onSuccess(result: Drawable) {
            if (result is BitmapDrawable) {
                applyArtwork(manager, appContext, result.bitmap)
            }
        }
    }

    /**
     * Receives the AlbumArtFetcher result for local songs. Each callback drops the result when the
     * calling thread is interrupted, as the executor thread is after its task is cancelled.
     */
    private class PhotoCallback(
        private val manager: MediaSessionManager2,
        private val context: Context,
        private val imageLoader: ImageLoader,
    ) : AlbumArtFetcher.AlbumArtListener {
        override fun onPhoto(photo: Photo) {
            if (Thread.currentThread().isInterrupted) return
            applyLoadedPath(manager, context, imageLoader, photo.path)
        }

        override fun onBitmap(bitmap: Bitmap) {
            if (Thread.currentThread().isInterrupted) return
            applyLoadedBitmap(manager, context, imageLoader, bitmap)
        }

        override fun onError(error: AlbumArtFetcher.AlbumArtError) {
            if (Thread.currentThread().isInterrupted) return
            // A fetch error is passed on as a null path, which applies the placeholder.
            applyLoadedPath(manager, context, imageLoader, null)
        }
    }

    companion object {
        /**
         * Holds the one manager; set by getInstance(context) and cleared by release().
         */
        private var instance: MediaSessionManager2? = null

        fun getInstance(): MediaSessionManager2? = instance

        fun setInstance(manager: MediaSessionManager2?) {
            instance = manager
        }

        /**
         * Creates the manager on the first call; later calls return the same object and ignore the
         * context.
         */
        fun getInstance(context: Context): MediaSessionManager2 {
            if (getInstance() == null) {
                setInstance(MediaSessionManager2(context))
            }

            return getInstance()!!
        }

        private fun applyArtwork(manager: MediaSessionManager2, context: Context, bitmap: Bitmap?) {
            manager.updateArtwork(context, bitmap)
        }

        private fun applyLoadedBitmap(
            manager: MediaSessionManager2,
            context: Context,
            imageLoader: ImageLoader,
            bitmap: Bitmap
        ) {
            manager.postBitmapArtwork(context, imageLoader, bitmap)
        }

        private fun applyLoadedPath(
            manager: MediaSessionManager2,
            context: Context,
            imageLoader: ImageLoader,
            path: String?
        ) {
            manager.postPathArtwork(context, imageLoader, path)
        }

        /**
         * Loads the path through Coil at screen size, with a placeholder drawable; the result
         * reaches updateArtwork through PathArtworkTarget.
         */
        private fun loadPathArtwork(
            context: Context,
            path: String,
            manager: MediaSessionManager2,
            imageLoader: ImageLoader,
        ) {
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(path)
                    .placeholder(R.drawable.album_placeholder)
                    .size(manager.displayMetrics.widthPixels, manager.displayMetrics.heightPixels)
                    .target(PathArtworkTarget(manager, context, context))
                    .build()
            )
        }

        /**
         * Same as loadPathArtwork, but the data is an already-decoded bitmap.
         */
        private fun loadBitmapArtwork(
            context: Context,
            bitmap: Bitmap,
            manager: MediaSessionManager2,
            imageLoader: ImageLoader,
        ) {
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(bitmap)
                    .placeholder(R.drawable.album_placeholder)
                    .size(manager.displayMetrics.widthPixels, manager.displayMetrics.heightPixels)
                    .target(BitmapArtworkTarget(manager, context, context))
                    .build()
            )
        }

        /**
         * Runs on the executor thread and checks for cancellation both before writing the text
         * fields and before starting the artwork lookup.
         */
        private fun updateMetadata(
            song: BaseSong,
            manager: MediaSessionManager2,
            context: Context,
            imageLoader: ImageLoader,
        ) {
            if (Thread.currentThread().isInterrupted) {
                return
            }

            // Title and display title both take the name, and artist and display subtitle both
            // take the artist name. A null duration2 is published as 0.
            if (song.isLocal() || song.isLetras()) {
                synchronized(manager.metadataBuilder) {
                    manager.metadataBuilder
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.name)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, song.name)
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                            song.artistName,
                        )
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artistName)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getTitle())
                        .putLong(
                            MediaMetadataCompat.METADATA_KEY_DURATION,
                            song.duration2?.toLong() ?: 0L,
                        )

                    manager.mediaSession.setMetadata(manager.metadataBuilder.build())
                }
            } else {
                // A song that is neither local nor Letras clears the session metadata and requests
                // no artwork.
                manager.mediaSession.setMetadata(null)
            }

            if (Thread.currentThread().isInterrupted) {
                return
            }

            if (song.isLocal()) {
                // When fetchForTrack returns false, no callback is expected and the placeholder is
                // applied at once. Otherwise PhotoCallback delivers a path, a bitmap or an error
                // later.
                if (!AlbumArtFetcher.fetchForTrack(
                        song,
                        context,
                        PhotoCallback(
                            manager, context, imageLoader
                        )
                    )
                ) {
                    manager.postPathArtwork(context, imageLoader, null)
                }
            } else if (song.isLetras()) {
                // Without a display name the placeholder is used; otherwise the name is formatted
                // into a thumbnail URL template and loaded as a path.
                if (song.resolveDisplayName() == null) {
                    // Use placeholder
                    manager.postPathArtwork(context, imageLoader, null)
                } else {
                    // Online resource
                    manager.postPathArtwork(
                        context,
                        imageLoader,
                        "http://img.youtube.com/vi/%s/0.jpg".format(song.resolveDisplayName()),
                    )
                }
            }
        }
    }
}

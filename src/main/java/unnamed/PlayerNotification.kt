/*
 * Builds and posts the player's media notification for the current song, and reposts it with cover
 * art once the art has loaded. showSongNotification first posts a notification with text only,
 * then showForPlayerMode picks an artwork source based on the player mode. Each source posts its
 * load to the main thread, where a Coil request is enqueued on this object's imageLoader. A target
 * class receives the result and, only if the song is still current, rebuilds the whole
 * notification with the bitmap. The listener is called after every post, so it sees the text-only
 * notification first and then the version with artwork.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.NotificationChannelManager
import com.fennenex.player.letras.backend.api.AlbumArtFetcher
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.MediaSessionManager2
import com.fennenex.player.letras.backend.player.PlayerFacade.PlayerMode
import com.fennenex.player.letras.broadcastreceivers.PlayerNotificationBroadcastReceiver

class PlayerNotification(notification: Notification, context: Context, listener: NotificationListener?) : BaseNotification(notification, context) {

    /**
     * Artwork requests are always enqueued from runnables on the main looper, whatever thread the
     * fetcher callback ran on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One loader per notification is shared by both load paths: the bitmap path receives it as a
     * parameter, and the URL path reads it from the notification passed in.
     */
    private val imageLoader = ImageLoader.Builder(context).build()

    /**
     * The listener is stored in the inherited field before the first callback, so later posts made
     * through this.listener reach the same listener.
     */
    init {
        this.listener = listener
        listener?.onNotificationReady(notification)
    }

    /**
     * Builds the first notification with no artwork; with isPlaying left null, the play/pause
     * button shows the play icon.
     */
    class PlayerNotificationBuilder(
        private val context: Context,
        private val song: BaseSong? = null,
        private val isPlaying: Boolean? = null,
        private val listener: NotificationListener? = null
    ) {
        fun build(): PlayerNotification {
            val notification = ContentNotificationBuilder(context, song, isPlaying).build()
            return PlayerNotification(notification, context, listener)
        }
    }


    /**
     * Each call posts a fresh notification at once and then starts a new artwork load, so a fast
     * change of track can leave several loads in flight; the targets drop the ones that are stale.
     */
    override fun showSongNotification(context: Context, song: BaseSong, isPlaying: Boolean, isLoading: Boolean, playWhenReady: Boolean, isPlayingVideo: Boolean, playerMode: PlayerMode) {
        super.showSongNotification(context, song, isPlaying, isLoading, playWhenReady, isPlayingVideo, playerMode)

        // && binds tighter than ||, so this is isPlaying || (isLoading && playWhenReady). For
        // example, a player that is not playing and is loading while paused gives false.
        val showAsPlaying = isPlaying || isLoading && playWhenReady

        val notification = ContentNotificationBuilder(context, song, showAsPlaying).build()
        postNotification(notification)

        // The listener gets the text-only notification here, and it is called again by
        // showBitmapNotification if artwork arrives for the same song.
        this.listener?.onNotificationReady(notification)

        // The reposted artwork notification gets the same showAsPlaying, so it shows the same
        // play/pause action as the one just posted.
        showForPlayerMode(context, song, showAsPlaying, playerMode)
    }

    /**
     * The size is a pixel dimension resource passed to Coil's size(Int), which gives a square
     * request, so the fetched bitmap is rescaled before it is shown.
     */
    private fun postBitmapArtworkLoad(context: Context, isPlaying: Boolean, imageLoader: ImageLoader, bitmap: Bitmap, song: BaseSong) {
        val size = context.resources.getDimensionPixelOffset(R.dimen.notification_expanded_height)
        mainHandler.post {
            enqueueArtworkLoad(context, bitmap, size, imageLoader, this, song, isPlaying)
        }
    }

    private fun postUrlArtworkLoad(context: Context, isPlaying: Boolean, url: String?, song: BaseSong) {
        val size = context.resources.getDimensionPixelOffset(R.dimen.notification_expanded_height)
        mainHandler.post {
            enqueueUrlArtworkLoad(context, url, size, this, song, isPlaying)
        }
    }

    /**
     * NONE and the media-player and MP3 modes ask AlbumArtFetcher for art, which arrives either as
     * a photo path loaded like a URL or as a ready bitmap. YOUTUBE_VIDEO builds a thumbnail URL by
     * putting song.resolveDisplayName() in place of %s. Every other mode, and any fetcher error,
     * leaves the text-only notification in place.
     */
    private fun showForPlayerMode(context: Context, song: BaseSong, isPlaying: Boolean, playerMode: PlayerMode) {
        when (playerMode) {
            PlayerMode.NONE,
            PlayerMode.MEDIA_PLAYER,
            PlayerMode.LOCAL_MP3,
            PlayerMode.STREAM_MP3 -> {
                AlbumArtFetcher.fetchForTrack(song, context, object : AlbumArtFetcher.AlbumArtListener {
                    override fun onPhoto(photo: Photo) {
                        postUrlArtworkLoad(context, isPlaying, photo.path, song)
                    }

                    override fun onBitmap(bitmap: Bitmap) {
                        postBitmapArtworkLoad(context, isPlaying, imageLoader, bitmap, song)
                    }

                    override fun onError(error: AlbumArtFetcher.AlbumArtError) {
                        // no op
                    }
                })
            }
            PlayerMode.YOUTUBE_VIDEO -> {
                val cover640 = String.format("http://img.youtube.com/vi/%s/0.jpg", song.resolveDisplayName())
                postUrlArtworkLoad(context, isPlaying, cover640, song)
            }

            else -> {
                // no op
            }
        }
    }

    /**
     * Rebuilds every field and action from scratch rather than editing the posted notification; a
     * null bitmap simply leaves the large icon unset.
     */
    private fun showBitmapNotification(context: Context, bitmap: Bitmap?, isPlaying: Boolean, song: BaseSong?) {
        val notification = ContentNotificationBuilder(context, song, isPlaying, bitmap).build()
        postNotification(notification)
        this.listener?.onNotificationReady(notification)
    }

    /**
     * small class for creating the content of the notification
     */
    class ContentNotificationBuilder(
        private val context: Context,
        private val song: BaseSong? = null,
        private val isPlaying: Boolean? = null,
        private val albumImageBitmap: Bitmap? = null
    ) {
        /**
         * Posts on the PLAYER channel, so the sound and importance the user sees come from that
         * channel's settings.
         */
        private val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, NotificationChannelManager.Channel.PLAYER.id)
        init {
            // A null song falls back to the unknown title and artist, and the subtext is left
            // unset because album stays null.
            val title = song?.getDisplayName(context) ?: BaseSong.getUnknownSongTitle(context)
            val artist = song?.resolveArtistName(context) ?: Artist2.getUnknownName(context)
            val album = song?.getTitle()

            builder.apply {
                // Not ongoing, so the user can swipe it away, which fires the delete intent below.
                setOngoing(false)
                setSmallIcon(R.drawable.letras_android_actionbar)
                setLargeIcon(albumImageBitmap)
                setContentTitle(title)
                setContentText(artist)
                setSubText(album)
                // Compact-view indices 0, 1 and 2 refer to the first three addAction calls below
                // (previous, play/pause, next), so reordering those calls changes which buttons
                // show when collapsed.
                setStyle(createMediaStyle())
                setDeleteIntent(createDismissIntent())
                setContentIntent(createContentIntent())

                setPriority(NotificationCompat.PRIORITY_MAX)

                addAction(createPreviousAction())
                addAction(createPlayPauseAction())
                addAction(createNextAction())

                // VERSION_CODES.S is Android 12 (API 31); the close button is added only below it,
                // as a fourth action at index 3, outside the compact view.
                if (isBeforeAndroid12()) {
                    addAction(createCloseAction())
                }
            }
        }


        fun build(): Notification {
            return builder.build()
        }

        private fun createPreviousAction(): NotificationCompat.Action {
            // The media-button pending intent is delivered through MediaButtonReceiver, which
            // forwards it to the media session.
            val backwardsIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            return NotificationCompat.Action.Builder(
                R.drawable.controle_notificacao_voltar,
                "backwards",
                backwardsIntent
            ).build()
        }

        private fun createCloseAction(): NotificationCompat.Action {
            val closeIntent = Intent(context, PlayerNotificationBroadcastReceiver::class.java)
            closeIntent.action = NOTIFICATION_CANCELED_INTENT
            // The close and dismiss broadcasts share the receiver class and request code 0 but
            // have different actions, so Android treats them as separate PendingIntents rather
            // than one overwriting the other.
            val flags = getCloseFlags()
            val pendingCloseIntent = PendingIntent.getBroadcast(context, 0, closeIntent, flags)
            return NotificationCompat.Action.Builder(
                R.drawable.fechar_notificacao_collapsed,
                "close",
                pendingCloseIntent
            ).build()
        }

        private fun getCloseFlags(): Int {
            return PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets the activity start from the notification's non-activity
         * context; the intent is immutable, so its extras cannot be filled in later.
         */
        private fun createContentIntent(): PendingIntent? {
            val launchIntent = ActivityIntentBuilder().createActivityIntent(context)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingFlags = getPendingFlags()
            return PendingIntent.getActivity(context, 0, launchIntent, pendingFlags) // content intent
        }

        private fun getPendingFlags(): Int {
            return PendingIntent.FLAG_IMMUTABLE
        }

        /**
         * Fires when the user swipes the notification away, which setOngoing(false) allows, and
         * sends the dismissed action to PlayerNotificationBroadcastReceiver.
         */
        private fun createDismissIntent(): PendingIntent {
            val intent = Intent(context, PlayerNotificationBroadcastReceiver::class.java)
            intent.action = NOTIFICATION_DISMISSED_INTENT

            val flags = getDismissFlags()
            return PendingIntent.getBroadcast(context, 0, intent, flags)
        }

        private fun getDismissFlags(): Int {
            return PendingIntent.FLAG_IMMUTABLE
        }

        private fun createNextAction(): NotificationCompat.Action {
            val forwardsIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            return NotificationCompat.Action.Builder(
                R.drawable.controle_notificacao_proximo,
                "forwards",
                forwardsIntent
            ).build()
        }


        private fun createMediaStyle(): MediaStyle {
            // Passing the session token ties the notification to the session held by
            // MediaSessionManager2.
            val mediaSession = MediaSessionManager2.getInstance(context).getMediaSession()
            return MediaStyle()
                .setShowActionsInCompactView(0, 1, 2)
                .setMediaSession(mediaSession.sessionToken)
        }

        private fun createPlayPauseAction(): NotificationCompat.Action {
            val playIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
            val pauseIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)

            // Comparing with == true treats null as not playing. For example, isPlaying = null
            // gives the play icon with the PLAY intent, and isPlaying = true gives the pause icon
            // with the PAUSE intent; the icon and the intent always agree.
            val icon: Int = if (isPlaying == true) R.drawable.controle_notificacao_pause else R.drawable.controle_notificacao_play
            val intent: PendingIntent = if (isPlaying == true) pauseIntent else playIntent

            return NotificationCompat.Action.Builder(
                icon,
                "playpause",
                intent).build()
        }

        private fun isBeforeAndroid12(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        }

        companion object {
            private const val NOTIFICATION_CANCELED_INTENT = "com.fennenex.player.letras.notification_close"
            private const val NOTIFICATION_DISMISSED_INTENT = "com.fennenex.player.letras.notification_dismissed"
        }
    }

    /**
     * The fetched bitmap goes back through Coil only so that it is scaled to size before being
     * shown.
     */
    private fun enqueueArtworkLoad(
        context: Context,
        bitmap: Bitmap,
        size: Int,
        imageLoader: ImageLoader,
        notification: PlayerNotification,
        song: BaseSong,
        isPlaying: Boolean
    ) {
        val request = ImageRequest.Builder(context)
            .data(bitmap)
            .size(size)
            .target(SongArtworkTarget(notification, song, context, isPlaying))
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Like the bitmap path, except the data is a URL or file path, and the loader is taken from
     * the notification argument.
     */
    private fun enqueueUrlArtworkLoad(
        context: Context,
        url: String?,
        size: Int,
        notification: PlayerNotification,
        song: BaseSong,
        isPlaying: Boolean
    ) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(size)
            .target(UrlArtworkTarget(notification, song, context, isPlaying))
            .build()
        notification.imageLoader.enqueue(request)
    }

    /**
     * onStart and onError do nothing, so a failed load keeps the text-only notification that is
     * already showing.
     */
    class SongArtworkTarget(
        private val notification: PlayerNotification,
        private val song: BaseSong,
        private val context: Context,
        private val isPlaying: Boolean
    ) : Target {
        override fun onStart(placeholder: Drawable?) {
            // nothing
        }

        override fun onError(error: Drawable?) {
            // nothing
        }

        override fun onSuccess(result: Drawable) {
            // A drawable that is not a BitmapDrawable yields null, and the notification is then
            // reposted without a large icon.
            val bitmap = (result as? BitmapDrawable)?.bitmap

            // Reference identity guards against stale loads. For example, while song A's art is
            // loading the user skips to B; when A's load finishes, getCurrentSong() is B, so A's
            // artwork is dropped.
            if (notification.getCurrentSong() === song) {
                notification.showBitmapNotification(
                    context,
                    bitmap,
                    isPlaying,
                    song
                )
            }
        }
    }

    /**
     * Handles results of URL loads; its behavior matches SongArtworkTarget, including the
     * current-song check before reposting.
     */
    class UrlArtworkTarget(
        private val notification: PlayerNotification,
        private val song: BaseSong,
        private val context: Context,
        private val isPlaying: Boolean
    ) : Target {
        override fun onStart(placeholder: Drawable?) {
            // nothing
        }

        override fun onError(error: Drawable?) {
            // nothing
        }

        override fun onSuccess(result: Drawable) {
            val bitmap = (result as? BitmapDrawable)?.bitmap

            if (notification.getCurrentSong() === song) {
                notification.showBitmapNotification(
                    context,
                    bitmap,
                    isPlaying,
                    song
                )
            }
        }
    }
}

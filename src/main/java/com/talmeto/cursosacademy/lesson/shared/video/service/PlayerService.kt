package com.talmeto.cursosacademy.lesson.shared.video.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridge
import com.talmeto.cursosacademy.lesson.shared.video.LessonVideoPlayerFacade
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.cursosacademy.lesson.shared.video.notification.NotificationCreator
import unnamed.AppConfig
import coil.Coil
import coil.ImageLoader
import unnamed.MediaSessionCallback
import unnamed.MediaSessionController
import unnamed.isNotNull
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

/**
 * A bound and started service.
 * When in background the service can still be bound to the activities/fragments that need to interact with it.
 */
class PlayerService : LifecycleService() {

  /**
   * The current media session
   */
  private var mediaSession: MediaSessionCompat? = null

  /**
   * Get the transport controls to play the received media.
   */
  private var transportControls: MediaControllerCompat.TransportControls? = null

  /**
   * The video player facade.
   */
  private var player: LessonVideoPlayerFacade? = null

  /**
   * Used to load the video thumb url into the media notification
   */
  lateinit var imageLoader: ImageLoader

  /**
   * The notification creator that handles the foreground
   * notification that shows the interactions with media session.
   */
  private var notificationCreator: NotificationCreator? = null

  /**
   * Media session callbacks that connects the media session to the instance
   * of the player.
   */
  private var sessionCallbacks: MediaSessionController? = null

  /**
   * Pass media buttons callbacks to the media session.
   */
  private var transportHandler: MediaSessionCallback? = null

  /**
   * Binder given to clients in the bind callback.
   */
  private val binder: IBinder = LocalBinder()

  companion object {

    /**
     * Constructs an intent needed to create a new service connection
     * with the supplied parameters.
     */
    fun createIntent(
        context: Context,
        video: VideoModel,
        contentIntent: PendingIntent
    ): Intent {
      // These extra keys must match the ones read in onBind and onStartCommand.
      val intent = Intent(context, PlayerService::class.java)
      return intent.apply {
        putExtra("ik_current_video", video)
        putExtra("ik_notification_content_intent", contentIntent)
      }
    }
  }

  /**
   * Class used for the client Binder.
   */
  inner class LocalBinder : Binder() {

    /**
     * Get an instance of the player if the service is bound.
     */
    fun getPlayer(): LessonVideoPlayerFacade? = player
  }

  /**
   * Create the required resources to share the player
   * for the necessary usages.
   */
  fun initSession(
      video: VideoModel,
      contentIntent: PendingIntent
  ) {
    // The player is built first because the media session wiring, notification and callbacks all
    // take it.
    val baseUrl = AppConfig.getInstance().getBaseUrl()
    val userKey = CoursesContainerAppBridge.getOrCreate().userKey
    player = LessonVideoPlayerFacade(userKey, video, this, baseUrl)
    mediaSession = MediaSessionCompat(this, "PlayerService")
    player?.let {
      mediaSession!!.isActive = true
      // Notification actions reach the player through these transport controls.
      transportControls = mediaSession?.controller?.transportControls
      // Constructing NotificationCreator registers observers immediately. imageLoader is lateinit,
      // so it must be set before this runs, or the access throws.
      notificationCreator = NotificationCreator(
        service = this,
        player = it,
        mediaSession = mediaSession!!,
        contentIntent = contentIntent,
        imageLoader = imageLoader
      )
      sessionCallbacks = MediaSessionController(mediaSession!!, this, it)
      transportHandler = MediaSessionCallback(mediaSession!!, lifecycleScope, it)
    }
  }

  /**
   * Return the communication channel to the service.  It's going to be a bounded service.
   */
  override fun onCreate() {
    super.onCreate()
    imageLoader = Coil.imageLoader(this)
  }

  override fun onBind(intent: Intent): IBinder? {
    // Init the player before the call of [super.onBind]
    val video = intent.getParcelableExtra<VideoModel>("ik_current_video")
    val contentIntent = intent
        .getParcelableExtra<PendingIntent>("ik_notification_content_intent")
    // Binding without both extras, or for a video address of no kind the players know (the facade
    // throws for it), builds no player, so LocalBinder.getPlayer returns null.
    if (video != null && contentIntent != null) {
      try {
        initSession(video, contentIntent)
      } catch (e: IllegalArgumentException) {
      }
    }
    super.onBind(intent)
    return binder
  }

  override fun onDestroy() {
    super.onDestroy()
    // The session and player exist only after a bind with both extras, so either may be null here.
    mediaSession?.release()
    player?.release()
  }

  override fun onStartCommand(
      intent: Intent?,
      flags: Int,
      startId: Int
  ): Int {

    // On service start, set the new content intent
    // for further notifications
    val newContentIntent =
      intent?.getParcelableExtra<PendingIntent>("ik_notification_content_intent")
    // A new content intent is kept only once the creator exists. A start command that arrives
    // before binding drops it.
    if (newContentIntent != null && notificationCreator.isNotNull()) {
      notificationCreator?.setContentIntent(newContentIntent)
    }

    // These actions come from the notification's PendingIntents. A null or unknown action does
    // nothing, and nothing happens before a session exists.
    when (intent?.action) {
      "com.talmeto.cursosacademy.intent_play" -> transportControls?.play()
      "com.talmeto.cursosacademy.intent_pause" -> transportControls?.pause()
      "com.talmeto.cursosacademy.intent_forward" -> transportControls?.fastForward()
      "com.talmeto.cursosacademy.intent_rewind" -> transportControls?.rewind()
    }

    return super.onStartCommand(intent, flags, startId)
  }
}

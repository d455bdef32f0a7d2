/*
 * Keeps the media notification of PlayerService in step with the lesson player. On construction it
 * creates notification channel "1" and observes the player's playing and current-video LiveData.
 * Each change of playing state for a non-YouTube video loads the thumbnail through Coil with auth
 * headers. It then builds a notification with rewind, play/pause and forward actions that send
 * intents back to PlayerService, and posts it. While the video plays, the service is promoted to
 * the foreground; otherwise it is detached. A null video, or any lifecycle event of the service,
 * removes the foreground notification.
 */
package com.talmeto.cursosacademy.lesson.shared.video.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaSessionCompat
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridge
import com.talmeto.cursosacademy.lesson.shared.video.LessonVideoPlayerFacade
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.cursosacademy.lesson.shared.video.service.PlayerService
import androidx.core.content.ContextCompat as ContextColorUtils
import okhttp3.Headers
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target as ImageTarget
import androidx.core.app.NotificationCompat as Notifications
import androidx.lifecycle.LifecycleEventObserver
import androidx.media.app.NotificationCompat.MediaStyle as MediaNotificationStyle
import unnamed.PlayerIcons

internal class NotificationCreator(
    private val service: PlayerService,
    private val player: LessonVideoPlayerFacade,
    private val mediaSession: MediaSessionCompat,
    private var contentIntent: PendingIntent,
    private val imageLoader: ImageLoader,
) {

  /**
   * Runs during construction, so the channel and observers exist as soon as the instance does. All
   * observers use the service as LifecycleOwner.
   */
  init {
    setupNotification(service)
  }

  /**
   * Whenever new video is ready, create a notification for it and post it.
   */
  private fun setupNotification(service: PlayerService) {
    with(service) {
      createNotificationChannel(this)
      // If observePlaying returns null, no notification is ever posted from play-state changes.
      player.observePlaying()?.apply {
        observe(service) { shouldPlay ->
          val currentVideo = player.observeVideo().value
          // The video is read at the moment of the callback, not passed in, so a play-state change
          // with no current video clears the notification instead of posting one.
          if (currentVideo == null) {
            removeForeground()
          } else {
            // YouTube videos get no notification from this path.
            if (!player.isYoutube()) {
              loadThumbnailAndPost(service, shouldPlay, currentVideo, contentIntent)
            }
          }
        }
      }

      player.observeVideo().observe(service) { currentVideo ->
        if (currentVideo == null) {
          removeForeground()
        }
      }
      // Reacts to every lifecycle event of the service, whatever its kind, by removing the
      // foreground notification.
      lifecycle.addObserver(LifecycleEventObserver { _, _ -> removeForeground() })
    }
  }

  companion object {

    /**
     * Used by both startForeground and notify, so each post replaces the same notification.
     */
    private const val NOTIFICATION_ID = 1
  }

  private fun buildNotification(
      context: Context,
      isPlaying: Boolean,
      videoThumb: Bitmap,
      currentVideoPlaying: VideoModel,
      contentIntent: PendingIntent
  ): Notification {
    val mediaStyle: MediaNotificationStyle = createMediaStyle()
    val pendingIntentFlags = getPendingIntentFlags()

    // One Intent is reused. Each PendingIntent is created before the action changes. The four
    // actions differ, so all four stay distinct pending intents even though they share request
    // code 0.
    val defaultIntent = Intent(context, PlayerService::class.java)

    defaultIntent.action = "com.talmeto.cursosacademy.intent_play"
    val playIntent = createServiceIntent(context, defaultIntent, pendingIntentFlags)
    defaultIntent.action = "com.talmeto.cursosacademy.intent_pause"
    val pauseIntent = createServiceIntent(context, defaultIntent, pendingIntentFlags)
    defaultIntent.action = "com.talmeto.cursosacademy.intent_forward"
    val forwardIntent = createServiceIntent(context, defaultIntent, pendingIntentFlags)
    defaultIntent.action = "com.talmeto.cursosacademy.intent_rewind"
    val rewindIntent = createServiceIntent(context, defaultIntent, pendingIntentFlags)

    val playAction = createAction(PlayerIcons.ic_play, "PlayPause", playIntent)
    val pauseAction = createAction(PlayerIcons.ic_pause, "PlayPause", pauseIntent)
    val forwardAction = createAction(PlayerIcons.ic_forward, "Forward", forwardIntent)
    val rewindAction = createAction(PlayerIcons.ic_rewind, "Rewind", rewindIntent)

    // Shows pause while playing and play while paused, so the middle slot works as a toggle.
    val playAndPauseAction = if(isPlaying) {
      pauseAction
    } else {
      playAction
    }

    // Channel id "1" must match the id created in createNotificationChannel. The actions are added
    // as rewind, play/pause, forward, which become indices 0, 1 and 2 in createMediaStyle.
    return Notifications.Builder(service, "1")
        .setStyle(mediaStyle)
        .setPriority(Notifications.PRIORITY_DEFAULT)
        .setVisibility(Notifications.VISIBILITY_PUBLIC)
        .setSmallIcon(PlayerIcons.ic_notification)
        .setLargeIcon(videoThumb)
        .setContentIntent(contentIntent)
        .setContentTitle(currentVideoPlaying.title)
        .setContentText(currentVideoPlaying.description)
        .addAction(rewindAction)
        .addAction(playAndPauseAction)
        .addAction(forwardAction)
        .setAutoCancel(true)
        .setSilent(true)
        .build()
  }

  /**
   * Fetch the thumb bitmap needed to addend to the notification and
   * post it after fetched and created.
   */
  private fun loadThumbnailAndPost(
      service: Service,
      isPlaying: Boolean,
      currentVideo: VideoModel,
      contentIntent: PendingIntent
  ) {
    // The header carries appKey as a bearer token. The cookie header is added only when
    // signedCookieAuth is non-null.
    val accessToken = CoursesContainerAppBridge.getOrCreate().appKey
    val headers = Headers.Builder()
        .add("X-Authorization", "Bearer $accessToken")
        .apply { currentVideo.signedCookieAuth?.let { add("cookie", it) } }
        .build()
    val request = ImageRequest.Builder(service)
        .headers(headers)
        .data(currentVideo.thumbUrl)
        .target(object: ImageTarget {
          override fun onSuccess(result: Drawable) {
            // Only bitmap results lead to a post. Other drawable types, and errors, post nothing
            // and leave any earlier notification as it was.
            if (result is BitmapDrawable) {
              result.bitmap?.let {
                postNotification(
                  service = service,
                  isPlaying = isPlaying,
                  videoThumb = it,
                  currentVideo = currentVideo,
                  contentIntent = contentIntent
                )
              }
            }
          }

          override fun onStart(drawable: Drawable?) {}
          override fun onError(drawable: Drawable?) {}
        })
        .build()
    imageLoader.enqueue(request)
  }

  /**
   * Build the notification with the resources and post it.
   */
  private fun postNotification(
      service: Service,
      isPlaying: Boolean,
      videoThumb: Bitmap,
      currentVideo: VideoModel,
      contentIntent: PendingIntent
  ) {
    val notificationManager =
      ContextColorUtils.getSystemService(service, NotificationManager::class.java)
    val notification =
      buildNotification(service, isPlaying, videoThumb, currentVideo, contentIntent)

    // Playing promotes the service to the foreground. Paused calls STOP_FOREGROUND_DETACH, which
    // keeps the notification shown while the service stops being foreground; notify then updates
    // it.
    if(isPlaying) {
      service.startForeground(NOTIFICATION_ID, notification)
    } else {
      detachForeground()
    }

    // If the manager lookup returns null, the notification is only shown through startForeground.
    notificationManager?.notify(NOTIFICATION_ID, notification)
  }

  /**
   * Create the notification channel needed for new notifications
   * created with the specified NotificationChannel.
   */
  private fun createNotificationChannel(context: Context) {
    val notificationManager = ContextColorUtils
        .getSystemService(context, NotificationManager::class.java)
    val channelName = "Sample Courses"
    val channel = NotificationChannel(
        "1",
        channelName,
        NotificationManager.IMPORTANCE_DEFAULT
    ).apply {
      description = "Sample Courses player de vídeo"
    }
    notificationManager?.createNotificationChannel(channel)
  }

  private fun createAction(icon: Int, title: String, intent: PendingIntent) =
    Notifications.Action.Builder(icon, title, intent).build()

  private fun createServiceIntent(
      context: Context,
      intent: Intent,
      pendingIntentFlags: Int
  ): PendingIntent {

    return PendingIntent.getService(
        context,
        0,
        intent,
        pendingIntentFlags
    )
  }

  private fun createMediaStyle(): MediaNotificationStyle {
    val mediaStyle = MediaNotificationStyle()
    // The indices pick the first three actions added in buildNotification: rewind, play/pause and
    // forward.
    mediaStyle
        .setShowActionsInCompactView(0, 1, 2)
        .setMediaSession(mediaSession.sessionToken)
    return mediaStyle
  }

  private fun getPendingIntentFlags(): Int {
    // A mutability flag is required for PendingIntents on newer Android versions. Immutable means
    // the receiver cannot alter these intents.
    return PendingIntent.FLAG_IMMUTABLE
  }

  /** USED IN THE SERVICE LIFECYCLE **/

  fun detachForeground() {
    // Called when paused, so the notification outlives foreground status.
    service.stopForeground(Service.STOP_FOREGROUND_DETACH)
  }

  fun removeForeground() {
    // Also removes the notification itself; used on a null video and on lifecycle events.
    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
  }

  fun setContentIntent(newIntent: PendingIntent) {
    // Only notifications posted after this call use the new intent, because each post reads the
    // field at that moment.
    contentIntent = newIntent
  }
}

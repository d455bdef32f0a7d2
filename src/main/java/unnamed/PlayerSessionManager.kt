/*
 * Keeps one video session per activity, made of an ExoVideoPlayer and the activity's navigation
 * controller. Creating a session registers listeners that restart the player in four cases: the
 * app goes to the background, authentication fails, the academy lifecycle reports a pause, or
 * navigation reaches a screen other than the teachers list or the teacher profile. Returning to
 * the foreground plays again only if going to the background had stopped a playing video. The
 * public methods forward to the player.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.talmeto.teachers.AppLifecycleObserver
import com.talmeto.teachers.R
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.utils.AcademyLifecycleRegistry
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent

/**
 * One shared instance per activity, holding the player and that activity's navigation controller
 * until the activity is destroyed.
 */
class PlayerSessionManager private constructor(activity: Activity) {
    companion object {
        /**
         * Keyed by activity, so each activity gets its own session; an entry stays until its
         * activity's onDestroy removes it.
         */
        @SuppressLint("StaticFieldLeak")
        private val instances = HashMap<Activity, PlayerSessionManager>()
        /**
         * The first call for an activity creates its instance; later calls for it return that one.
         */
        fun getOrCreate(activity: Activity): PlayerSessionManager {
            return instances.getOrPut(activity) { PlayerSessionManager(activity) }
        }
    }

    private val playerController = ExoVideoPlayer(activity)
    /**
     * Navigation.findNavController throws when the activity has no NavController at this view id,
     * so a session can be created only once the activity's layout holds the nav host.
     */
    private val navController = Navigation.findNavController(activity, R.id.teacher_nav_host)

    private val lifecycleCallback = object : AcademyLifecycleRegistry.LifecycleCallback {
        override fun onPause() {
            playerController.restart()
        }
    }

    private val authListener = object : AcademyLoginServiceInterface.AuthListener() {
        override fun onAuthFailed() {
            playerController.restart()
        }
    }

    val currentVideoUrl: String?
        get() = playerController.getCurrentUrlIfPlaying()

    init {
        val appLifecycleListener = object : AppLifecycleObserver.AppLifecycleListener {
            // Set only when the video was playing as the app went to the background. It is cleared
            // when the app returns to the foreground or the session ends.
            private var pausedByBackground = false

            override fun onForeground() {
                if (pausedByBackground) {
                    playerController.play()
                }
                pausedByBackground = false
            }

            override fun onBackground() {
                // Only a video that is playing gets stopped and flagged, so a video that was
                // already stopped does not start again when the app returns to the foreground.
                if (playerController.isPlaying()) {
                    pausedByBackground = true
                    playerController.restart()
                }
            }

            override fun onSessionStarted() {}
            override fun onSessionEnded() {
                pausedByBackground = false
            }
        }
        AppLifecycleObserver.addListener(appLifecycleListener)

        // With no login service, the auth listener is never added, and its removal in onDestroy is
        // skipped the same way.
        ServiceLocator.loginService?.addAuthListener(authListener)
        AcademyLifecycleRegistry.addListener(lifecycleCallback)
        // NavController calls a new listener at once with the current destination, so a session
        // created on any other screen restarts the player straight away.
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                val isPlayerScreen = destination.id == R.id.teachersListDestination
                val isPlayerDetailsScreen = destination.id == R.id.teacherProfileFragment

                // Moving between the teachers list and the teacher profile keeps the video going;
                // any other destination restarts it.
                if (!isPlayerScreen && !isPlayerDetailsScreen) {
                    playerController.restart()
                }
            }
        })
        // The instance goes with its activity: the listeners above are removed and the player
        // released.
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Dropping the map entry makes a later getOrCreate for the same activity build a
                // new session.
                instances.remove(activity)
                synchronized(AppLifecycleObserver.listeners) { AppLifecycleObserver.listeners.remove(appLifecycleListener) }
                ServiceLocator.loginService?.removeAuthListener(authListener)
                synchronized(AcademyLifecycleRegistry.lock) { AcademyLifecycleRegistry.listeners.remove(lifecycleCallback) }
                playerController.release()
            }
        })
    }

    fun isVideoPlaying(): Boolean {
        return playerController.isPlaying()
    }

    fun isVideoLoaded(videoUrl: String): Boolean {
        return playerController.isCurrentUrl(videoUrl)
    }

    fun restartVideo() {
        playerController.restart()
    }

    fun loadVideo(videoUrl: String) {
        playerController.resumeIfSameUrl(videoUrl)
    }

    fun playVideo(videoUrl: String, videoPlayerViewParent: VideoPlayerViewParent) {
        playerController.playVideoInParent(videoUrl, videoPlayerViewParent)
    }

    fun releasePlayer() {
        playerController.releasePlayer()
    }

    fun toggleVideo(videoUrl: String, videoViewParent: VideoPlayerViewParent) {
        playerController.togglePlayPause(videoUrl, videoViewParent)
    }
}

package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.talmeto.teachers.AppLifecycleObserver
import com.talmeto.teachers.R
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.utils.AcademyLifecycleRegistry
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent

/**
 * A single shared instance that holds the player and the navigation controller of the activity it
 * was first created with.
 */
class PlayerSessionManager private constructor(activity: Activity) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: PlayerSessionManager? = null
        /**
         * The activity is used only on the first call. Later activities are ignored.
         */
        fun getOrCreate(activity: Activity): PlayerSessionManager {
            if (instance == null) {
                instance = PlayerSessionManager(activity)
            }
            return instance!!
        }
    }

    private val playerController = ExoVideoPlayer(activity)
    /**
     * Throws if that activity has no nav host with this id.
     */
    private val navController = Navigation.findNavController(activity, R.id.teacher_nav_host)

    /**
     * Pausing the academy lifecycle resets the player through restart.
     */
    private val lifecycleCallback = object : AcademyLifecycleRegistry.LifecycleCallback {
        override fun onPause() {
            playerController.restart()
        }
    }

    /**
     * A failed authentication also resets the player.
     */
    private val authListener = object : AcademyLoginServiceInterface.AuthListener() {
        override fun onAuthFailed() {
            playerController.restart()
        }
    }

    val currentVideoUrl: String?
        get() = playerController.getCurrentUrlIfPlaying()

    init {
        AppLifecycleObserver.addListener(object : AppLifecycleObserver.AppLifecycleListener {
            // Set only when the video was playing as the app went to the background. It is cleared
            // when the app returns to the foreground or the session ends.
            private var pausedByBackground = false

            override fun onForeground() {
                // Playback resumes only if going to the background is what stopped it.
                if (pausedByBackground) {
                    playerController.play()
                }
                pausedByBackground = false
            }

            override fun onBackground() {
                if (playerController.isPlaying()) {
                    pausedByBackground = true
                    playerController.restart()
                }
            }

            override fun onSessionStarted() {}
            override fun onSessionEnded() {
                pausedByBackground = false
            }
        })

        // If no login service is available, auth failures are never observed.
        ServiceLocator.loginService?.addAuthListener(authListener)
        AcademyLifecycleRegistry.addListener(lifecycleCallback)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                val isPlayerScreen = destination.id == R.id.teachersListDestination
                val isPlayerDetailsScreen = destination.id == R.id.teacherProfileFragment

                // Leaving for any screen other than the player or its details resets the video.
                if (!isPlayerScreen && !isPlayerDetailsScreen) {
                    playerController.restart()
                }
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

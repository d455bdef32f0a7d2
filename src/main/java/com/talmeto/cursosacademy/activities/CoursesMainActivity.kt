/*
 * Hosts the courses navigation graph and handles back presses, picture-in-picture and the launch
 * intent by looking at the nav host's first child fragment or current destination. On a fresh
 * start, onCreate defers navigateFromIntent to the first onStart. Afterwards, back presses and
 * leave hints act on a lesson only while a LessonFragment is shown, and back on the home
 * destination also launches mainActivityIntent with a custom transition.
 */
package com.talmeto.cursosacademy.activities

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.talmeto.cursosacademy.lesson.courselesson.presentation.ui.LessonFragment
import com.talmeto.cursosacademy.presenter.opener.AprendaNavigationPicker
import com.talmeto.cursosacademy.presenter.opener.AprendaNavigator
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityCoursesMainBinding
import unnamed.AnalyticsPage
import unnamed.CoursesIds
import unnamed.LessonPlayback
import unnamed.PictureInPictureCapable
import unnamed.TransitionAnims

@AndroidEntryPoint
class CoursesMainActivity : CursosActivity() {

    /**
     * Must be set before back is pressed on the home destination, because startWithTransition
     * reads it, and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var mainActivityIntent: Intent
    lateinit var binding: ActivityCoursesMainBinding

    override fun getPageView(): AnalyticsPage? {
        return null
    }

    override fun setPageView(pageView: AnalyticsPage) {
    }

    fun navigateFromIntent() {
        // A null page from the picker leaves the start destination as it is.
        AprendaNavigationPicker().fromIntent(intent)?.let { page ->
            val navController = Navigation.findNavController(this, CoursesIds.navHostFragment)
            AprendaNavigator.navigate(page, navController)
        }
    }

    fun startWithTransition() {
        val navigator = ActivityNavigator(applicationContext)
        val destination = navigator.createDestination()
        destination.setIntent(mainActivityIntent)
        // Single-top reuses an existing instance of the target activity when it is already on top,
        // instead of stacking a new one.
        navigator.navigate(destination, null, NavOptions.Builder().setLaunchSingleTop(true).build(), null)

        overridePendingTransition(TransitionAnims.enter, TransitionAnims.exit)
    }

    fun Lifecycle.runOnStart(callback: () -> Unit) {
        this.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Removing the observer before the callback runs makes it fire only once, on the
                // first onStart after registration.
                this@runOnStart.removeObserver(this)
                callback()
            }
        })
    }

    private val isPipSupported get() = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun canEnterPictureInPicture(): Boolean {
        if (!isPipSupported) return false

        val currentFragment = supportFragmentManager
            .findFragmentById(CoursesIds.navHostFragment)?.childFragmentManager?.fragments?.firstOrNull()
        // The non-short-circuit and evaluates both sides; a fragment that is not
        // PictureInPictureCapable casts to null and so gives false.
        val isLessonRunning =
            (currentFragment is LessonFragment) and ((currentFragment as? PictureInPictureCapable)?.isPictureInPictureAllowed() == true)

        return isLessonRunning && !isInPictureInPictureMode
    }

    fun isLessonPlaying(): Boolean {
        return supportFragmentManager
            .findFragmentById(CoursesIds.navHostFragment)?.childFragmentManager?.fragments?.firstOrNull().let {
                it is LessonFragment && (it as? LessonPlayback)?.isPlaying() == true
            }
    }

    fun tryPauseLesson(): Boolean {
        return supportFragmentManager
            .findFragmentById(CoursesIds.navHostFragment)?.childFragmentManager?.fragments?.firstOrNull().run {
                if (this is LessonFragment) {
                    (this as? LessonPlayback)?.run { pause() }
                    true
                } else false
            }
    }

    override fun onBackPressed() {
        when (Navigation.findNavController(this, CoursesIds.navHostFragment).currentDestination?.id) {
            CoursesIds.lessonDestination -> {
                // Back first pauses a playing lesson; the next back leaves it.
                if (isLessonPlaying() && tryPauseLesson()) return
            }

            CoursesIds.homeDestination -> {
                // Execution then falls through to super.onBackPressed, so the default back
                // handling also runs here.
                startWithTransition()
            }

            else -> {}
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoursesMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Bundle não em null significa restauração.
        if (savedInstanceState == null) {
            lifecycle.runOnStart {
                navigateFromIntent()
            }
        }
    }

    override fun onUserLeaveHint() {
        // onUserLeaveHint runs when the user leaves by choice, such as pressing home, and the
        // activity then enters picture-in-picture with default parameters unless it is already in
        // that mode.
        if (canEnterPictureInPicture()) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().build()
            )
        }
    }
}

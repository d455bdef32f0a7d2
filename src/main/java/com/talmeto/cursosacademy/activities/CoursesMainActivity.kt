package com.talmeto.cursosacademy.activities

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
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
import unnamed.eb5
import unnamed.o9
import unnamed.q8
import unnamed.yg6
import unnamed.zz1

@AndroidEntryPoint
class CoursesMainActivity : CursosActivity() {

    lateinit var mainActivityIntent: Intent
    lateinit var binding: ActivityCoursesMainBinding

    override fun getPageView(): AnalyticsPage? {
        return null
    }

    override fun setPageView(pageView: AnalyticsPage) {
    }

    fun navigateFromIntent() {
        AprendaNavigationPicker().fromIntent(intent)?.let { page ->
            val navController = q8.a(this, CoursesIds.navHostFragment)
            AprendaNavigator.instance.navigate(page, navController)
        }
    }

    fun startWithTransition() {
        val navigator = o9(applicationContext)
        val destination = navigator.a()
        // mainActivityIntent is lateinit and must be assigned before this runs, or access throws
        // UninitializedPropertyAccessException.
        destination.R(mainActivityIntent)
        navigator.d(destination, null, yg6.a().d(true).a(), null)

        overridePendingTransition(TransitionAnims.enter, TransitionAnims.exit)
    }

    fun Lifecycle.runOnStart(callback: () -> Unit) {
        this.a(object : zz1 {
            override fun k(owner: eb5) {
                this@runOnStart.d(this)
                callback()
            }
        })
    }

    private val isPipSupported get() = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun canEnterPictureInPicture(): Boolean {
        if (!isPipSupported) return false

        val currentFragment = supportFragmentManager
            .l0(CoursesIds.navHostFragment)?.a0()?.C0()?.firstOrNull()
        val isLessonRunning =
            (currentFragment is LessonFragment) and ((currentFragment as? PictureInPictureCapable)?.isPictureInPictureAllowed() == true)

        // Returns false once already in picture-in-picture, so onUserLeaveHint does not request it
        // twice.
        return isLessonRunning && !isInPictureInPictureMode
    }

    fun isLessonPlaying(): Boolean {
        return supportFragmentManager
            .l0(CoursesIds.navHostFragment)?.a0()?.C0()?.firstOrNull().let {
                it is LessonFragment && (it as? LessonPlayback)?.isPlaying() == true
            }
    }

    fun tryPauseLesson(): Boolean {
        return supportFragmentManager
            .l0(CoursesIds.navHostFragment)?.a0()?.C0()?.firstOrNull().run {
                if (this is LessonFragment) {
                    (this as? LessonPlayback)?.run { pause() }
                    true
                } else false
            }
    }

    override fun onBackPressed() {
        when (q8.a(this, CoursesIds.navHostFragment).B()?.o()) {
            CoursesIds.lessonDestination -> {
                // While the current fragment is a LessonFragment one of these returns true, so
                // back never reaches super; a playing lesson returns early without pause().
                if (isLessonPlaying() || tryPauseLesson()) return
            }

            CoursesIds.homeDestination -> {
                // There is no return here, so super.onBackPressed still runs after the transition
                // starts.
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
            // Navigating from the intent only happens on first creation, so a recreated activity
            // does not repeat it.
            lifecycle.runOnStart {
                navigateFromIntent()
            }
        }
    }

    override fun onUserLeaveHint() {
        // The user leaving the app, for example with Home, moves a running lesson into
        // picture-in-picture with the builder's default params.
        if (canEnterPictureInPicture()) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().build()
            )
        }
    }
}

/*
 * Hosts the academy home screen. onCreate inflates the layout, starts showing shared academy error
 * events as snackbars, and puts the academy fragment into its container under a fixed tag. If a
 * fragment with that tag already exists, it is reused. Back presses go through a
 * BackPressedHandler, which listeners join through addListener and removeListener. The default
 * back behaviour runs only when that handler does not report the press as handled.
 */
package com.fennenex.player.letras.academy

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.onboard.academy.presenter.AcademyOnboardMainActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.LetrasBaseActivity
import unnamed.AcademyErrors
import unnamed.AcademyHomeFragment
import unnamed.AnalyticsPage
import unnamed.BackPressedHandler
import unnamed.BackPressedListener
import unnamed.BackPressedListenerOwner

class AcademyHomeActivity : LetrasBaseActivity(), BackPressedListenerOwner {

    override fun getAnalyticsPage(): AnalyticsPage? = null

    private val backHandler = BackPressedHandler()

    /**
     * When isHandled is true the activity returns early, so the default back action, such as
     * finishing the activity, is skipped.
     */
    override fun onBackPressed() {
        if (backHandler.isHandled) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_academy_home)

        observeErrors()

        // Looking the fragment up by tag lets an instance that already exists after recreation be
        // reused rather than building a new AcademyHomeFragment.
        val fragment = (supportFragmentManager.findFragmentByTag("frag_tag_academy") ?: AcademyHomeFragment()).also {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.academy_more_container, it, "frag_tag_academy")
            }.commit()
        }
    }

    private fun observeErrors() {
        AcademyErrors.getErrorEvents().observe(this, Observer {
            // The snackbar is anchored to the fragment container.
            val container = findViewById<FrameLayout>(R.id.academy_more_container)
            // A snackbar appears only for a non-null result, and its message resource is formatted
            // with the error's teacher name.
            it.getContentIfNotHandled()?.let { error ->
                CosmosSnackbar.makeWithText(container, getString(error.messageResId, error.teacherName), CosmosSnackbar.Duration.LONG).show()
            }
        })
    }

    companion object {

        /**
         * Delegates to the onboarding activity's launcher.
         */
        fun openOnboarding(context: Context) {
            AcademyOnboardMainActivity.openOnboarding(context)
        }
    }

    override fun addListener(listener: BackPressedListener) {
        backHandler.addListener(listener)
    }

    override fun removeListener(listener: BackPressedListener) {
        backHandler.removeListener(listener)
    }
}

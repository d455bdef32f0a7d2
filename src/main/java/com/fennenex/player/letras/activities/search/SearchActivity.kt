/*
 * Hosts the search fragment in a plain layout and adds the mini player. On first creation a
 * circular reveal opens the panel, with the default window animation turned off. Back and the home
 * button both run a shrinking reveal, and only after it ends does the activity actually finish.
 */
package com.fennenex.player.letras.activities.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.WindowManager
import android.view.animation.AnimationUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.models.MainBottomNavModel
import unnamed.AnalyticsPage
import unnamed.ActionBarHelper

/**
 * Activity used for search.
 *
 *
 * This activity has a custom transition animation.
 *
 */
class SearchActivity : LetrasBaseActivity() {

    /**
     * Instance of the permission callbacks for search.
     */
    private val permissionCallbacks = SearchPermissionCallbacks(this)

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get fragment
        setContentView(R.layout.activity_internal)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN)
        val fragMng = supportFragmentManager
        val searchItem = MainBottomNavModel.Item.SEARCH
        // A fragment already restored under this tag is reused, so recreation does not build a
        // second one.
        val searchFrag = fragMng.findFragmentByTag(searchItem.fragTag)
                ?: try {
                    searchItem.createInstance(fragMng)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If creation throws, onCreate stops here, so no fragment is attached and the
                    // mini player is not set up.
                    return
                }

        // The intent's extras, when there are any, become the fragment's arguments.
        if (intent.extras != null) {
            searchFrag.arguments = intent.extras
        }

        // Start transaction
        fragMng.beginTransaction().replace(R.id.content, searchFrag, searchItem.fragTag).commit()

        // The reveal runs only on first creation, not after a restore. Setting both transitions to
        // 0 leaves the reveal as the only visible opening animation.
        if (savedInstanceState == null) {
            revealPanelOnPreDraw()
            this.overridePendingTransition(0, 0)
        }

        setUpMiniPlayer()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is sent through onBackPressed so that it gets the same closing animation as the back
        // key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Run the window open animation for this activity.
     */
    private fun revealPanelOnPreDraw() {
        // Without a panel view, no opening animation is scheduled.
        val panel = findViewById<View>(R.id.panel) ?: return

        val vto = panel.viewTreeObserver
        vto?.addOnPreDrawListener(SearchRevealPreDrawListener(panel, this))
    }

    private fun animateOutAndFinish() = hidePanelWithReveal()

    /**
     * Run the window close animation for this activity.
     */
    private fun hidePanelWithReveal() {
        val panel = findViewById<View>(R.id.panel)

        // diff is equal to diagonal
        val diff = Math.sqrt(Math.pow(panel.width.toDouble(), 2.0) + Math.pow(panel.height.toDouble(), 2.0)).toInt()

        val actionBarHeight = resources.getDimension(R.dimen.appbar_height)
        // The centre sits half an app bar height in from the panel's right edge and down from the
        // top. For example, a 56 px bar with the panel's right edge at 1080 gives x = 1052 and y =
        // 28.
        val cx = actionBarHeight / 2
        val cy = actionBarHeight / 2
        val x = (panel.right - cx).toInt()
        val y = cy.toInt()

        val anim = ViewAnimationUtils.createCircularReveal(panel, x, y, diff.toFloat(), 0f)
        anim.duration = 200
        anim.interpolator = AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // An activity that is already finishing is not finished a second time.
                if (isFinishing) {
                    return
                }

                // Hide the panel before leaving the activity.
                panel.visibility = View.INVISIBLE
                // The base implementation is called directly, because the overridden onBackPressed
                // would only start the animation again.
                super@SearchActivity.onBackPressed()
            }
        })
        anim.start()
    }

    override fun onBackPressed() {
        animateOutAndFinish()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        supportActionBar?.let { actionBar ->
            ActionBarHelper.setup(actionBar, this)?.setDisplayHomeAsUpEnabled(true)
        }
    }
}

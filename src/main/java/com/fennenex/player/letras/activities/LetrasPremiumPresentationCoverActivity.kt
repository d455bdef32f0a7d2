/*
 * Shows a themed premium cover screen whose visible views are driven by the loadState property.
 * onCreate leaves right away if the user is already premium. Otherwise it reads the theme,
 * feature, promotion and source extras from the intent and applies a base theme. It then switches
 * to LOADING_INFO and starts PromotionLoader. When the loader calls back during loading, the theme
 * is merged with the promotion, applied again, and the state becomes LOADED, which reveals the
 * feature pager and the trial button. The trial button passes the same extras on to
 * LetrasPremiumPresentationActivityV2 and closes this screen.
 */
package com.fennenex.player.letras.Activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayout
import com.fennenex.player.letras.Backend.LetrasPremiumTheme
import com.fennenex.player.letras.CustomViews.LetrasButton
import com.fennenex.player.letras.CustomViews.LoadingView
import com.fennenex.player.letras.R
import unnamed.AccountManager
import unnamed.ActivityTracker
import unnamed.Analytics
import unnamed.ErrorReporter
import unnamed.FeaturesViewPagerAdapter
import unnamed.GradientBackground
import unnamed.PremiumFeature
import unnamed.PremiumManager
import unnamed.PromotionInfo
import unnamed.PromotionLoader

class LetrasPremiumPresentationCoverActivity : LetrasBaseActivity() {
    /**
     * States move from NONE to LOADING_INFO in onCreate, then to LOADED when the promotion
     * callback arrives.
     */
    private enum class LoadState { NONE, LOADING_INFO, LOADED }

    private lateinit var rootView: View
    private lateinit var featuresViewPager: ViewPager
    private lateinit var featureViewPagerIndicatorView: TabLayout
    private lateinit var plansLoadingView: LoadingView
    private lateinit var closeButton: ImageView
    private lateinit var trialStartButton: LetrasButton

    private lateinit var glide: RequestManager
    private lateinit var featuresViewPagerAdapter: FeaturesViewPagerAdapter
    private val features: List<PremiumFeature> = listOf(PremiumFeature.INTRO, PremiumFeature.AD_FREE, PremiumFeature.IDENTIFY_SONG)
    private lateinit var letrasPremiumTheme: LetrasPremiumTheme
    private var promotionConfigs: PromotionInfo? = null
    private var screenSource: Analytics.ScreenSource? = null

    private val lock = Any()
    /**
     * The initial NONE is stored straight into the backing field without running this setter, so
     * no view is touched before setContentView. Every later assignment first hides the pager, the
     * indicator, the loading view and the trial button, then shows the views for the new state,
     * and only then stores the value.
     */
    private var loadState = LoadState.NONE
        set(value) {
            // JVM monitors are reentrant, so the callback can assign loadState while it already
            // holds lock without blocking itself.
            synchronized(lock) {
                hideAllViews()
                when (value) {
                    LoadState.NONE -> showNone()
                    LoadState.LOADING_INFO -> showLoading()
                    LoadState.LOADED -> showLoaded()
                }
                field = value
            }
        }

    private var subscriptionTheme: String? = null
    private var initialFeature: PremiumFeature? = null
    private var promotionId: String? = null
    private var forcePromotionConfigsNonCachedValues = false

    /**
     * The success flag is ignored. The result is applied only while the state is still
     * LOADING_INFO, so a second delivery after LOADED, or one arriving after the activity starts
     * finishing, changes nothing.
     */
    private val onLoadPromotionCallback = { success: Boolean, result: PromotionInfo ->
        if (!this@LetrasPremiumPresentationCoverActivity.isFinishing) {
            synchronized(lock) {
                if (this@LetrasPremiumPresentationCoverActivity.loadState == LoadState.LOADING_INFO) {
                    applyThemeWithPromotion(letrasPremiumTheme, result)
                    loadState = LoadState.LOADED
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (PremiumManager.isUserPremium()) {
            Log.w(TAG, "The user is already premium. This screen should not be shown to him.")
            ErrorReporter.report(RuntimeException("The user is already premium. This screen should not be shown to him."))
            // Return before any view is bound, so nothing below touches the uninitialized lateinit
            // fields.
            onBackPressed()
            return
        }

        glide = Glide.with(this)

        ActivityTracker.track(this)

        if (Build.VERSION.SDK_INT >= 19) {
            // Let the content draw behind the status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= 21) window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        }

        setContentView(R.layout.activity_letras_premium_presentation_cover)
        this.rootView = findViewById(R.id.root_view)
        this.featuresViewPager = findViewById(R.id.features_view_pager)
        this.featureViewPagerIndicatorView = findViewById(R.id.features_view_pager_indicator_view)
        this.plansLoadingView = findViewById(R.id.plans_loading_view)
        this.closeButton = findViewById(R.id.close_button)
        this.trialStartButton = findViewById(R.id.trial_start_button)

        // With three features the limit is 3, so every feature page stays created while the user
        // swipes.
        featuresViewPager.offscreenPageLimit = features.size
        // The second argument keeps the tabs in step with the adapter, so the dots are rebuilt
        // each time applyTheme installs a new adapter.
        featureViewPagerIndicatorView.setupWithViewPager(featuresViewPager, true)

        intent?.extras?.let { extras ->
            subscriptionTheme = extras.getString("bk_premium_subscription_theme")
            // Reads as null when the extra is absent, which leaves the pager on its first page.
            initialFeature = extras.getSerializable("bk_initial_feature_to_be_displayed") as PremiumFeature?
            screenSource = extras.getSerializable("bk_screen_source") as Analytics.ScreenSource?
        }

        promotionId = intent?.extras?.getString("bk_promotion_id")
        // Without extras, or without this key, the flag is false.
        forcePromotionConfigsNonCachedValues = intent?.extras?.getBoolean("bk_force_promotion_configs_non_cached_values", false) ?: false

        setupCloseButton()
        setupTrialStartButton()
        applyTheme(LetrasPremiumTheme.getThemeById(this, subscriptionTheme ?: AccountManager.defaultSubscriptionTheme()))
        // The state is set before load is called, so a callback delivered at once still finds
        // LOADING_INFO and is applied.
        loadState = LoadState.LOADING_INFO
        PromotionLoader(this).apply {
            load(promotionId, forcePromotionConfigsNonCachedValues, onLoadPromotionCallback)
            // On failure nothing changes the state, so the screen stays in LOADING_INFO with the
            // loading view shown.
            setFailureCallback { _, _, _, _, _, _, _ ->
                // do nothing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers a purchase completed on another screen: coming back here finishes this one.
        synchronized(lock) { if (PremiumManager.isUserPremium()) finishActivity() }
    }

    private fun hideAllViews() {
        featuresViewPager.visibility = View.GONE
        featureViewPagerIndicatorView.visibility = View.GONE
        plansLoadingView.visibility = View.GONE
        trialStartButton.visibility = View.GONE
    }

    private fun showNone() {
        // do nothing
    }

    /**
     * The trial button stays hidden from hideAllViews, and the close button keeps whatever
     * visibility it had before.
     */
    private fun showLoading() {
        featuresViewPager.visibility = View.GONE
        featureViewPagerIndicatorView.visibility = View.GONE
        plansLoadingView.visibility = View.VISIBLE
    }

    private fun showLoaded() {
        val theme = letrasPremiumTheme
        featuresViewPager.visibility = View.VISIBLE
        featureViewPagerIndicatorView.visibility = View.VISIBLE
        trialStartButton.visibility = View.VISIBLE
        plansLoadingView.visibility = View.GONE
        // Only the LOADED state decides whether the close button shows, from the theme's flag.
        closeButton.visibility = if (theme.doShowCloseButton) View.VISIBLE else View.GONE
    }

    /**
     * Runs twice, once with the base theme and once with the merged one. Each run builds a new
     * adapter, and on the first run promotionConfigs is still null. The field is set first because
     * showLoaded reads it later.
     */
    private fun applyTheme(theme: LetrasPremiumTheme) {
        letrasPremiumTheme = theme
        rootView.background = GradientBackground(
            0,
            0,
            theme.colors.backgroundColors.startColor,
            theme.colors.backgroundColors.endColor,
            0f,
            0f,
            GradientBackground.Orientation.TOP_BOTTOM,
            GradientBackground.Orientation.TOP_BOTTOM
        )

        featuresViewPagerAdapter = FeaturesViewPagerAdapter(
            glide,
            theme,
            promotionConfigs
        ).apply {
            setFeatures(features)
            featuresViewPager.adapter = this
        }
        initialFeature?.let {
            // indexOf gives -1 for a feature outside the list, and then the current page is left
            // alone. For example, IDENTIFY_SONG gives index 2, the third page.
            val featureIndexToBeSelected = features.indexOf(it)
            if (featureIndexToBeSelected != -1) featuresViewPager.setCurrentItem(featureIndexToBeSelected, false)
        }

        val tabWidth = resources.getDimensionPixelSize(R.dimen.letras_premium_presentation_activity_tab_indicator_width)
        val tabMargin = resources.getDimensionPixelSize(R.dimen.letras_premium_presentation_activity_pager_indicator_items_horizontal_margin)

        featureViewPagerIndicatorView.let {
            // The TabLayout's first child holds one view per tab. Each tab gets a fixed width and
            // half the margin on each side, so a tabMargin of 8px puts 4px on each side and 8px
            // between neighbours.
            val tabStrip = it.getChildAt(0) as ViewGroup
            repeat(it.tabCount) { position ->
                val tabView: View = tabStrip.getChildAt(position)
                (tabView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(tabMargin / 2, 0, tabMargin / 2, 0)
                    width = tabWidth
                }
            }
        }

        trialStartButton.apply {
            setButtonTextColor(theme.colors.startCoverTrialButtonTextColor)
            setGradientColors(
                colorStartBackground = theme.colors.startCoverTrialButtonGradientStartColor,
                    colorEndBackground = theme.colors.startCoverTrialButtonGradientEndColor
            )
        }

        // The button text changes only when the promotion supplies one; otherwise the existing
        // text stays.
        promotionConfigs?.details()?.button()?.text()?.let {
            trialStartButton.setButtonText(it)
        }

        rootView.invalidate()
        rootView.requestLayout()
    }

    private fun applyThemeWithPromotion(theme: LetrasPremiumTheme, promotionConfigs: PromotionInfo?) {
        this.promotionConfigs = promotionConfigs
        // Stores the raw promotion before applyTheme runs, so the new adapter and the button text
        // read it.
        applyTheme(theme.mergedWithPromotionConfigurations(this, promotionConfigs))
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListener { onBackPressed() }
    }

    private fun setupTrialStartButton() {
        trialStartButton.setOnClickListener {
            startActivity(
                LetrasPremiumPresentationActivityV2.createIntent(
                    context = this,
                    subscriptionTheme = subscriptionTheme,
                    initialFeatureToBeDisplayed = initialFeature,
                    promotionId = promotionId,
                    forcePromotionConfigsNonCachedValues = forcePromotionConfigsNonCachedValues,
                    screenSource = screenSource
                )
            )
            // Turns off the transition animation, and finish removes the cover so that going back
            // does not return to it.
            overridePendingTransition(0, 0)
            finish()
        }
    }

    private fun finishActivity() = finish()

    companion object {
        private val TAG = LetrasPremiumPresentationCoverActivity::class.java.simpleName

        fun createIntent(
            context: Context,
            subscriptionTheme: String?,
            initialFeatureToBeDisplayed: PremiumFeature?,
            promotionId: String?,
            forcePromotionConfigsNonCachedValues: Boolean?,
            screenSource: Analytics.ScreenSource?
        ): Intent {
            // Only non-null arguments become extras, under the same keys that onCreate reads, so
            // any missing value falls back to the defaults there.
            return Intent(context, LetrasPremiumPresentationCoverActivity::class.java).apply {
                subscriptionTheme?.let { putExtra("bk_premium_subscription_theme", it) }
                initialFeatureToBeDisplayed?.let { putExtra("bk_initial_feature_to_be_displayed", it) }
                promotionId?.let { putExtra("bk_promotion_id", it) }
                forcePromotionConfigsNonCachedValues?.let { putExtra("bk_force_promotion_configs_non_cached_values", it) }
                screenSource?.let { putExtra("bk_screen_source", it) }
            }
        }
    }
}

/*
 * Hosts the subscription purchase flow inside a navigation host fragment, driven by extras that
 * createIntent writes and onCreate reads back. onCreate picks the graph's start destination at
 * runtime: the checkout screen when plan choice is skipped, otherwise a seasonal plan selector or
 * the one-time payment screen. It then sets the graph with the purchase arguments and shows the
 * host. setupNavigation must run before navigateToStart and showNavHost, because both use navGraph
 * and navController. The window is laid out behind a transparent status bar, with a spacer view
 * sized to fill that gap. Activity results that carry data are passed to the view model.
 */
package com.talmeto.teachers.subscription.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource
import com.talmeto.teachers.subscription.viewmodels.AcademySubscriptionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AcademySubscriptionBinding
import unnamed.DateRangeChecker
import unnamed.EnglishMusicWeekChecker
import unnamed.PurchaseSourceEvent
import unnamed.R
import unnamed.UserAuthRepository
import unnamed.getStatusBarHeight

@AndroidEntryPoint
class AcademySubscriptionActivity : Hilt_AcademySubscriptionActivity() {

    private lateinit var binding: AcademySubscriptionBinding
    private val viewModel: AcademySubscriptionViewModel by viewModels()
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph
    private lateinit var navHost: NavHostFragment

    companion object {

        /**
         * The extra keys here must match the ones onCreate reads. The source extra is added only
         * when it is non-null, so getPurchaseEventSource returns null otherwise. With the
         * defaults, onCreate reads empty strings for the token and SKU and false for every flag.
         */
        fun createIntent(
            context: Context,
            purchaseToken: String = "",
            purchaseSku: String = "",
            shouldSkipChooseYourPlan: Boolean = false,
            isLetrasProduct: Boolean = false,
            isLockPageExit: Boolean = false,
            isFromOnBoarding: Boolean = false,
            source: InAppPurchaseSource? = null
        ): Intent = Intent(context, AcademySubscriptionActivity::class.java).apply {
            putExtra("should_skip_choose_your_plan", shouldSkipChooseYourPlan)
            putExtra("purchaseSku", purchaseSku)
            putExtra("purchaseToken", purchaseToken)
            putExtra("isLetrasProduct", isLetrasProduct)
            putExtra("isFromOnBoarding", isFromOnBoarding)
            putExtra("isLockPageExit", isLockPageExit)
            source?.let {
                putExtra("purchase_event_source", it)
            }
        }

    }

    /**
     * Set from the intent in onCreate before updateLockVisibility reads it.
     */
    private var isLockPageExit: Boolean = false
    @Inject
    lateinit var isBlackFridayEnabledUseCase: DateRangeChecker
    @Inject
    lateinit var isEnglishMusicWeekEnabledUseCase: EnglishMusicWeekChecker
    @Inject
    lateinit var userSession: UserAuthRepository

    /**
     * Black Friday is checked first, so when both date windows are open, the Black Friday selector
     * is chosen. When neither is open, the one-time payment screen is the start.
     */
    private fun getTitleResId() : Int {
        return when {
            isBlackFridayEnabledUseCase.isWithinWindow() -> R.id.blackFridayPlanSelectorFragment
            isEnglishMusicWeekEnabledUseCase.isWithinWindow() -> R.id.englishMusicWeekPlanSelectorFragment
            else -> R.id.oneTimePaymentFragment
        }
    }

    /**
     * Null when the intent was built without a source.
     */
    private fun getPurchaseEventSource() : InAppPurchaseSource? {
        return intent.getParcelableExtra("purchase_event_source")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcademySubscriptionBinding.inflate(layoutInflater)

        val shouldSkipToPlanScreen =
            intent.getBooleanExtra("should_skip_choose_your_plan", false)
        val purchaseToken = intent.getStringExtra("purchaseToken") ?: ""
        val purchaseSku = intent.getStringExtra("purchaseSku") ?: ""
        val isLetrasProduct = intent.getBooleanExtra("isLetrasProduct", false)
        val isFromOnBoarding = intent.getBooleanExtra("isFromOnBoarding", false)
        isLockPageExit = intent.getBooleanExtra("isLockPageExit", false)
        updateLockVisibility()
        // Order matters: the graph is inflated, then its start destination is set, then it is
        // installed with its arguments.
        setupNavigation()
        navigateToStart(shouldSkipToPlanScreen)
        showNavHost(purchaseToken, purchaseSku, isLetrasProduct, isFromOnBoarding)
        updateCloseIcon(isLetrasProduct)
        setContentView(binding.root)
        // Runs after setContentView so the spacer's layout params belong to the attached layout.
        applyStatusBarInset()
        // Lay the content out behind the status bar
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        binding.toolbar.lockIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.primary))
        setupCloseButton()
    }

    /**
     * Sends an event only when a source extra exists. navigateToStart calls this only when plan
     * choice is not skipped.
     */
    private fun sendPurchaseSourceEvent() {
        getPurchaseEventSource()?.let {
            viewModel.analyticsEvent(PurchaseSourceEvent(it))
        }
    }

    private fun updateLockVisibility() {
        // INVISIBLE keeps the icon's space in the toolbar, unlike GONE.
        binding.toolbar.lockIcon.visibility = if (isLockPageExit) View.INVISIBLE else View.VISIBLE
    }

    private fun setupNavigation() {
        navHost = supportFragmentManager
            .findFragmentById(R.id.academy_nav_host) as NavHostFragment
        navController = navHost.navController
        // The graph is inflated but not yet set, so its start destination can still be changed
        // before setGraph.
        navGraph = navController.navInflater.inflate(R.xml.academy_graph)
    }

    private fun navigateToStart(shouldSkipToPlanScreen: Boolean) {
        // Skipping goes straight to checkout and sends no purchase source event.
        if (shouldSkipToPlanScreen) {
            navGraph.setStartDestination(R.id.checkoutFragment)
        } else {
            navGraph.setStartDestination(getTitleResId())
            sendPurchaseSourceEvent()
        }
    }

    /**
     * Sets the spacer height to the status bar height, so content placed behind the status bar
     * starts below it.
     */
    private fun applyStatusBarInset() {
        val statusBarSpaceHeight = getStatusBarHeight()
        val lpStatusTopSpace = binding.statusBarSpace.layoutParams

        lpStatusTopSpace.height = statusBarSpaceHeight
        binding.statusBarSpace.layoutParams = lpStatusTopSpace
    }

    private fun updateCloseIcon(isLetrasProduct: Boolean){
        if (isLetrasProduct) {
            binding.toolbar.closeIcon.setImageResource(R.drawable.close_active)
        } else {
            binding.toolbar.closeIcon.setImageResource(R.drawable.close_inactive)
        }
    }

    /**
     * The graph is set with arguments before the transaction commits, so the host shows the chosen
     * start destination with those arguments.
     */
    private fun showNavHost(purchaseToken: String, purchaseSku: String, isLetrasProduct : Boolean, isFromOnBoarding: Boolean) {
        navigateToPlanScreen(purchaseToken, purchaseSku, isLetrasProduct, isFromOnBoarding)
        supportFragmentManager.beginTransaction()
            .replace(R.id.academy_nav_host, navHost)
            .show(navHost)
            .commit()
    }

    private fun setupCloseButton() {
        findViewById<AppCompatImageView>(R.id.close_btn).setOnClickListener {
            finish()
        }
    }

    private fun navigateToPlanScreen(
        purchaseToken: String,
        purchaseSku: String,
        isLetrasProduct: Boolean,
        isFromOnBoarding: Boolean
    ) {
        // Passes the enum name of the source as mediaOrigin, or an empty string when no source was
        // given.
        val mediaSourceValue = getPurchaseEventSource()?.name.orEmpty()
        val args = bundleOf(
            "purchaseToken" to purchaseToken,
            "purchaseSku" to purchaseSku,
            "mediaOrigin" to mediaSourceValue,
            "isLetrasProduct" to isLetrasProduct,
            "isFromOnBoarding" to isFromOnBoarding
        )
        // These arguments go to the start destination, whether that is checkout or a plan
        // selector.
        navController.setGraph(navGraph, args)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without a data intent are not forwarded to the view model.
        data?.let {
            viewModel.onActivityResult(requestCode, resultCode, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

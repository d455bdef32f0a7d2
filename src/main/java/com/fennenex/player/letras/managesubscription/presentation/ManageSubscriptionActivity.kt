/*
 * Hosts the manage-subscription screen: a toolbar whose up arrow closes the activity, and a
 * Compose view showing MainDialogContent bound to the activity's view model. The view model's
 * manageRequestedFlow emits a Boolean each time the user asks to manage the subscription. Each
 * value decides the destination: academy users go to a browser page, and everyone else goes to a
 * Google Play subscription URL built from the app's package name.
 */
package com.fennenex.player.letras.managesubscription.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel
import kotlinx.coroutines.flow.collect
import unnamed.ActionBarHelper
import unnamed.AnalyticsPage
import unnamed.ManageSubscriptionAnalyticsPage

import androidx.compose.ui.platform.ViewCompositionStrategy

class ManageSubscriptionActivity : LetrasBaseActivity() {

    /**
     * Scoped to this activity, so the Compose content and the flow collector work with the same
     * instance.
     */
    private val viewModel: ManageSubscriptionViewModel by viewModels()
    private lateinit var toolbar: Toolbar
    private lateinit var composeView: ComposeView

    override fun getAnalyticsPage(): AnalyticsPage = ManageSubscriptionAnalyticsPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.manage_subscription_activity)

        toolbar = findViewById(R.id.toolbar)
        composeView = findViewById(R.id.compose_view)

        setupToolbar(toolbar)

        registerManageSubscriptionObserver()

        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is merely detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            MainDialogContent(viewModel)
        }
    }

    /**
     * true opens the academy page; false opens the Google Play page.
     */
    private fun handleSubscriptionState(isAcademyUser: Boolean) {
        if (isAcademyUser) openAcademySubscription()
        else openGooglePlaySubscription()
    }

    private fun openGooglePlaySubscription() {
        // The string resource is formatted with packageName so the URL refers to this app.
        val subscriptionUrl = getString(R.string.google_play_subscription_url, packageName)
        val subscriptionIntent = Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionUrl))
        startActivity(subscriptionIntent)
    }

    private fun openAcademySubscription() {
        redirectToBrowser(
            linkResId = R.string.academy_manage_subscription_url,
            utmMedium = "letras_academy_app_manage_subscription"
        )
    }

    private fun registerManageSubscriptionObserver() {
        // launchWhenStarted suspends the collector while the activity is below STARTED, so
        // requests are handled only while the screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.manageRequestedFlow.collect(::handleSubscriptionState)
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.also { actionBar ->
            ActionBarHelper.setup(actionBar, this)?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
                setDisplayShowHomeEnabled(false)
            }
        }
        // Navigation taps finish the activity rather than navigating to a parent screen.
        toolbar.setNavigationOnClickListener(::onToolbarNavigationClick)
    }

    private fun onToolbarNavigationClick(view: View) {
        finish()
    }
}

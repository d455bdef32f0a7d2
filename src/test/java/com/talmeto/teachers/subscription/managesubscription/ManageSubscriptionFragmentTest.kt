package com.talmeto.teachers.subscription.managesubscription

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.talmeto.teachers.R
import com.talmeto.teachers.TeacherMainActivity
import com.talmeto.teachers.subscription.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel
import com.talmeto.teachers.teachers.AcademyStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONArray
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiResult
import unnamed.AssociateAcademyGooglePlaySubscriptionMutation
import unnamed.ManageSubscriptionEvent
import unnamed.SubscriptionStatus
import unnamed.mutate

/** The teacher area's manage-subscription page, over the Academy stand-in's user. */
@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionFragmentTest {

    // The store verified the purchase that the Google Play test links.
    @get:Rule
    val academy = AcademyStandIn { it.put("verifiedPurchaseTokens", JSONArray(listOf("token-1"))) }

    /** Opens the page as the app does and asks to manage once the subscription is known. */
    private fun requestManage(expected: SubscriptionStatus): Pair<TeacherMainActivity, Intent> {
        val intent = Intent().putExtra("page_bundle_key", 2)
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java, intent).setup().get()
        // Idling lets the start-up navigation finish before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        assertEquals(R.id.manageSubscriptionFragment, navHost.navController.currentDestination?.id)
        // The provider is keyed on the fragment shown in the nav host, so it returns the view
        // model instance that the page itself uses.
        val viewModel = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[ManageSubscriptionViewModel::class.java]
        val end = System.currentTimeMillis() + 60_000
        while (viewModel.state.value.subscriptionStatus != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, viewModel.state.value.subscriptionStatus)

        // A browser on the device, for a web link to open in.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        // Registering both activities lets https view intents and chooser intents resolve in the
        // shadow package manager.
        shadowOf(activity.packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
            addActivityIfNotPresent(chooser)
            addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        viewModel.onEvent(ManageSubscriptionEvent.RequestManage)
        // Idling after the event lets the page start its activity before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun withoutAnActiveSubscriptionManagingOpensTheWebStore() {
        val (activity, chooser) = requestManage(SubscriptionStatus.NoActiveSubscriptions)
        @Suppress("DEPRECATION")
        val opened = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.startsWith(activity.getString(R.string.google_play_store_package)))
        assertTrue(opened.dataString!!.contains("utm_campaign=letras_academy_app_manage_subscription"))
    }

    @Test
    fun aGooglePlaySubscriptionIsManagedInThePlayStore() {
        // The rule's data lists token-1 as verified, so linking it to academy_yearly succeeds and
        // the user then has an active subscription.
        val associated = runBlocking {
            AssociateAcademyGooglePlaySubscriptionMutation("", "academy_yearly", "token-1", "android", "").mutate()
        }
        assertTrue(associated is ApiResult.Success)

        val (activity, opened) = requestManage(SubscriptionStatus.HasActiveSubscription)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The manage URL is the string resource formatted with this app's package name.
        assertEquals(activity.getString(R.string.google_play_manage_subscription_url, activity.packageName), opened.dataString)
    }
}

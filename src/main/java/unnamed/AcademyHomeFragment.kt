/*
 * Hosts the academy home screen as a Compose view inside a fragment and routes each user action
 * from the composable either to uiHandler() for display work or to the view model as a ScreenEvent
 * or analytics event. In onCreateView it starts loading the user, registers the auth and
 * subscription listeners and builds the view; onDestroyView unregisters the same listener
 * instances. Each onStart may send a refresh before Started, and each onResume may reload a
 * section before Resumed. Login results from the auth manager and from the onboarding activity
 * both come back to the view model as UserTriedLoggingIn.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.launch
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talmeto.academy.analytics.source.UrlSource
import com.talmeto.academy.dependencyinjection.AcademyHomeViewModelFactory
import com.talmeto.academy.presenter.viewmodels.AcademyHomeViewModel
import com.talmeto.onboard.academy.presenter.AcademyOnboardMainActivity

class AcademyHomeFragment : AnalyticsPageFragment() {

    /**
     * Built lazily by viewModels with a factory holding the application context, so the first
     * access must come after the fragment is attached, since requireContext throws before that.
     */
    private val viewModelLazy: AcademyHomeViewModel by viewModels { AcademyHomeViewModelFactory(requireContext().applicationContext) }
    private val viewModel: AcademyHomeViewModel get() = viewModelLazy

    /**
     * Kept in a field so that register and unregister receive the same instance; a fresh object
     * each time could not be removed.
     */
    private val subscriptionListener = object : SubscriptionListener {
        override fun onConnectionChanged(isConnected: Boolean) {
            viewModel.onEvent(ScreenEvent.NetworkConnectionChanged(isConnected))
        }
    }

    /**
     * Both callbacks lead to the view model: a login request goes through requestLogin, and a
     * logout becomes UserLoggedOut.
     */
    private val authListener = object : AuthListener {
        override fun onLoginRequested() {
            requestLogin()
        }

        override fun onLoggedOut() {
            viewModel.onEvent(ScreenEvent.UserLoggedOut)
        }
    }

    // Set when a lesson is opened; the section is reloaded on the next resume.
    private var loginPending = false

    /**
     * Registered in a field initializer, which runs while the fragment is constructed, before it
     * is created, as the AndroidX result API requires.
     */
    private val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        onOnboardResult(result)
    }

    /**
     * The flag is cleared before reloadIcmSection, so several resumes after one lesson open
     * trigger one reload only.
     */
    fun flushPendingLogin() {
        if (loginPending) {
            loginPending = false
            viewModel.reloadIcmSection()
        }
    }

    /**
     * Runs the pending reload before sending Resumed, so the view model sees the reload request
     * first.
     */
    override fun onResume() {
        super.onResume()
        flushPendingLogin()
        viewModel.onEvent(ScreenEvent.Resumed)
    }

    /**
     * The awaited subscription and the optional caller value travel together in one event; the
     * coroutine is cancelled with the fragment's lifecycle.
     */
    fun loadUserInformation(subscription: SubscriptionInfo? = null) {
        lifecycleScope.launch {
            val subscriptionInfo = authManager().awaitSubscription()
            viewModel.onEvent(
                ScreenEvent.UserTriedLoggingIn(
                    subscriptionInfo,
                    subscription,
                ),
            )
        }
    }

    /**
     * A pending refresh is handled before Started is sent.
     */
    override fun onStart() {
        super.onStart()
        refreshSession()
        viewModel.onEvent(ScreenEvent.Started)
    }

    /**
     * This and the display methods below pass straight through to uiHandler() and change no
     * fragment state.
     */
    fun showLockedContent() {
        uiHandler().showLockedContent()
    }

    fun updateItemState(itemId: Int, isSelected: Boolean) {
        uiHandler().updateItemState(itemId, isSelected)
    }

    fun openLesson(lessonId: Int) {
        uiHandler().openLesson(lessonId)
    }

    fun showLoading() {
        uiHandler().showLoading()
    }

    fun hideLoading() {
        uiHandler().hideLoading()
    }

    fun resetProgress() {
        uiHandler().resetProgress()
    }

    fun searchCourses(query: String) {
        uiHandler().searchCourses(query)
    }

    fun showEmptyState() {
        uiHandler().showEmptyState()
    }

    fun showMessage(message: String) {
        uiHandler().showMessage(message)
    }

    fun dismissDialog() {
        uiHandler().dismissDialog()
    }

    fun showPromoBanner() {
        uiHandler().showPromoBanner()
    }

    fun showCourseList() {
        uiHandler().showCourseList()
    }

    fun showRetry() {
        uiHandler().showRetry()
    }

    fun showConfirmation(courseId: String, boletoCode: String) {
        uiHandler().showConfirmation(courseId, boletoCode)
    }

    fun onTeacherTapped(teacherId: String) {
    }

    override fun createPageView(): AnalyticsPage = HomeAnalyticsPage()

    /**
     * Hands the page object made by createPageView to the view model.
     */
    override fun bindPageView(pageView: AnalyticsPage) {
        viewModel.onPageEvent(pageView)
    }

    fun showBanner(boletoCode: String) {
        uiHandler().showBanner(boletoCode)
    }

    fun registerAuthListener() {
        authManager().register(authListener)
    }

    fun registerSubscriptionListener() {
        subscriptionManager().register(subscriptionListener)
    }

    /**
     * The result comes back through onboardingLauncher to onOnboardResult.
     */
    fun launchOnboarding() {
        val activity = requireActivity()
        val intent = Intent(activity, AcademyOnboardMainActivity::class.java)
        onboardingLauncher.launch(intent)
    }

    fun logHomeEvent(eventType: String) {
        uiHandler().logHomeEvent(eventType, APP_HOME_EVENT_NAME)
    }

    /**
     * The pending flag is cleared only after RefreshStarted is sent, so one pending refresh yields
     * one event.
     */
    fun refreshSession() {
        if (viewModel.isPendingRefresh()) {
            viewModel.onEvent(ScreenEvent.RefreshStarted)
            viewModel.clearPendingRefresh()
        }
    }

    /**
     * Whatever login returns is passed on with a null second argument, unlike loadUserInformation,
     * which may pass a subscription.
     */
    fun requestLogin() {
        lifecycleScope.launch {
            val activity = requireActivity()
            val result = authManager().login(activity)
            viewModel.onEvent(ScreenEvent.UserTriedLoggingIn(result, null))
        }
    }

    fun requestLogout() {
        lifecycleScope.launch {
            authManager().logout()
            viewModel.onEvent(ScreenEvent.UserLoggedOut)
        }
    }

    /**
     * These open and copy helpers only record analytics; any visible effect comes from the call
     * beside them in the composable.
     */
    fun openSearchQuery(query: String) {
        viewModel.trackAnalyticsEvent(SearchEvent(query))
    }

    fun openMyCourses() {
        viewModel.trackAnalyticsEvent(RedirectLoginRoute())
    }

    fun openFavorites() {
        viewModel.trackAnalyticsEvent(AcademyHomeRedirect())
    }

    fun unregisterSubscriptionListener() {
        subscriptionManager().unregister(subscriptionListener)
    }

    fun unregisterAuthListener() {
        authManager().unregister(authListener)
    }

    /**
     * Does nothing when the activity, its intent, the extras or the key are missing; otherwise the
     * string is parsed with toInt before the entitlement check.
     */
    fun openLessonFromIntent() {
        val lessonId = activity?.intent?.extras?.getString(ICM_LESSON_ID_INTENT_FILTER)
        lessonId?.let { openLessonIfEntitled(it.toInt()) }
    }

    fun openCourseFromSource(source: CourseSource) {
        viewModel.trackAnalyticsEvent(boletoCodeCopiedEvent(source))
    }

    fun openUrlFromSource(source: UrlSource) {
        viewModel.trackAnalyticsEvent(urlOpenedEvent(source))
    }

    /**
     * Example: RESULT_OK with the extra equal to ON_ONBOARD_LOGIN starts a login; a cancel,
     * missing data or any other value does nothing, and a null extra compares as not equal.
     */
    fun onOnboardResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val loginResult = result.data?.getStringExtra(RESULT_ONBOARD_LOGIN)
        if (loginResult.equals(ON_ONBOARD_LOGIN)) {
            requestLogin()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Wraps the inflater context so the composable is created under the academy theme.
        val themeWrapper = ContextThemeWrapper(inflater.context, AcademyStyles.academyTheme)

        // Listeners are registered each time the view is created and removed in onDestroyView, so
        // a recreated view does not register twice.
        loadUserInformation(null)
        registerAuthListener()
        registerSubscriptionListener()

        return createComposeView(themeWrapper)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterAuthListener()
        unregisterSubscriptionListener()
    }

    private fun createComposeView(themeWrapper: ContextThemeWrapper): ComposeView {
        val composeView = ComposeView(themeWrapper)
        composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        composeView.fitsSystemWindows = true
        // Ties the composition to the fragment's view lifecycle, which ends before the fragment
        // itself in onDestroyView.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AcademyTheme {
                // The lambdas are positional, so their order must match the parameter order of
                // academyHomePageEvents.
                academyHomePageEvents(
                    { showEmptyState() },
                    { hideLoading() },
                    { showLoading() },
                    { showRetry() },
                    { showCourseList() },
                    { newSubscription -> loadUserInformation(newSubscription) },
                    { contractId -> showBanner(contractId) },
                    { contractId -> searchCourses(contractId) },
                    { teacherId -> onTeacherTapped(teacherId) },
                    { word -> showMessage(word) },
                    { word ->
                        openSearchQuery(word)
                        // The search is tracked first, then the word is shown as a message.
                        showMessage(word)
                    },
                    { lessonId, expanded -> updateItemState(lessonId, expanded) },
                    { lessonId ->
                        loginPending = true
                        // Marks the section for reload when the user returns from the lesson.
                        openLesson(lessonId)
                    },
                    { classId, contractId ->
                        showConfirmation(classId, contractId)
                    },
                    { dismissDialog() },
                    {
                        // Records analytics and then shows locked content.
                        openFavorites()
                        showLockedContent()
                    },
                    { openLessonFromIntent() },
                    { url, source ->
                        openUrlFromSource(source)
                        // The URL is logged under APP_HOME_EVENT_NAME after the source is tracked.
                        logHomeEvent(url)
                    },
                    { boletoCode, source ->
                        openCourseFromSource(source)
                        // Copies with the compose view's themed context.
                        copyBoletoCode(composeView.context, boletoCode)
                    },
                    {
                        // Tracks the redirect before starting the login coroutine.
                        openMyCourses()
                        requestLogin()
                    },
                    { requestLogout() },
                    { showPromoBanner() },
                    { resetProgress() },
                )

                // Keyed on Unit, so it runs once each time this composition starts, not on
                // recomposition; a newly created view checks again.
                LaunchedEffect(Unit) {
                    if (viewModel.shouldOpenAcademyOnboard()) {
                        launchOnboarding()
                    }
                }
            }
        }

        return composeView
    }

    private fun openLessonIfEntitled(lessonId: Int) {
        // Reads the current snapshot of the state flow; when no user is logged in, neither the
        // lesson nor the lock screen is shown.
        val user = (viewModel.getAcademyHomeFlow().value as AcademyHomeState).loggedInUser
        if (user != null) {
            if (user.isEntitled()) {
                openLesson(lessonId)
            } else {
                showLockedContent()
            }
        }
    }

    /**
     * Intent and result extra keys plus the event name, shared by the intent and onboarding
     * handlers above.
     */
    private companion object {
        const val APP_HOME_EVENT_NAME = "acme_academy_app_home"
        const val ICM_LESSON_ID_INTENT_FILTER = "ik_icm_lesson_id"
        const val ON_ONBOARD_LOGIN = "on_onboard_login"
        const val RESULT_ONBOARD_LOGIN = "result_onboard_login"
    }
}

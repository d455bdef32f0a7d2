/*
 * Acts as the view model for the academy home screen, holding one StateFlow per home section plus
 * two SharedFlows that carry one-off page-navigation and snackbar events to the UI. A reload runs
 * through reloadSubscription, then checkSubscription, then reloadHome. reloadHome resets every
 * section state through setHomeStates and then starts all section loaders through loadAllSections.
 * Each loader passes its current state to a use case and, in the callback, writes the result back
 * and calls updateHomePageState (some also call updateHomePageType), which hands snapshots of the
 * section states to a resolver that sets the overall page state. UI input arrives through onEvent
 * and is dispatched to these loaders and emitters.
 */
package com.talmeto.academy.presenter.viewmodels

import com.talmeto.academy.analytics.source.UrlSource
import com.talmeto.academy.domain.status.ContactToolTipActionStatus
import com.talmeto.academy.domain.status.DictionaryNavigateStatus
import com.talmeto.academy.presenter.states.base.PageState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import unnamed.AcademyHomeState
import unnamed.AnalyticsEvent
import unnamed.AnalyticsPage
import unnamed.AssociatePurchaseWithCCIDRequest
import unnamed.ContactTooltipState
import unnamed.CourseSectionState
import unnamed.CourseSource
import unnamed.DictionaryNavigator2
import unnamed.HomePageTypeReducer
import unnamed.IcmSectionState
import unnamed.LoadFirstFiveCoursesRequest
import unnamed.LoadFirstFiveDictionaryTopWordsRequest
import unnamed.LoadFirstFiveIcmThumbsRequest
import unnamed.LoadAppUpgradeVerificationRequest
import unnamed.LoadContactToolTipStatusRequest
import unnamed.LoadFirstFourScheduledTeacherClassesRequest
import unnamed.LoadUserContractsRequest
import unnamed.LoggedInUser
import unnamed.PageEvent2
import unnamed.PageStateResolver
import unnamed.ContactTooltipStateReducer
import unnamed.RemoteConfig
import unnamed.RequestIdProvider
import unnamed.ScheduledPrivateClassSectionState
import unnamed.ScreenEvent
import unnamed.ShouldNavigateToAprendaCourse
import unnamed.ShouldNavigateToAprendaIcm
import unnamed.ShouldReloadHomeUseCase
import unnamed.SectionUiState
import unnamed.SourceState
import unnamed.SubscriptionDisclaimerState
import unnamed.SubscriptionInfo
import unnamed.SubscriptionRequest
import unnamed.TeachersContractState
import unnamed.UpdateAppState
import unnamed.HasUserAcademySubscriptionRequest
import unnamed.IsFinishAcademyOnboardUseCase
import unnamed.OnChangeListener
import unnamed.RemoteConfigRepository
import unnamed.BaseViewModel
import unnamed.CancelledException
import unnamed.DismissedException

/**
 * Every collaborator is injected, and most of them take viewModelScope and callbacks instead of
 * returning values, so results land in this class's state flows asynchronously.
 */
class AcademyHomeViewModel(
    private val analytics: OnChangeListener,
    private val associatePurchaseWithCCIDRequest: AssociatePurchaseWithCCIDRequest,
    private val loadAppUpgradeVerificationRequest: LoadAppUpgradeVerificationRequest,
    private val loadFirstFiveDictionaryTopWordsRequest: LoadFirstFiveDictionaryTopWordsRequest,
    private val loadFirstFiveAvailableOrderedByProgressCoursesRequest: LoadFirstFiveCoursesRequest,
    private val loadFirstFiveIcmThumbsRequest: LoadFirstFiveIcmThumbsRequest,
    private val loadSubscriptionRequest: SubscriptionRequest,
    private val loadFirstFourScheduledTeacherClassesRequest: LoadFirstFourScheduledTeacherClassesRequest,
    private val loadUserContractsRequest: LoadUserContractsRequest,
    private val changePageStateRequest: PageStateResolver,
    private val loadContactToolTipStatusRequest: LoadContactToolTipStatusRequest,
    private val changePageTypeRequest: HomePageTypeReducer,
    private val changeContactTooltipRequest: ContactTooltipStateReducer,
    private val shouldNavigateToAprendaCourse: ShouldNavigateToAprendaCourse,
    private val shouldNavigateToAprendaIcm: ShouldNavigateToAprendaIcm,
    private val shouldReloadHomeUseCase: ShouldReloadHomeUseCase,
    private val shouldNavigationToDictionaryUseCase: DictionaryNavigator2,
    private val hasUserAcademySubscriptionRequest: HasUserAcademySubscriptionRequest,
    private val isFinishAcademyOnboardUseCase: IsFinishAcademyOnboardUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
) : BaseViewModel() {

    // Created with no replay and no extra buffer, so emit suspends until current subscribers take
    // the event, and an event sent while nobody collects is lost.
    private val pageEventChannel = MutableSharedFlow<PageEvent2>()
    // The coroutine currently emitting a page event; emitPageEvent checks it to drop new events
    // while one is still in flight.
    private var academyHomeEventJob: Job? = null
    private val snackBarEventChannel = MutableSharedFlow<SourceState>()
    private var snackBarEventJob: Job? = null
    // Holds the logged-in user and the resolved page state; the user stored here is what the
    // loaders, subscription and navigation calls read later.
    private val academyHomeState: MutableStateFlow<AcademyHomeState> = MutableStateFlow(AcademyHomeState())
    private val topWordsState: MutableStateFlow<SectionUiState> = MutableStateFlow(SectionUiState())
    private val courseSectionState: MutableStateFlow<CourseSectionState> = MutableStateFlow(CourseSectionState())
    private val icmSectionState: MutableStateFlow<IcmSectionState> = MutableStateFlow(IcmSectionState())
    private val subscriptionDisclaimerState: MutableStateFlow<SubscriptionDisclaimerState> = MutableStateFlow(
        SubscriptionDisclaimerState()
    )
    private val scheduledPrivateClassSectionState: MutableStateFlow<ScheduledPrivateClassSectionState> = MutableStateFlow(
        ScheduledPrivateClassSectionState()
    )
    private val teachersContractsState: MutableStateFlow<TeachersContractState> = MutableStateFlow(
        TeachersContractState()
    )
    private val tooltipState: MutableStateFlow<ContactTooltipState> = MutableStateFlow(ContactTooltipState())
    // Set to true by onSwipeRefresh and back to false by onLoadedState once a non-LOADING page
    // state is resolved.
    private val refreshingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // Has no public getter and is only read by updateHomePageState, so it affects the UI only
    // through the resolved page state.
    private val updateAppState: MutableStateFlow<UpdateAppState> = MutableStateFlow(UpdateAppState())
    // Read once at construction; later changes in the repository are not seen through
    // getRemoteConfigValues.
    private val remoteConfigValues: RemoteConfig = remoteConfigRepository.getRemoteConfig()
    private var swipeRefreshJob: Job? = null
    // Set from NetworkConnectionChanged with the isConnected value, so it is true after a
    // connected event until clearPendingRefresh or a disconnected event.
    private var pendingRefresh: Boolean = false

    // Runs after all property initializers above because Kotlin initializes in textual order; the
    // user is still null here, so a needed reload reaches reloadHome(null, null) without a
    // subscription request.
    init {
        reloadHomeIfNeeded()
    }

    fun getPageEventsFlow(): SharedFlow<PageEvent2> = pageEventChannel.asSharedFlow()

    fun getSnackBarEventsFlow(): SharedFlow<SourceState> = snackBarEventChannel.asSharedFlow()

    fun getAcademyHomeFlow(): StateFlow<AcademyHomeState> = academyHomeState.asStateFlow()

    fun getCourseSectionFlow(): StateFlow<CourseSectionState> = courseSectionState.asStateFlow()

    fun getRemoteConfigValues(): RemoteConfig = remoteConfigValues

    fun getIcmSectionFlow(): StateFlow<IcmSectionState> = icmSectionState.asStateFlow()

    fun getScheduledPrivateClassFlow(): StateFlow<ScheduledPrivateClassSectionState> =
        scheduledPrivateClassSectionState.asStateFlow()

    fun isPendingRefresh(): Boolean = pendingRefresh

    fun getSubscriptionDisclaimerFlow(): StateFlow<SubscriptionDisclaimerState> =
        subscriptionDisclaimerState.asStateFlow()

    fun getRefreshingFlow(): StateFlow<Boolean> = refreshingState.asStateFlow()

    fun getTeachersContractsFlow(): StateFlow<TeachersContractState> = teachersContractsState.asStateFlow()

    fun getTooltipFlow(): StateFlow<ContactTooltipState> = tooltipState.asStateFlow()

    fun getTopWordsFlow(): StateFlow<SectionUiState> = topWordsState.asStateFlow()

    // The reset must come first, because each loader passes its section's current value to its use
    // case and should start from the default state.
    fun reloadHome(
        user: LoggedInUser? = null,
        subscription: SubscriptionInfo? = null
    ) {
        setHomeStates(user, subscription)
        loadAllSections()
    }

    // A failed subscription check still reloads the home, using the unchanged user after showing
    // the error snackbar; on success the user may carry an updated userCanSeeSubscription.
    fun reloadSubscription(
        user: LoggedInUser? = null,
        subscription: SubscriptionInfo? = null
    ) {
        checkSubscription(
            user = user,
            onSuccess = { reloadHome(it, subscription) },
            onError = {
                emitSnackBar(it)
                reloadHome(user, subscription)
            },
        )
    }

    fun emitDefaultPageEvent() {
        emitPageEvent(PageEvent2.NavigateDefaultPage)
    }

    fun clearPendingRefresh() {
        this.pendingRefresh = false
    }

    // Clears every section to its default except updateAppState and refreshingState; the new
    // AcademyHomeState keeps only the user, so any earlier page state is dropped.
    fun setHomeStates(user: LoggedInUser?, subscription: SubscriptionInfo?) {
        academyHomeState.value = AcademyHomeState(loggedInUser = user)
        topWordsState.value = SectionUiState()
        courseSectionState.value = CourseSectionState()
        icmSectionState.value = IcmSectionState()
        scheduledPrivateClassSectionState.value = ScheduledPrivateClassSectionState()
        teachersContractsState.value = TeachersContractState()
        subscriptionDisclaimerState.value = SubscriptionDisclaimerState(subscription = subscription)
        tooltipState.value = ContactTooltipState()
    }

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        analytics.onChanged(event)
    }

    // Navigation is decided by the use case from the courses already loaded and the current user,
    // and it reports back through either a page event or a snackbar.
    fun loadCourseSection(courseId: Int) {
        val list = courseSectionState.value.courses
        val user = academyHomeState.value.loggedInUser
        shouldNavigateToAprendaCourse.execute(
            viewModelScope,
            user,
            courseId,
            list,
            { pageEvent: PageEvent2 -> emitPageEvent(pageEvent) },
            { snackBarEvent: SourceState -> this.emitSnackBar(snackBarEvent) }
        )
    }

    fun loadIcmSection(icmId: Int) {
        val list = icmSectionState.value.data
        val user = academyHomeState.value.loggedInUser
        shouldNavigateToAprendaIcm.execute(
            viewModelScope,
            user,
            icmId,
            list,
            { pageEvent: PageEvent2 -> emitPageEvent(pageEvent) },
            { snackBarEvent: SourceState -> this.emitSnackBar(snackBarEvent) }
        )
    }

    fun emitSecondPageEvent() {
        emitPageEvent(PageEvent2.NavigateSecondPage)
    }

    fun emitThirdPageEvent() {
        emitPageEvent(PageEvent2.NavigateThirdPage)
    }

    fun emitFourthPageEvent() {
        emitPageEvent(PageEvent2.NavigateFourthPage)
    }

    fun emitSearchPageEvent(value: String) {
        emitPageEvent(PageEvent2.NavigateToClassScheduler(value))
    }

    // The reducer gets the current tooltip state and writes its result back; the lambda parameter
    // shadows the field, hence the qualified this.
    fun handleContactToolTipAction(status: ContactToolTipActionStatus) {
        changeContactTooltipRequest.updateTooltipState(
            status,
            tooltipState.value,
            { tooltipState: ContactTooltipState ->
                this@AcademyHomeViewModel.tooltipState.value = tooltipState
            }
        )
    }

    // The empty default is what NavigateDictionaryDefault uses; any status other than the two
    // handled ones emits nothing.
    fun navigateDictionary(value: String = "") {
        val status = shouldNavigationToDictionaryUseCase.resolveNavigation(value)
        when (status) {
            DictionaryNavigateStatus.NAVIGATE_HOME -> emitPageEvent(PageEvent2.NavigateDictionaryHome)
            DictionaryNavigateStatus.NAVIGATE_SEARCH_WORD -> emitPageEvent(PageEvent2.NavigateDictionarySearch(value))
            else -> Unit
        }
    }

    // Has three paths: a null user gets onSuccess(null) at once, and a user who already has an
    // academy subscription gets onSuccess unchanged at once. Otherwise an asynchronous request
    // runs, and a result of true yields a copy of the user with userCanSeeSubscription set to
    // true.
    fun checkSubscription(
        user: LoggedInUser?,
        onSuccess: (LoggedInUser?) -> Unit,
        onError: (SourceState) -> Unit
    ) {
        val loggedInUser = user ?: run {
            onSuccess(null)
            return
        }
        if (loggedInUser.hasAcademySubscription()) {
            onSuccess(loggedInUser)
            return
        }
        hasUserAcademySubscriptionRequest.execute(
            viewModelScope,
            { hasSubscription: Boolean ->
                val updatedUser = loggedInUser.copy(userCanSeeSubscription = hasSubscription)
                onSuccess(updatedUser)
            },
            { snackBarEvent: SourceState -> onError(snackBarEvent) }
        )
    }

    fun onLoadedState(state: PageState) {
        // The refresh indicator is cleared once the page state settles, loaded or an error; LOADING
        // leaves it showing.
        if (state != PageState.LOADING) {
            refreshingState.value = false
        }
    }

    fun clearSubscriptionDisclaimer() {
        subscriptionDisclaimerState.value = SubscriptionDisclaimerState()
    }

    fun emitFifthPageEvent(value: String) {
        emitPageEvent(PageEvent2.NavigateFifthPage(value))
    }

    fun emitSixthPageEvent() {
        emitPageEvent(PageEvent2.NavigateSixthPage)
    }

    fun emitSeventhPageEvent() {
        emitPageEvent(PageEvent2.NavigateSeventhPage)
    }

    fun emitEighthPageEvent() {
        emitPageEvent(PageEvent2.NavigateEighthPage)
    }

    fun emitNinthPageEvent() {
        emitPageEvent(PageEvent2.NavigateNinthPage)
    }

    fun emitPairPageEvent(
        pageEventA1: String,
        pageEventA2: String
    ) {
        emitPageEvent(PageEvent2.NavigateToRescheduleClass(pageEventA1, pageEventA2))
    }

    fun emitTenthPageEvent(teacherId: String) {
        emitPageEvent(PageEvent2.NavigateToTeacherProfile(teacherId))
    }

    fun emitEleventhPageEvent(icmId: String) {
        emitPageEvent(PageEvent2.NavigateEleventhPage(icmId))
    }

    // Returns true while the onboarding use case reports it as not finished.
    suspend fun shouldOpenAcademyOnboard(): Boolean = !isFinishAcademyOnboardUseCase.invoke()

    fun emitSnackBar(event: SourceState) {
        // An event is dropped while the previous one is still being delivered.
        if (snackBarEventJob?.isActive != true) {
            snackBarEventJob = viewModelScope.launch {
                snackBarEventChannel.emit(event)
            }
        }
    }

    // Does nothing when no user is logged in; a fresh request id is produced for every call, and a
    // null ccid is passed on as an empty string.
    fun sendSubscriptionRequest(
        purchaseSku: String,
        purchaseToken: String
    ) {
        val user = academyHomeState.value.loggedInUser ?: return
        val requestIdProvider: RequestIdProvider = RequestIdProvider.Default()
        val ccid = user.getCcid()
        associatePurchaseWithCCIDRequest.execute(
            purchaseToken,
            purchaseSku,
            ccid ?: "",
            requestIdProvider.provide(),
            viewModelScope,
            subscriptionDisclaimerState.value,
            { subscriptionDisclaimer: SubscriptionDisclaimerState ->
                subscriptionDisclaimerState.value = subscriptionDisclaimer
                // Navigation to the subscription screen happens only when the returned disclaimer
                // actually carries a subscription.
                val subscription = subscriptionDisclaimer.subscription
                subscription?.let { emitPageEvent(PageEvent2.ShowSubscription(it)) }
            },
            { snackBarEvent: SourceState ->
                emitSnackBar(snackBarEvent)
                Unit
            }
        )
    }

    // The resolver sees the section values as they are when the coroutine runs, so each loader
    // that finishes triggers a new resolution over the latest snapshots. The result is copied into
    // the home state, keeping the user, and onLoadedState may then hide the refresh indicator.
    fun updateHomePageState() {
        viewModelScope.launch {
            changePageStateRequest.resolve(
                academyHomeState.value,
                updateAppState.value,
                courseSectionState.value,
                icmSectionState.value,
                scheduledPrivateClassSectionState.value,
                topWordsState.value,
                onResult = { pageState ->
                    academyHomeState.value = academyHomeState.value.copy(state = pageState)
                    onLoadedState(pageState)
                }
            )
        }
    }

    // Unlike updateHomePageState, this replaces the whole home state with the reducer's output
    // rather than copying a single field.
    fun updateHomePageType() {
        viewModelScope.launch {
            changePageTypeRequest.updateHomePageType(
                academyHomeState.value,
                scheduledPrivateClassSectionState.value,
                teachersContractsState.value,
                onResult = { academyHomeState ->
                    this@AcademyHomeViewModel.academyHomeState.value = academyHomeState
                }
            )
        }
    }

    // Follows the loader pattern shared by the section loaders: pass the current state, store the
    // returned state, then re-resolve the page state; errors go to the snackbar.
    fun loadCoursesSection() {
        loadFirstFiveAvailableOrderedByProgressCoursesRequest.execute(
            viewModelScope,
            courseSectionState.value,
            { courseSectionState ->
                this@AcademyHomeViewModel.courseSectionState.value = courseSectionState
                updateHomePageState()
                Unit
            },
            { event: SourceState -> emitSnackBar(event) }
        )
    }

    // Fetches no contracts itself: it derives the tooltip state from the contracts already held,
    // so before loadTeachersContractsNow has delivered, it works on the default state's
    // userContracts.
    fun loadTeachersContracts() {
        val userContracts = teachersContractsState.value.userContracts
        loadContactToolTipStatusRequest.execute(
            viewModelScope,
            userContracts,
            tooltipState.value,
            { tooltipState: ContactTooltipState ->
                this@AcademyHomeViewModel.tooltipState.value = tooltipState
            }
        )
    }

    // Same loader pattern as loadCoursesSection, applied to the dictionary top-words section.
    fun loadTopWords() {
        loadFirstFiveDictionaryTopWordsRequest.execute(
            viewModelScope,
            topWordsState.value,
            { topWordsState ->
                this@AcademyHomeViewModel.topWordsState.value = topWordsState
                updateHomePageState()
                Unit
            },
            { event: SourceState -> emitSnackBar(event) }
        )
    }

    // The upgrade check result is stored only for the page-state resolver; failures surface as a
    // snackbar.
    fun loadUpdateAppState() {
        loadAppUpgradeVerificationRequest.execute(
            viewModelScope,
            updateAppState.value,
            { updateAppState ->
                this@AcademyHomeViewModel.updateAppState.value = updateAppState
                updateHomePageState()
                Unit
            },
            { event: SourceState -> emitSnackBar(event) }
        )
    }

    // Reloads with whatever user is currently held, which is null until a reload or a login result
    // has stored one.
    fun reloadHomeIfNeeded() {
        val shouldReload = shouldReloadHomeUseCase.execute()
        val user = academyHomeState.value.loggedInUser
        if (shouldReload) {
            reloadSubscription(user)
        }
    }

    // Same loader pattern as loadCoursesSection for the ICM thumbnails; reloadIcmSection and the
    // LoadIcmSection event also end up here.
    fun loadIcmSectionState() {
        loadFirstFiveIcmThumbsRequest.execute(
            viewModelScope,
            icmSectionState.value,
            { icmSectionState ->
                this@AcademyHomeViewModel.icmSectionState.value = icmSectionState
                updateHomePageState()
                Unit
            },
            { event: SourceState -> emitSnackBar(event) }
        )
    }

    // All seven loaders are started back to back and may finish in any order, so the page state
    // can pass through intermediate values. The contact-tooltip load in loadTeachersContracts is
    // not part of this set.
    fun loadAllSections() {
        loadIcmSectionState()
        loadCoursesSection()
        loadTopWords()
        loadScheduledPrivateClasses()
        loadTeachersContractsNow()
        loadSubscriptionDisclaimer()
        loadUpdateAppState()
    }

    // Has no error callback; the page type is updated before the page state, since both depend on
    // the scheduled classes.
    fun loadScheduledPrivateClasses() {
        loadFirstFourScheduledTeacherClassesRequest.execute(
            viewModelScope,
            scheduledPrivateClassSectionState.value,
            { scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState ->
                this@AcademyHomeViewModel.scheduledPrivateClassSectionState.value = scheduledPrivateClassSectionState
                updateHomePageType()
                updateHomePageState()
            }
        )
    }

    // Only drops the job references; the jobs themselves run in viewModelScope, which the
    // lifecycle library cancels when the view model is cleared.
    override fun onCleared() {
        super.onCleared()
        this.academyHomeEventJob = null
        this.snackBarEventJob = null
        this.swipeRefreshJob = null
    }

    // The user is captured when the call starts. A result is stored only if it holds subscription
    // info and that user has an academy subscription, so for a logged-out user (isLoggedIn false)
    // the state stays as setHomeStates left it.
    fun loadSubscriptionDisclaimer() {
        val user = academyHomeState.value.loggedInUser
        val isLoggedIn = user != null
        loadSubscriptionRequest.execute(
            viewModelScope,
            isLoggedIn,
            subscriptionDisclaimerState.value,
            { subscriptionDisclaimerState: SubscriptionDisclaimerState ->
                val hasSubscriptionInfo = subscriptionDisclaimerState.subscription != null
                val hasAcademySubscription = user?.hasAcademySubscription() ?: false
                if (hasSubscriptionInfo && hasAcademySubscription) {
                    this@AcademyHomeViewModel.subscriptionDisclaimerState.value = subscriptionDisclaimerState
                }
            }
        )
    }

    // Unlike loadScheduledPrivateClasses, this loads the user's contracts and then recomputes both
    // the page type and the page state; it has no error callback.
    fun loadTeachersContractsNow() {
        loadUserContractsRequest.execute(
            viewModelScope,
            teachersContractsState.value,
            { teachersContractsState: TeachersContractState ->
                this@AcademyHomeViewModel.teachersContractsState.value = teachersContractsState
                updateHomePageType()
                updateHomePageState()
            }
        )
    }

    // Sends two events through separate gates, so either one can be dropped independently if its
    // flow is still busy.
    fun emitCourseEvent(
        courseId: String,
        source: CourseSource
    ) {
        emitSnackBar(SourceState.Ready(source))
        emitPageEvent(PageEvent2.CopyCode(courseId, source))
    }

    fun reloadIcmSection() {
        loadIcmSectionState()
    }

    fun emitPageEvent(event: PageEvent2) {
        // An event is dropped while the previous one is still being delivered.
        if (academyHomeEventJob?.isActive != true) {
            academyHomeEventJob = viewModelScope.launch {
                pageEventChannel.emit(event)
            }
        }
    }

    // Reloads only when the user or the subscription differs from what is held. Cancelled and
    // dismissed logins become snackbars, while any other exception rethrown by getOrThrow leaves
    // this method.
    fun onUserResult(
        userResult: Result<LoggedInUser>,
        newSubscription: SubscriptionInfo?
    ) {
        try {
            val user = userResult.getOrThrow()
            val changed = isSubscriptionChanged(user, newSubscription)
            if (changed) {
                reloadSubscription(user, newSubscription)
            }
        } catch (cancelled: CancelledException) {
            emitSnackBar(SourceState.Cancelled)
        } catch (dismissed: DismissedException) {
            emitSnackBar(SourceState.Dismissed)
        }
    }

    fun reloadHomeDefault() {
        reloadHome()
    }

    // Compares with equals: for the same user, a held subscription of null and a new non-null one
    // returns true.
    fun isSubscriptionChanged(
        user: LoggedInUser?,
        newSubscription: SubscriptionInfo?
    ): Boolean {
        return this.academyHomeState.value.loggedInUser != user ||
                this.subscriptionDisclaimerState.value.subscription != newSubscription
    }

    fun setPendingRefresh(value: Boolean) {
        this.pendingRefresh = value
    }

    fun onPageEvent(pageEvent: AnalyticsPage) {
        trackAnalyticsEvent(pageEvent)
    }

    // Cancels a swipe coroutine that is still running before starting another, so at most one is
    // tracked; the reload inside is a plain call that starts its own work.
    fun onSwipeRefresh() {
        swipeRefreshJob?.cancel("Job was still running...")
        swipeRefreshJob = viewModelScope.launch {
            // The flag is set inside the coroutine, and it is turned off only through
            // onLoadedState once the page state resolves to anything but LOADING.
            refreshingState.value = true
            // User and subscription are read inside the coroutine, so they reflect the state at
            // the moment it runs.
            val user = academyHomeState.value.loggedInUser
            val subscription = subscriptionDisclaimerState.value.subscription
            reloadSubscription(user, subscription)
        }
    }

    // ReloadSubscription passes no user, so checkSubscription calls onSuccess(null) and the home
    // reloads as logged out; CheckSubscription goes through the reload-needed check instead.
    // Events not matched here fall through to handleOtherEvent.
    fun onEvent(event: ScreenEvent) {
        when (event) {
            is ScreenEvent.NavigateDictionaryDefault -> navigateDictionary()
            is ScreenEvent.NavigateSixthPage -> emitSixthPageEvent()
            is ScreenEvent.NavigateNinthPage -> emitNinthPageEvent()
            is ScreenEvent.ReloadSubscription -> reloadSubscription()
            is ScreenEvent.ReloadHome -> reloadHomeDefault()
            is ScreenEvent.CheckSubscription -> reloadHomeIfNeeded()
            is ScreenEvent.NavigatePageB -> emitPageEventB()
            is ScreenEvent.NavigateEighthPage -> emitEighthPageEvent()
            is ScreenEvent.ClearSubscriptionDisclaimer -> clearSubscriptionDisclaimer()
            is ScreenEvent.NavigateDefaultPage -> emitDefaultPageEvent()
            is ScreenEvent.NavigateFourthPage -> emitFourthPageEvent()
            is ScreenEvent.NavigateSeventhPage -> emitSeventhPageEvent()
            is ScreenEvent.SwipeRefresh -> onSwipeRefresh()
            is ScreenEvent.HideContactTooltip -> handleContactToolTipAction(ContactToolTipActionStatus.HIDE_MESSAGE)
            is ScreenEvent.NextContactTooltip -> handleContactToolTipAction(ContactToolTipActionStatus.NEXT_MESSAGE)
            is ScreenEvent.LoadIcmSection -> loadIcmSectionState()
            is ScreenEvent.LoadCoursesSection -> loadCoursesSection()
            is ScreenEvent.LoadTopWords -> loadTopWords()
            is ScreenEvent.LoadScheduledPrivateClasses -> loadScheduledPrivateClasses()
            is ScreenEvent.LoadTeachersContracts -> loadTeachersContracts()
            else -> handleOtherEvent(event)
        }
    }

    // Handles the events that carry data; any event matched by neither branch is ignored.
    private fun handleOtherEvent(event: ScreenEvent) {
        when (event) {
            is ScreenEvent.NavigateThirdPage -> emitThirdPageEvent()
            is ScreenEvent.NavigateSecondPage -> emitSecondPageEvent()
            is ScreenEvent.NavigateDictionarySearch -> navigateDictionary(event.word)
            is ScreenEvent.NavigateAprendaIcmLesson -> loadIcmSection(event.icmLessonId)
            is ScreenEvent.NavigateToAprendaCourseHome -> loadCourseSection(event.courseId)
            is ScreenEvent.UserTriedLoggingIn -> onUserResult(event.user, event.newSubscription)
            is ScreenEvent.OpenLinkUrlRequest -> emitUrlPageEvent(event.url, event.urlSource)
            is ScreenEvent.AssociateSubscriptionRequested ->
                sendSubscriptionRequest(event.purchaseSku, event.purchaseToken)
            is ScreenEvent.ClickCopy -> emitCourseEvent(event.code, event.source)
            is ScreenEvent.NavigateFifthPage -> emitFifthPageEvent(event.value)
            is ScreenEvent.NavigateEleventhPage -> emitEleventhPageEvent(event.value)
            is ScreenEvent.NavigateToTeacherProfile -> emitTenthPageEvent(event.teacherId)
            is ScreenEvent.NavigateToClassScheduler -> emitSearchPageEvent(event.contractId)
            is ScreenEvent.NavigateToRescheduleClass -> emitPairPageEvent(event.classId, event.contractId)
            is ScreenEvent.NetworkConnectionChanged -> setPendingRefresh(event.isConnected)
            else -> Unit
        }
    }

    fun emitPageEventB() {
        emitPageEvent(PageEvent2.NavigatePageB)
    }

    // Forwards the URL and its source as one page event, subject to the same drop-while-busy rule
    // as every other page event.
    fun emitUrlPageEvent(
        url: String,
        source: UrlSource
    ) {
        emitPageEvent(PageEvent2.OpenLinkUrl(url, source))
    }
}

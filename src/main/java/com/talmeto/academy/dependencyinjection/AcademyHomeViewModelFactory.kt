/*
 * Builds the Academy home view model from its requests, reducers and navigation checks. Each
 * create call makes one data source on the app's Retrofit and one CacheRepository, and hands both
 * to every use case that needs them. Analytics events and remote config come through small inline
 * objects.
 */
package com.talmeto.academy.dependencyinjection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmeto.academy.presenter.viewmodels.AcademyHomeViewModel
import unnamed.AcademyHomeDataSource
import unnamed.AnalyticsEvent
import unnamed.AppConfig
import unnamed.AssociatePurchaseWithCCIDRequest
import unnamed.AssociatePurchaseWithCCIDUseCase
import unnamed.CacheRepository
import unnamed.ContactToolTipPolicy
import unnamed.ContactToolTipTransitions
import unnamed.ContactTooltipStateReducer
import unnamed.CourseCache
import unnamed.CourseProgressUseCase
import unnamed.DictionaryNavigator2
import unnamed.GetAppUpgradeVerificationUseCase
import unnamed.GetCapitalizedListOfWordsUseCase
import unnamed.GetDistinctListOfWordsUseCase
import unnamed.GetFirstFiveDictionaryTopWordsUseCase
import unnamed.GetFirstFiveIcmThumbsUseCase
import unnamed.GetFirstFourScheduledTeacherClassesUseCase
import unnamed.GetPendingSubscriptionIfExistsUseCase
import unnamed.HasUserAcademySubscriptionRequest
import unnamed.HasUserAcademySubscriptionUseCase
import unnamed.HomePageTypeReducer
import unnamed.IsFinishAcademyOnboardUseCase
import unnamed.LoadAppUpgradeVerificationRequest
import unnamed.LoadContactToolTipStatusRequest
import unnamed.LoadFirstFiveCoursesRequest
import unnamed.LoadFirstFiveDictionaryTopWordsRequest
import unnamed.LoadFirstFiveIcmThumbsRequest
import unnamed.LoadFirstFourScheduledTeacherClassesRequest
import unnamed.LoadUserContractsRequest
import unnamed.OnChangeListener
import unnamed.OnboardAcademyDataStore
import unnamed.PageStateResolver
import unnamed.RemoteConfig
import unnamed.RemoteConfigRepository
import unnamed.ShouldNavigateToAprendaCourse
import unnamed.ShouldNavigateToAprendaIcm
import unnamed.ShouldReloadHomeUseCase
import unnamed.SubscriptionRequest
import unnamed.UserContractsUseCase

/**
 * Creates the Academy home's view model on the Academy servers (AcademyHomeDataSource), the
 * process-wide caches and the app's analytics.
 */
class AcademyHomeViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds, because require has already matched modelClass to
     * AcademyHomeViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class fails with IllegalArgumentException, so this factory serves exactly one
        // view model.
        require(modelClass == AcademyHomeViewModel::class.java) { "Unknown ViewModel class $modelClass" }
        // A new source is built on each create call, on the Retrofit that AppConfig shares. Every
        // server-backed use case below gets this same instance.
        val source = AcademyHomeDataSource(context, AppConfig.getInstance().retrofit())
        // This one instance goes to the dictionary top words, song-lesson thumbs, teacher classes,
        // user contracts and the contact tooltip policy. The course list gets its own CourseCache
        // instead.
        val cache = CacheRepository()
        // Named arguments tie each dependency to its parameter, whatever their order. The
        // reducers, the resolver and the navigation checks take neither the source nor the cache.
        return AcademyHomeViewModel(
            analytics = object : OnChangeListener {
                // Each event the view model emits is tracked at once, through the event's own
                // track().
                override fun onChanged(analyticsEvent: AnalyticsEvent) = analyticsEvent.track()
            },
            associatePurchaseWithCCIDRequest = AssociatePurchaseWithCCIDRequest(AssociatePurchaseWithCCIDUseCase()),
            loadAppUpgradeVerificationRequest = LoadAppUpgradeVerificationRequest(GetAppUpgradeVerificationUseCase(source)),
            loadFirstFiveDictionaryTopWordsRequest = LoadFirstFiveDictionaryTopWordsRequest(
                GetFirstFiveDictionaryTopWordsUseCase(source, cache),
                GetDistinctListOfWordsUseCase(),
                GetCapitalizedListOfWordsUseCase()
            ),
            loadFirstFiveAvailableOrderedByProgressCoursesRequest = LoadFirstFiveCoursesRequest(CourseProgressUseCase(source, CourseCache())),
            loadFirstFiveIcmThumbsRequest = LoadFirstFiveIcmThumbsRequest(GetFirstFiveIcmThumbsUseCase(source, cache)),
            loadSubscriptionRequest = SubscriptionRequest(GetPendingSubscriptionIfExistsUseCase(source)),
            loadFirstFourScheduledTeacherClassesRequest = LoadFirstFourScheduledTeacherClassesRequest(
                GetFirstFourScheduledTeacherClassesUseCase(source, cache)
            ),
            loadUserContractsRequest = LoadUserContractsRequest(UserContractsUseCase(source, cache)),
            changePageStateRequest = PageStateResolver(),
            loadContactToolTipStatusRequest = LoadContactToolTipStatusRequest(ContactToolTipPolicy(source, cache)),
            changePageTypeRequest = HomePageTypeReducer(),
            changeContactTooltipRequest = ContactTooltipStateReducer(ContactToolTipTransitions()),
            shouldNavigateToAprendaCourse = ShouldNavigateToAprendaCourse(),
            shouldNavigateToAprendaIcm = ShouldNavigateToAprendaIcm(),
            shouldReloadHomeUseCase = ShouldReloadHomeUseCase(),
            shouldNavigationToDictionaryUseCase = DictionaryNavigator2(),
            hasUserAcademySubscriptionRequest = HasUserAcademySubscriptionRequest(HasUserAcademySubscriptionUseCase()),
            isFinishAcademyOnboardUseCase = IsFinishAcademyOnboardUseCase(OnboardAcademyDataStore(context)),
            remoteConfigRepository = object : RemoteConfigRepository {
                // Always returns the RemoteConfig object itself.
                override fun getRemoteConfig(): RemoteConfig = RemoteConfig
            },
        ) as T
    }
}

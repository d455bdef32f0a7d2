/*
 * Builds the Academy home screen from AcademyHomeViewModel and routes its one-off page events to
 * navigation callbacks. The view model is made through its factory with the application context,
 * so it holds no activity. A LaunchedEffect collects the page events and calls exactly one
 * callback per event, passing on the event's values. Each state flow is collected as Compose
 * state, and the home state's page type chooses between the page with contracts and the plain
 * page.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talmeto.academy.analytics.source.UrlSource
import com.talmeto.academy.dependencyinjection.AcademyHomeViewModelFactory
import com.talmeto.academy.presenter.viewmodels.AcademyHomeViewModel
import com.talmeto.academy.presenter.ui.screens.HomePageType

/**
 * The Academy home's content: the page (with the user's classes and contracts when there are any) with its sections from the view model, and each one-off
 * page event of the view model handed to the screen's callback for it.
 */
@Composable
fun academyHomePageEvents(
    onDictionaryHome: () -> Unit,
    onCoursesHome: () -> Unit,
    onIcmShowcase: () -> Unit,
    onEditContact: () -> Unit,
    onClassesSchedule: () -> Unit,
    onShowSubscription: (SubscriptionPlan?) -> Unit,
    onUpdateCard: (String) -> Unit,
    onClassScheduler: (String) -> Unit,
    onTeacherProfile: (String) -> Unit,
    onIcmSearch: (String) -> Unit,
    onDictionarySearch: (String) -> Unit,
    onCourse: (Int, Boolean) -> Unit,
    onIcmLesson: (Int) -> Unit,
    onRescheduleClass: (String, String) -> Unit,
    onMyTeachers: () -> Unit,
    onSubscriptionOffer: () -> Unit,
    onLessonFromIntent: () -> Unit,
    onOpenUrl: (String, UrlSource) -> Unit,
    onCopyCode: (String, CourseSource) -> Unit,
    onLogin: () -> Unit,
    onLogout: () -> Unit,
    onManageSubscription: () -> Unit,
    onClassesHistory: () -> Unit,
) {
    // Read here because the factory needs a context.
    val context = LocalContext.current
    // viewModel returns the same instance across recompositions for the same owner, so the factory
    // builds it only once.
    val viewModel: AcademyHomeViewModel = viewModel(factory = AcademyHomeViewModelFactory(context.applicationContext))

    // Keyed on the view model, the collection starts once when the screen enters composition, is
    // cancelled when it leaves, and restarts only for a new view model.
    LaunchedEffect(viewModel) {
        // Each event type calls its own callback, e.g. NavigateToRescheduleClass passes its class
        // id and then its contract id to onRescheduleClass.
        viewModel.getPageEventsFlow().collect { event ->
            when (event) {
                is PageEvent2.NavigateDictionaryHome -> onDictionaryHome()
                is PageEvent2.NavigateDefaultPage -> onCoursesHome()
                is PageEvent2.NavigateSecondPage -> onIcmShowcase()
                is PageEvent2.NavigateThirdPage -> onEditContact()
                is PageEvent2.NavigateFourthPage -> onClassesSchedule()
                is PageEvent2.ShowSubscription -> onShowSubscription(event.subscription)
                is PageEvent2.NavigateFifthPage -> onUpdateCard(event.value)
                is PageEvent2.NavigateToClassScheduler -> onClassScheduler(event.contractId)
                is PageEvent2.NavigateToTeacherProfile -> onTeacherProfile(event.teacherId)
                is PageEvent2.NavigateEleventhPage -> onIcmSearch(event.icmId)
                is PageEvent2.NavigateDictionarySearch -> onDictionarySearch(event.word)
                is PageEvent2.NavigateToAprendaCourse -> onCourse(event.courseId, event.scrollToLesson)
                is PageEvent2.NavigateToAprendaIcmLesson -> onIcmLesson(event.icmId)
                is PageEvent2.NavigateToRescheduleClass -> onRescheduleClass(event.classId, event.contractId)
                is PageEvent2.NavigateSixthPage -> onMyTeachers()
                is PageEvent2.NavigateToSubscriptionOffer -> onSubscriptionOffer()
                is PageEvent2.NavigateSeventhPage -> onLessonFromIntent()
                is PageEvent2.OpenLinkUrl -> onOpenUrl(event.url, event.source)
                is PageEvent2.CopyCode -> onCopyCode(event.code, event.source)
                is PageEvent2.NavigateToLogin -> onLogin()
                is PageEvent2.NavigateEighthPage -> onLogout()
                is PageEvent2.NavigateNinthPage -> onManageSubscription()
                is PageEvent2.NavigatePageB -> onClassesHistory()
            }
        }
    }

    // Each collected flow recomposes the screen when it emits, starting from the flow's current
    // value.
    val homeState by viewModel.getAcademyHomeFlow().collectAsState()
    val icmSection by viewModel.getIcmSectionFlow().collectAsState()
    val courseSection by viewModel.getCourseSectionFlow().collectAsState()
    val topWords by viewModel.getTopWordsFlow().collectAsState()
    val disclaimer by viewModel.getSubscriptionDisclaimerFlow().collectAsState()

    // The class section and contracts are collected on both branches but passed only to the page
    // with contracts.
    val classSection by viewModel.getScheduledPrivateClassFlow().collectAsState()
    val contracts by viewModel.getTeachersContractsFlow().collectAsState()

    // A signed-in user with classes or contracts gets the page with them.
    if (homeState.homePageType == HomePageType.WITH_CONTRACTS) {
        // The reschedule action sends the tapped class's id and contract id back to the view model
        // as a screen event, which comes back as a page event above.
        AcademyHomePageWithContract(
            Modifier.fillMaxSize(),
            { viewModel.onEvent(ScreenEvent.NavigateToRescheduleClass(it.id, it.contractId)) },
            icmSection, homeState, disclaimer, classSection, courseSection, contracts, topWords, viewModel
        )
    } else {
        // The plain page gets no class section or contracts.
        AcademyHomePage(homeState, icmSection, courseSection, topWords, disclaimer, viewModel, Modifier.fillMaxSize())
    }
}

/** A section's title in the app's Compose lists (the library pages). */
@Composable
internal fun SectionTitle(title: String) {
    // High-emphasis onBackground text in the h6 style, padded 16 dp on every side.
    Text(title, style = MaterialTheme.typography.h6, color = MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.high), modifier = Modifier.padding(16.dp))
}

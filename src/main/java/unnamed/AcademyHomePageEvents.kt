package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fennenex.player.letras.R
import com.talmeto.academy.analytics.source.UrlSource
import com.talmeto.academy.dependencyinjection.AcademyHomeViewModelFactory
import com.talmeto.academy.presenter.viewmodels.AcademyHomeViewModel

/**
 * The Academy home's content: its sections (a store purchase to link, song lessons, courses, the
 * user's next classes, dictionary top words) from the view model, and each one-off page event of the view model handed
 * to the screen's callback for it.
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
    val context = LocalContext.current
    val viewModel: AcademyHomeViewModel = viewModel(factory = AcademyHomeViewModelFactory(context.applicationContext))

    LaunchedEffect(viewModel) {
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

    val icmSection by viewModel.getIcmSectionFlow().collectAsState()
    val courseSection by viewModel.getCourseSectionFlow().collectAsState()
    val classSection by viewModel.getScheduledPrivateClassFlow().collectAsState()
    val topWords by viewModel.getTopWordsFlow().collectAsState()
    val disclaimer by viewModel.getSubscriptionDisclaimerFlow().collectAsState()

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // A store purchase of this device that no account owns yet can be linked to the signed-in one.
        disclaimer.subscription?.takeIf { it.ownerId == null }?.let { purchase ->
            item {
                SectionRow(stringResource(R.string.academy_home_link_purchase)) {
                    viewModel.onEvent(ScreenEvent.AssociateSubscriptionRequested(purchase.purchaseSku, purchase.purchaseToken))
                }
            }
        }
        item { SectionTitle(stringResource(R.string.academy_home_song_lessons)) }
        items(icmSection.data) { lesson ->
            SectionRow("${lesson.songName} · ${lesson.artistName}") {
                viewModel.onEvent(ScreenEvent.NavigateAprendaIcmLesson(lesson.id))
            }
        }
        item { SectionTitle(stringResource(R.string.academy_home_courses)) }
        items(courseSection.courses) { course ->
            SectionRow("${course.name} · ${course.progress}%") {
                viewModel.onEvent(ScreenEvent.NavigateToAprendaCourseHome(course.id))
            }
        }
        if (classSection.scheduledClasses.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.academy_home_private_classes)) }
            items(classSection.scheduledClasses) { scheduledClass ->
                SectionRow("${scheduledClass.teacher.name} · ${scheduledClass.startTime ?: ""}") {
                    viewModel.onEvent(ScreenEvent.NavigateToRescheduleClass(scheduledClass.id, scheduledClass.contractId))
                }
            }
        }
        item { SectionTitle(stringResource(R.string.academy_home_top_words)) }
        items(topWords.items) { word ->
            SectionRow(word) { viewModel.onEvent(ScreenEvent.NavigateDictionarySearch(word)) }
        }
    }
}

@Composable
internal fun SectionTitle(title: String) {
    Text(title, style = MaterialTheme.typography.h6, modifier = Modifier.padding(16.dp))
}

@Composable
private fun SectionRow(text: String, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

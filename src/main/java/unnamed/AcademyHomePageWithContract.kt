/*
 * Builds the academy home screen as one lazy column of sections and wires its user actions to a
 * view model. AcademyHomePageWithContract turns the view model into plain callbacks and passes
 * them with the section states to AcademyHomePageSections. That composable derives contract and
 * class flags from state and emits the sections in a fixed order: disclaimer, private classes,
 * courses, icm and dictionary. The extension functions at the end compute the filters and flags
 * behind those derived values.
 */
package unnamed

import com.talmeto.academy.analytics.source.UrlSource
import com.talmeto.academy.core.enums.PaymentStatus
import com.talmeto.academy.presenter.viewmodels.AcademyHomeViewModel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Stateless section list: it reads only the passed states and reports every action through a
 * callback, so it holds no view model reference.
 */
@Composable
fun AcademyHomePageSections(
    modifier: Modifier = Modifier,
    homeState: AcademyHomeState,
    icmSectionState: IcmSectionState,
    courseSectionState: CourseSectionState,
    disclaimerState: SubscriptionDisclaimerState,
    topWordsState: SectionUiState,
    scheduledPrivateClassState: ScheduledPrivateClassSectionState,
    teachersContractState: TeachersContractState,
    onIcmSeeAll: () -> Unit,
    onIcmItemClick: (Int) -> Unit,
    onCoursesSeeAll: () -> Unit,
    onDictionarySeeAll: () -> Unit,
    onSubscribeClick: () -> Unit,
    onSubscriptionInfoClick: () -> Unit,
    onBoletoClick: (String, UrlSource) -> Unit,
    onAssociateSubscription: (String, String) -> Unit,
    onCourseClick: (Int) -> Unit,
    onTopWordClick: (String) -> Unit,
    onDictionarySearch: (String) -> Unit,
    onPrivateClassSeeAll: () -> Unit,
    onClassClick: (ScheduledClass) -> Unit,
    onPrivateClassBookClick: () -> Unit,
    onPrivateClassManageClick: () -> Unit,
    onContractUpdateClick: (String) -> Unit,
    onContractScheduleClick: (String) -> Unit,
    onTeacherClick: (String) -> Unit,
    onIcmSeeMore: () -> Unit,
    onDictionaryShowAll: () -> Unit,
    onPrivateClassActionClick: () -> Unit,
    onCoursesShowAll: () -> Unit,
    onCodeCopy: (String, CourseSource) -> Unit
) {
    // Each derived value is recomputed only when its state parameter or snapshot state it reads
    // changes, so these list scans don't rerun on every recomposition.
    val contractCourseState = remember(teachersContractState) {
        derivedStateOf {
            teachersContractState.contractCourses()
        }
    }
    // Used twice: to decide whether the private class section appears and as the contract list
    // passed into it.
    val activeContractsState = remember(teachersContractState) {
        derivedStateOf {
            teachersContractState.activeContracts()
        }
    }
    // Passed to showSection only as a flag; on its own it never makes the section appear.
    val hasPendingContractsState = remember(teachersContractState) {
        derivedStateOf {
            teachersContractState.hasPendingContracts()
        }
    }
    // Keyed on the private class state, not the contract state, so a new contract state doesn't
    // recreate it.
    val hasScheduledClassesState = remember(scheduledPrivateClassState) {
        derivedStateOf {
            scheduledPrivateClassState.hasScheduledClasses()
        }
    }
    // Items appear in the order the section calls below run, so reordering these calls reorders
    // the screen.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = AcademyDimens.screenSpacing),
    ) {
        // The second argument is true when homeState.loggedInUser is non-null.
        disclaimerSection(
            disclaimerState,
            homeState.loggedInUser != null,
            onSubscribeClick,
            onSubscriptionInfoClick,
            onAssociateSubscription,
        )

        // For example, with no scheduled classes and one ACTIVE contract with 2 classes left to
        // schedule, the section shows; with only pending contracts and no scheduled classes, it
        // stays hidden.
        if (hasScheduledClassesState.value || activeContractsState.value.isNotEmpty()) {
            // Boleto links are tagged UrlSource.BOLETO and copied codes CourseSource.PRIVATE_CLASSES
            // before reaching the shared callbacks.
            showSection(
                scheduledPrivateClassState,
                { url -> onBoletoClick(url, UrlSource.BOLETO) },
                hasPendingContractsState.value,
                hasScheduledClassesState.value,
                contractCourseState.value,
                activeContractsState.value,
                onPrivateClassSeeAll,
                onPrivateClassBookClick,
                onPrivateClassManageClick,
                onContractUpdateClick,
                onContractScheduleClick,
                onTeacherClick,
                onClassClick,
                onPrivateClassActionClick,
                { text -> onCodeCopy(text, CourseSource.PRIVATE_CLASSES) },
            )
        }

        // The course section receives two callbacks: one to see all courses and one to show all,
        // which the caller maps to a load event.
        aprendaSection(
            courseSectionState,
            onCoursesSeeAll,
            onCourseClick,
            onCoursesShowAll
        )

        // Same split as the courses: see all navigates, see more reloads the icm section.
        icmSection(
            icmSectionState,
            onIcmSeeAll,
            onIcmItemClick,
            onIcmSeeMore
        )

        // Top word taps and searches both take a string; the caller turns both into the same
        // dictionary search event.
        addDictionarySection(
            topWordsState,
            onTopWordClick,
            onDictionarySearch,
            onDictionarySeeAll,
            onDictionaryShowAll
        )
    }
}

/**
 * Adapts the view model to the callback-only section list. The "see all" callbacks become
 * navigation events, while "show all", "see more" and the private class action become load events
 * that refetch a section. Subscribe and subscription info go through emitPageEvent instead of
 * onEvent.
 */
@Composable
fun AcademyHomePageWithContract(
    modifier: Modifier = Modifier,
    onClickOnClass: (ScheduledClass) -> Unit,
    icmSectionState: IcmSectionState,
    homeState: AcademyHomeState,
    disclaimerState: SubscriptionDisclaimerState,
    scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState,
    courseSectionState: CourseSectionState,
    teachersContractState: TeachersContractState,
    topWordsState: SectionUiState,
    viewModel: AcademyHomeViewModel
) {
    // Every action becomes a screen or page event of the view model, except class clicks, which go to
    // onClickOnClass.
    AcademyHomePageSections(
        modifier = modifier,
        homeState = homeState,
        icmSectionState = icmSectionState,
        courseSectionState = courseSectionState,
        disclaimerState = disclaimerState,
        topWordsState = topWordsState,
        scheduledPrivateClassState = scheduledPrivateClassSectionState,
        teachersContractState = teachersContractState,
        onIcmSeeAll = { viewModel.onEvent(ScreenEvent.NavigateSecondPage) },
        onIcmItemClick = { id -> viewModel.onEvent(ScreenEvent.NavigateAprendaIcmLesson(id)) },
        onCoursesSeeAll = { viewModel.onEvent(ScreenEvent.NavigateDefaultPage) },
        onDictionarySeeAll = { viewModel.onEvent(ScreenEvent.NavigateDictionaryDefault) },
        onSubscribeClick = { viewModel.emitPageEvent(PageEvent2.NavigateToLogin) },
        onSubscriptionInfoClick = { viewModel.emitPageEvent(PageEvent2.NavigateToSubscriptionOffer) },
        onBoletoClick = { url, source -> viewModel.onEvent(ScreenEvent.OpenLinkUrlRequest(url, source)) },
        onAssociateSubscription = { sku, token -> viewModel.onEvent(ScreenEvent.AssociateSubscriptionRequested(sku, token)) },
        onCourseClick = { id -> viewModel.onEvent(ScreenEvent.NavigateToAprendaCourseHome(id)) },
        onTopWordClick = { word -> viewModel.onEvent(ScreenEvent.NavigateDictionarySearch(word)) },
        onDictionarySearch = { query -> viewModel.onEvent(ScreenEvent.NavigateDictionarySearch(query)) },
        onPrivateClassSeeAll = { viewModel.onEvent(ScreenEvent.NavigateSixthPage) },
        onClassClick = { onClickOnClass(it) },
        onPrivateClassBookClick = { viewModel.onEvent(ScreenEvent.NavigatePageB) },
        onPrivateClassManageClick = { viewModel.onEvent(ScreenEvent.NavigateFourthPage) },
        onContractUpdateClick = { reference -> viewModel.onEvent(ScreenEvent.NavigateFifthPage(reference)) },
        onContractScheduleClick = { reference -> viewModel.onEvent(ScreenEvent.NavigateToClassScheduler(reference)) },
        onTeacherClick = { teacherId -> viewModel.onEvent(ScreenEvent.NavigateToTeacherProfile(teacherId)) },
        onIcmSeeMore = { viewModel.onEvent(ScreenEvent.LoadIcmSection) },
        onDictionaryShowAll = { viewModel.onEvent(ScreenEvent.LoadTopWords) },
        onPrivateClassActionClick = { viewModel.onEvent(ScreenEvent.LoadScheduledPrivateClasses) },
        onCoursesShowAll = { viewModel.onEvent(ScreenEvent.LoadCoursesSection) },
        onCodeCopy = { text, type -> viewModel.onEvent(ScreenEvent.ClickCopy(text, type)) }
    )

}

/**
 * Keeps contracts that are paid up and still have classes to schedule. A null scheduleInfo counts
 * as 0 classes, so that contract is dropped, and so is an ACTIVE contract whose pending count is
 * 0.
 */
fun TeachersContractState.activeContracts(): List<ContractListItem> {
    return userContracts.filter { item ->
        item.paymentStatus == PaymentStatus.ACTIVE && (item.scheduleInfo?.pendingScheduleClassCount ?: 0) > 0
    }
}

/**
 * Items without a contract are skipped; the rest keep their list order.
 */
fun TeachersContractState.contractCourses(): List<Contract> {
    return userContracts.mapNotNull { item -> item.contract }
}

/**
 * False for an empty list; true as soon as one item reports isPending.
 */
fun TeachersContractState.hasPendingContracts(): Boolean {
    return userContracts.any { it.isPending() }
}

/**
 * False when the list is empty.
 */
fun ScheduledPrivateClassSectionState.hasScheduledClasses(): Boolean {
    return scheduledClasses.isNotEmpty()
}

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
 * The page is one LazyColumn, so sections appear in the order they are called below.
 */
@Composable
fun AcademyHomePageSections(
    modifier: Modifier = Modifier,
    homeState: HomeState,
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
    onCodeCopy: (String, CodeSource) -> Unit
) {
    // Each derived value is recomputed only when snapshot state it reads changes, so these list
    // scans don't rerun on every recomposition.
    val contractCourseState = remember {
        derivedStateOf {
            teachersContractState.contractCourses()
        }
    }
    val activeContractsState = remember {
        derivedStateOf {
            teachersContractState.activeContracts()
        }
    }
    val hasPendingContractsState = remember {
        derivedStateOf {
            teachersContractState.hasPendingContracts()
        }
    }
    val hasScheduledClassesState = remember {
        derivedStateOf {
            scheduledPrivateClassState.hasScheduledClasses()
        }
    }
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = Dimens.listPadding),
    ) {
        // The disclaimer always comes first, before any other section.
        subscriptionDisclaimerSection(
            disclaimerState,
            homeState.loggedInUser != null,
            onSubscribeClick,
            onSubscriptionInfoClick,
            onAssociateSubscription,
        )

        // A contract that is only pending does not show the section. It needs either a scheduled
        // class or an active contract with classes left to schedule.
        if (hasScheduledClassesState.value || activeContractsState.value.isNotEmpty()) {
            // Boleto links are tagged UrlSource.BOLETO and copied codes CodeSource.PrivateClasses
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
                { text -> onCodeCopy(text, CodeSource.PrivateClasses) },
            )
        }

        aprendaSection(
            courseSectionState,
            onCoursesSeeAll,
            onCourseClick,
            onCoursesShowAll
        )

        icmSection(
            icmSectionState,
            onIcmSeeAll,
            onIcmItemClick,
            onIcmSeeMore
        )

        addDictionarySection(
            topWordsState,
            onTopWordClick,
            onDictionarySearch,
            onDictionarySeeAll,
            onDictionaryShowAll
        )
    }
}

@Composable
fun AcademyHomePageWithContract(
    modifier: Modifier = Modifier,
    onClickOnClass: (ScheduledClass) -> Unit,
    icmSectionState: IcmSectionState,
    homeState: HomeState,
    disclaimerState: SubscriptionDisclaimerState,
    scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState,
    courseSectionState: CourseSectionState,
    teachersContractState: TeachersContractState,
    topWordsState: SectionUiState,
    viewModel: AcademyHomeViewModel
) {
    // Every action becomes a HomeAction for the view model, except class clicks, which go to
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
        onIcmSeeAll = { viewModel.onEvent(HomeAction.IcmSeeAll) },
        onIcmItemClick = { id -> viewModel.onEvent(HomeAction.IcmItemClick(id)) },
        onCoursesSeeAll = { viewModel.onEvent(HomeAction.CoursesSeeAll) },
        onDictionarySeeAll = { viewModel.onEvent(HomeAction.DictionarySeeAll) },
        onSubscribeClick = { viewModel.onEvent(HomeAction.SubscribeClick) },
        onSubscriptionInfoClick = { viewModel.onEvent(HomeAction.SubscriptionInfoClick) },
        onBoletoClick = { url, source -> viewModel.onEvent(HomeAction.UrlClick(url, source)) },
        onAssociateSubscription = { sku, token -> viewModel.onEvent(HomeAction.AssociateSubscription(token, sku)) },
        onCourseClick = { id -> viewModel.onEvent(HomeAction.CourseClick(id)) },
        onTopWordClick = { word -> viewModel.onEvent(HomeAction.TopWordClick(word)) },
        onDictionarySearch = { query -> viewModel.onEvent(HomeAction.DictionarySearch(query)) },
        onPrivateClassSeeAll = { viewModel.onEvent(HomeAction.PrivateClassSeeAll) },
        onClassClick = { onClickOnClass(it) },
        onPrivateClassBookClick = { viewModel.onEvent(HomeAction.PrivateClassBookClick) },
        onPrivateClassManageClick = { viewModel.onEvent(HomeAction.PrivateClassManageClick) },
        onContractUpdateClick = { reference -> viewModel.onEvent(HomeAction.ContractUpdateClick(reference)) },
        onContractScheduleClick = { reference -> viewModel.onEvent(HomeAction.ContractScheduleClick(reference)) },
        onTeacherClick = { teacherId -> viewModel.onEvent(HomeAction.TeacherClick(teacherId)) },
        onIcmSeeMore = { viewModel.onEvent(HomeAction.IcmSeeMore) },
        onDictionaryShowAll = { viewModel.onEvent(HomeAction.DictionaryShowAll) },
        onPrivateClassActionClick = { viewModel.onEvent(HomeAction.PrivateClassActionClick) },
        onCoursesShowAll = { viewModel.onEvent(HomeAction.CoursesShowAll) },
        onCodeCopy = { text, type -> viewModel.onEvent(HomeAction.CodeCopy(text, type)) }
    )

}

/**
 * A contract counts as active only with ACTIVE payment status and at least one class left to
 * schedule. A null scheduleInfo counts as zero, so an ACTIVE contract with count 0 or no
 * scheduleInfo is left out.
 */
fun TeachersContractState.activeContracts(): List<ContractListItem> {
    return userContracts.filter { item ->
        item.paymentStatus == PaymentStatus.ACTIVE && (item.scheduleInfo?.pendingScheduleClassCount ?: 0) > 0
    }
}

/**
 * Items with a null contract are dropped, so this list can be shorter than userContracts.
 */
fun TeachersContractState.contractCourses(): List<Contract> {
    return userContracts.mapNotNull { item -> item.contract }
}

/**
 * False for an empty userContracts.
 */
fun TeachersContractState.hasPendingContracts(): Boolean {
    return userContracts.any { it.isPending() }
}

fun ScheduledPrivateClassSectionState.hasScheduledClasses(): Boolean {
    return scheduledClasses.isNotEmpty()
}

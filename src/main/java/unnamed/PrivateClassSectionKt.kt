/*
 * Adds the private-class section to a lazy list, choosing its rows from the section's
 * SectionState. showSection shows a reload indicator for the two plain error states and hands the
 * three states that carry data to showSectionContent. That function emits a top spacer, one card
 * per pending payment, one card per class to schedule, the scheduled-classes block, and then
 * either a menu group or a single see-my-teachers button. Every user action leaves through the
 * lambdas passed in, and neither function keeps state of its own.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.academy.presenter.states.base.SectionState

/**
 * Only state and scheduledClasses are read from scheduledPrivateClassSectionState; the pending
 * transactions, the classes to schedule and the two flags come from separate parameters and are
 * passed through unchanged.
 */
fun LazyListScope.showSection(
    scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState,
    onClickViewBoleto: (String) -> Unit,
    showPendingPayment: Boolean,
    showScheduler: Boolean,
    pendingTransactions: List<Contract>,
    classesToSchedule: List<ContractListItem>,
    onNavigateMyTeachersRequested: () -> Unit,
    onNavigateRecordsRequested: () -> Unit,
    onNavigateScheduleRequested: () -> Unit,
    onNavigateToUpdateCard: (String) -> Unit,
    onNavigateToClassScheduler: (String) -> Unit,
    onNavigateToTeacherProfile: (String) -> Unit,
    onOpenClassBottomSheetRequested: (ScheduledClass) -> Unit,
    onReloadPrivateClassSection: () -> Unit,
    onClickCopyBoleto: (String) -> Unit
) {

    val currentState = scheduledPrivateClassSectionState.state
    // Any state not listed falls to the empty else branch, so the section then adds no items at
    // all.
    when (currentState) {
        SectionState.LOADED ->
            showSectionContent(
                scheduledClasses = scheduledPrivateClassSectionState.scheduledClasses,
                pendingTransactions = pendingTransactions,
                classesToSchedule = classesToSchedule,
                showScheduler = showScheduler,
                showPendingPayment = showPendingPayment,
                onClickViewBoleto = onClickViewBoleto,
                onNavigateMyTeachersRequested = onNavigateMyTeachersRequested,
                onNavigateRecordsRequested = onNavigateRecordsRequested,
                onNavigateScheduleRequested = onNavigateScheduleRequested,
                onNavigateToUpdateCard = onNavigateToUpdateCard,
                onNavigateToClassScheduler = onNavigateToClassScheduler,
                onNavigateToTeacherProfile = onNavigateToTeacherProfile,
                    onClickCopyBoleto = onClickCopyBoleto,
                onOpenClassBottomSheetRequested = onOpenClassBottomSheetRequested
            )

        SectionState.SERVER_ERROR -> {
            item {
                CosmosServerErrorIndicator(onReload = onReloadPrivateClassSection)
            }
        }

        // No internet connection shows the same server-error indicator as SERVER_ERROR and uses
        // the same onReloadPrivateClassSection callback.
        SectionState.NO_INTERNET_ERROR -> {
            item {
                CosmosServerErrorIndicator(onReload = onReloadPrivateClassSection)
            }
        }

        // An error with data already present renders exactly like LOADED: the content held in the
        // state stays on screen and no error indicator is added.
        SectionState.SERVER_ERROR_WITH_DATA -> {
             showSectionContent(
                 scheduledClasses = scheduledPrivateClassSectionState.scheduledClasses,
                 pendingTransactions = pendingTransactions,
                 classesToSchedule = classesToSchedule,
                 showScheduler = showScheduler,
                 showPendingPayment = showPendingPayment,
                 onClickViewBoleto = onClickViewBoleto,
                 onNavigateMyTeachersRequested = onNavigateMyTeachersRequested,
                 onNavigateRecordsRequested = onNavigateRecordsRequested,
                 onNavigateScheduleRequested = onNavigateScheduleRequested,
                 onNavigateToUpdateCard = onNavigateToUpdateCard,
                 onNavigateToClassScheduler = onNavigateToClassScheduler,
                 onNavigateToTeacherProfile = onNavigateToTeacherProfile,
                     onClickCopyBoleto = onClickCopyBoleto,
                 onOpenClassBottomSheetRequested = onOpenClassBottomSheetRequested
             )
        }

        // Same as SERVER_ERROR_WITH_DATA: the offline case with data keeps the full content and
        // shows no indicator.
        SectionState.NO_INTERNET_ERROR_WITH_DATA ->  {
            showSectionContent(
                scheduledClasses = scheduledPrivateClassSectionState.scheduledClasses,
                pendingTransactions = pendingTransactions,
                classesToSchedule = classesToSchedule,
                showScheduler = showScheduler,
                showPendingPayment = showPendingPayment,
                onClickViewBoleto = onClickViewBoleto,
                onNavigateMyTeachersRequested = onNavigateMyTeachersRequested,
                onNavigateRecordsRequested = onNavigateRecordsRequested,
                onNavigateScheduleRequested = onNavigateScheduleRequested,
                onNavigateToUpdateCard = onNavigateToUpdateCard,
                onNavigateToClassScheduler = onNavigateToClassScheduler,
                onNavigateToTeacherProfile = onNavigateToTeacherProfile,
                onClickCopyBoleto = onClickCopyBoleto,
                onOpenClassBottomSheetRequested = onOpenClassBottomSheetRequested
            )

        }

        else -> {}
    }
}

fun LazyListScope.showSectionContent(
    scheduledClasses: List<ScheduledClass>,
    pendingTransactions: List<Contract>,
    classesToSchedule: List<ContractListItem>,
    showScheduler: Boolean,
    showPendingPayment: Boolean,
    onClickViewBoleto: (String) -> Unit,
    onNavigateMyTeachersRequested: () -> Unit,
    onNavigateRecordsRequested: () -> Unit,
    onNavigateScheduleRequested: () -> Unit,
    onNavigateToUpdateCard: (String) -> Unit,
    onNavigateToClassScheduler: (String) -> Unit,
    onNavigateToTeacherProfile: (String) -> Unit,
    onClickCopyBoleto: (String) -> Unit,
    onOpenClassBottomSheetRequested: (ScheduledClass) -> Unit
) {
    // Leading gap above the first card, sized with the same Dimens value that the cards use for
    // their side padding.
    item {
        Spacer(modifier = Modifier.height(Dimens.CommonHorizontalPadding))
    }
    // Each pending contract becomes its own lazy item keyed by contractId. Compose requires keys
    // to be unique across the whole list, so a repeated contractId, or one equal to a class id
    // below, throws at runtime. A contentType of null puts every item into one shared type.
    items(
        items = pendingTransactions,
        key = { it.contractId },
        contentType = { null }
    ) { transaction ->
        PendingPaymentCard (
            modifier = Modifier.padding(horizontal = Dimens.CommonHorizontalPadding),
            contract = transaction,
            onViewBoletoRequested = onClickViewBoleto,
            onNavigateIncorrectDataRequested = onNavigateToUpdateCard,
            onCopyBoleto = onClickCopyBoleto
        )
        // The 20dp spacer sits inside each item, so every card carries its own gap below it and an
        // empty list adds no gaps.
        Spacer(modifier = Modifier.height(20.dp))
    }

    // One card per contract item still to schedule, keyed by its id; the schedule-or-subscribe
    // action is routed to onNavigateToClassScheduler.
    items(
        items = classesToSchedule,
        key = { it.id },
        contentType = { null }
    ) { item ->
        ClassToScheduleCard (
            modifier = Modifier.padding(horizontal = Dimens.CommonHorizontalPadding),
            contractItem = item,
            onNavigateScheduleOrSubscribe = onNavigateToClassScheduler,
            onNavigateToTeacherProfile = onNavigateToTeacherProfile,
            )
        Spacer(modifier = Modifier.height(20.dp))
    }

    // The scheduled-classes block is always emitted as a single item, even when scheduledClasses
    // is empty; how an empty list looks is up to PrivateClassesSection.
    item {
        PrivateClassesSection (
            teacherClasses = scheduledClasses,
            onOpenClassBottomSheetRequested = onOpenClassBottomSheetRequested,
        )
        Spacer(modifier = Modifier.Companion.height(20.dp))
    }

    // Either flag is enough to show the menu group, which takes showPendingPayment as its
    // record-class switch and showScheduler as its schedule switch. For example, false and true
    // shows the group with only scheduling enabled, while both false falls through to the button
    // below.
    if (showPendingPayment || showScheduler) {
        item {
            MenuClassCardGroup (
                modifier = Modifier.padding(horizontal = Dimens.CommonHorizontalPadding),
                showRecordClass = showPendingPayment,
                showScheduleClass = showScheduler,
                onClickScheduleClass = onNavigateScheduleRequested,
                onClickSeeTeachers = onNavigateMyTeachersRequested,
                onClickRecordClass = onNavigateRecordsRequested
            )
            Spacer(modifier = Modifier.Companion.height(20.dp))
        }
    } else {
        // With neither option on, the only remaining action is a secondary button that opens the
        // teachers list through onNavigateMyTeachersRequested.
        item {
            LargeSecondaryCosmosButton(
                modifier = Modifier.padding(horizontal = Dimens.CommonHorizontalPadding),
                buttonText = stringResource(R.string.see_my_teachers),
                onClick = onNavigateMyTeachersRequested
            )
            Spacer(modifier = Modifier.Companion.height(20.dp))
        }
    }
}

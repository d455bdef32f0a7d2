/*
 * Drives the regular class scheduling screen: it shows only the scheduled-classes bottom sheet and
 * reacts to class times that come through the shared view model's flow. A time that is still
 * NotScheduled opens the confirmation dialog, unless the scheduled count already equals the cycle
 * count. The dialog's result comes back through a back-stack savedStateHandle. A Confirmed result
 * leads to attemptClassSchedulingFor, which marks the time Scheduling, calls the scheduler view
 * model on the IO dispatcher, sends the final state back through the shared view model and reloads
 * the schedule. Each time scheduling data is bound, the sheet's title, finish button and check
 * arrow are refreshed, and a one-time cycle confirmation dialog is gated by the view model's
 * pending flag.
 */
package com.talmeto.teachers.teachers.classScheduler.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talmeto.academyapi.type.ClassType
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.analytics.params.SchedulingTimeInteraction
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ClassTypeEnum
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.teachers.classScheduler.dialogs.ConfirmClassSchedulingDialog
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel
import com.talmeto.teachers.teachers.classScheduler.viewModels.SchedulerViewModel
import com.talmeto.teachers.teachers.classScheduler.viewModels.hasEqualCounts
import com.talmeto.teachers.teachers.customtypes.Day
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsPage
import unnamed.ClassScheduleSaveEvent
import kotlinx.coroutines.Dispatchers
import unnamed.DayFormatStyle
import unnamed.DimenRes
import unnamed.DrawableIds
import unnamed.IntroDialogBuilder
import unnamed.IntroDialogBuilder.IntroDialogData
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.PageEvent
import unnamed.PluralRes
import unnamed.ResourceIds2
import unnamed.SchedulerFragmentArgs
import unnamed.SchedulerPageView
import unnamed.SchedulingTimeEvent
import unnamed.SingleEventWrapper
import unnamed.StringRes
import unnamed.TeachersBaseClassSchedulerFragment
import unnamed.formatDate

class SchedulerFragment : TeachersBaseClassSchedulerFragment() {

    /**
     * Navigation arguments of this screen, under this field name; teacherId below is read lazily
     * from their contractId.
     */
    private val parentViewModel: SchedulerFragmentArgs by navArgs()
    private val teacherId by lazy { parentViewModel.contractId }

    /**
     * Scoped to this fragment; its work state blocks new scheduling attempts while it is
     * ConfirmingClassSchedule.
     */
    private val schedulerViewModel: SchedulerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbarAnchorView = scheduledClassesBottomSheetView

        // Both registrations need the view: the result observer is tied to viewLifecycleOwner, so
        // it cannot move to onCreate.
        bindSaveClickListener()
        registerResultObserver()
    }

    override fun createPageView(): AnalyticsPage = SchedulerPageView()

    /**
     * This screen uses the contractId nav argument as its schedule id.
     */
    override val classScheduleId: String get() = teacherId

    override fun setPageView(pageView: AnalyticsPage) = classScheduleViewModel.trackPageEvent(pageView)

    /**
     * Shows only the scheduled-classes sheet and hides the trial and reschedule sheets, then gives
     * the day pager a bottom margin taken from the sheet-margin dimension.
     */
    override fun refreshLayout() {
        scheduledClassesBottomSheetView.visibility = View.VISIBLE
        trialClassBottomSheetView.visibility = View.GONE
        rescheduleClassBottomSheetView.visibility = View.GONE
        (daysViewPager.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            resources.getDimension(DimenRes.bottomSheetMargin).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected in the fragment's lifecycleScope from onCreate, so there is one collector for
        // the fragment's whole life, not one per view.
        registerFlowObservers()
    }

    /**
     * Tenta agendar a aula no horário informado. Marca o horário como [ScheduleState.Scheduling]
     * e chama o [SchedulerViewModel.scheduleClass]; em caso de falha, volta o estado para
     * [ScheduleState.NotScheduled]. Ao final, recarrega a agenda.
     */
    private fun attemptClassSchedulingFor(
        classTime: ClassTime
    ) {
        val schedulingData = classScheduleViewModel.scheduleData.value
        val teacherId = schedulingData?.teacherId
        val contractId = schedulingData?.contractId
        // Both ids must be non-null and non-empty; otherwise the else branch logs them, shows the
        // error snackbar and tracks an error, without touching the class time's state.
        if (!teacherId.isNullOrEmpty() && !contractId.isNullOrEmpty()) {
            // While the scheduler is confirming a schedule, the tap is dropped silently and no
            // state or analytics change.
            if (schedulerViewModel.liveWorkState.value == SchedulerViewModel.WorkState.ConfirmingClassSchedule) {
                return
            }
            // The state is set before the request and broadcast, and the flow collector ignores
            // any class time that is not NotScheduled.
            classTime.scheduleState = ScheduleState.Scheduling
            sharedViewModel.sendEvent(classTime)
            lifecycleScope.launch {
                // The request runs on the IO dispatcher; the code after it resumes in
                // lifecycleScope to update the UI.
                val schedulingResult = withContext(Dispatchers.IO) {
                    schedulerViewModel.scheduleClass(classTime, teacherId, contractId, ClassType.DEFAULT)
                }
                // A null result is treated as a failure: the state goes back to NotScheduled, so
                // the same time can be picked again.
                if (schedulingResult == null) {
                    showSnackbar(StringRes.schedulingError, CosmosSnackbar.Duration.SHORT)
                    classScheduleViewModel.trackPageEvent(
                        SchedulingTimeEvent(
                            SchedulingTimeInteraction.ERROR_DURING_SCHEDULING,
                            EventSource.SCHEDULING
                        )
                    )
                    classTime.scheduleState = ScheduleState.NotScheduled
                    sharedViewModel.sendEvent(classTime)
                } else {
                    classScheduleViewModel.trackPageEvent(
                        SchedulingTimeEvent(
                            SchedulingTimeInteraction.HAS_SCHEDULED,
                            EventSource.SCHEDULING
                        )
                    )
                }
                // Runs after both success and failure, so the agenda reflects the server state
                // either way.
                classScheduleViewModel.reloadSchedule()
            }
        } else {
            Logger.logDebug(
                TAG,
                "Possiveis dependencias nulas: teacherId $teacherId, contractId: $contractId"
            )
            showSnackbar(StringRes.schedulingError, CosmosSnackbar.Duration.SHORT)
            classScheduleViewModel.trackPageEvent(
                SchedulingTimeEvent(
                    SchedulingTimeInteraction.ERROR_DURING_SCHEDULING,
                    EventSource.SCHEDULING
                )
            )
        }
    }

    /**
     * Uses the teacherId from the current scheduling data, not the nav argument; if there is no
     * data or no teacherId, nothing happens.
     */
    private fun openContractDetails() {
        val schedulingData = classScheduleViewModel.scheduleData.value
        val teacherId = schedulingData?.teacherId
        if (teacherId != null) {
            val direction = ClassSchedulingDirections.toContactInfo(
                teacherId = teacherId,
                isTrialClass = false
            )
            findNavController().navigate(direction)
        }
    }

    /**
     * Both cycle days are formatted in the FULL style and filled, start then end, into the dialog
     * body.
     */
    private fun showScheduleConfirmation(startDay: Day, endDay: Day) {
        val startDate = startDay.formatDate(resources, DayFormatStyle.FULL)
        val endDate = endDay.formatDate(resources, DayFormatStyle.FULL)
        val introDialogData = IntroDialogData(
            imageResId = DrawableIds.avatarDark,
            titleResId = StringRes.scheduleConfirmationTitle,
            description = getString(StringRes.scheduleConfirmationBody, startDate, endDate),
            actionButtonTextResId = StringRes.scheduleConfirmationAction
        )
        IntroDialogBuilder().buildIntroDialog(requireContext(), introDialogData)
            .navigate(findNavController())
    }

    private fun registerFlowObservers() {
        lifecycleScope.launch {
            sharedViewModel.classTimeFlow.collect { classTime ->
                // Se o intervalo já foi agendado, qualquer ação não será resolvida
                if (classTime.scheduleState != ScheduleState.NotScheduled) {
                    return@collect
                }
                val schedulingData = classScheduleViewModel.scheduleData.value
                // The limit snackbar stops the flow; openClassDetail does not run after it.
                if (schedulingData?.hasEqualCounts == true) {
                    classScheduleViewModel.pageEvents.value =
                        PageEvent.SnackbarEvent(StringRes.classLimitReached, CosmosSnackbar.Duration.SHORT)
                    return@collect
                }
                // Only reached for a NotScheduled time with the limit not reached; null scheduling
                // data also gets here, because `null == true` is false.
                openClassDetail(classTime)
            }
        }
    }

    override fun onSchedulingDataBound(schedulingData: ClassScheduleViewModel.SchedulingData) {
        // scheduleStateKind is used as the number of classes already scheduled.
        val scheduledClassCount = schedulingData.scheduleStateKind
        val classCount = schedulingData.contractCycleClassCount
        val startDay = schedulingData.cycleStartDay
        val endDay = schedulingData.cycleEndDay
        // The plural form is chosen by classCount, and the text gets both counts; for example, 3
        // of 8 selects the plural for 8 and formats 3 and 8.
        scheduledClassesTitleView.text = resources.getQuantityString(
            PluralRes.classCount, classCount, scheduledClassCount, classCount
        )
        // The finish button needs at least one scheduled class; onSaveClicked checks the same flag
        // again.
        scheduledClassesFinishView.isEnabled = scheduledClassCount > 0
        // With equal counts, for example 8 of 8, the arrow fades in from alpha 0 and the sheet
        // expands when the fade ends.
        if (classCount == scheduledClassCount) {
            scheduledClassesCheckArrowView.alpha = 0f
            scheduledClassesCheckArrowView.visibility = View.VISIBLE
            scheduledClassesCheckArrowView.animate()
                .alpha(1f)
                .withEndAction {
                    scheduledClassesBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                .start()
        } else {
            // With unequal counts, the arrow fades out, then is hidden and given alpha 1 again.
            scheduledClassesCheckArrowView.animate()
                .alpha(0f)
                .withEndAction {
                    scheduledClassesCheckArrowView.visibility = View.GONE
                    scheduledClassesCheckArrowView.alpha = 1f
                }
                .start()
        }
        // Shows the cycle dialog at most once while pending stays true, and only when the counts
        // differ; pending is set after the dialog is queued.
        if (!classScheduleViewModel.pending && !schedulingData.hasEqualCounts) {
            lifecycleScope.launch {
                MainThreadExecutor.execute {
                    showScheduleConfirmation(startDay, endDay)
                }
                classScheduleViewModel.pending = true
            }
        }
    }

    private fun registerResultObserver() {
        // The result key is read from the current entry when it is the scheduler dialog
        // destination, otherwise from the previous entry; with no current entry nothing is
        // observed.
        val navController = findNavController()
        val destinationId = ResourceIds2.classSchedulerDialogFragment
        val currentEntry = navController.currentBackStackEntry
        var resultLiveData: LiveData<SingleEventWrapper<ConfirmClassSchedulingDialog.Result>>? = null
        if (currentEntry != null) {
            val previousEntry = navController.previousBackStackEntry
            // Fora do destino do agendador, o resultado é lido do destino anterior
            if (currentEntry.destination.id == destinationId) {
                resultLiveData = currentEntry.savedStateHandle.getLiveData("confirm_class_scheduling_result_key")
            } else if (previousEntry != null) {
                resultLiveData = previousEntry.savedStateHandle.getLiveData("confirm_class_scheduling_result_key")
            }
        }
        resultLiveData?.observe(viewLifecycleOwner) { wrapper ->
            val result = wrapper.getEvent().getContentIfNotHandled() ?: return@observe
            when (result) {
                is ConfirmClassSchedulingDialog.Result.Confirmed ->
                    attemptClassSchedulingFor(result.classTime)

                is ConfirmClassSchedulingDialog.Result.Denied -> {
                    // A denied time is reset to NotScheduled and broadcast so it can be chosen
                    // again; Canceled below only tracks analytics and leaves the state as it is.
                    result.classTime.scheduleState = ScheduleState.NotScheduled
                    sharedViewModel.sendEvent(result.classTime)
                    classScheduleViewModel.trackPageEvent(
                        SchedulingTimeEvent(
                            interaction = SchedulingTimeInteraction.HAS_QUIT_SCHEDULING,
                            eventSource = EventSource.SCHEDULING
                        )
                    )
                }

                is ConfirmClassSchedulingDialog.Result.Canceled ->
                    classScheduleViewModel.trackPageEvent(
                        SchedulingTimeEvent(
                            interaction = SchedulingTimeInteraction.HAS_QUIT_SCHEDULING,
                            eventSource = EventSource.SCHEDULING
                        )
                    )
            }
        }
    }

    private fun openClassDetail(classTime: ClassTime) {
        // Navigation is posted through MainThreadExecutor instead of being called from inside the
        // flow collector; the dialog always gets ClassTypeEnum.DEFAULT.
        MainThreadExecutor.post {
            findNavController().navigate(
                ClassSchedulingDirections.toConfirmClassScheduling(
                    classTime = classTime,
                    classType = ClassTypeEnum.DEFAULT,
                )
            )
        }
    }

    private fun bindSaveClickListener() {
        scheduledClassesFinishView.setOnClickListener { onSaveClicked(it) }
    }

    private fun onSaveClicked(view: View) {
        // Taps on a disabled finish button do nothing, and no event is tracked for them.
        if (scheduledClassesFinishView.isEnabled) {
            // Navigation to contract details is posted, so the save event below is tracked first
            // in this call.
            MainThreadExecutor.post { openContractDetails() }
            val schedulingData = classScheduleViewModel.scheduleData.value
            val contractCycleClassCount =
                schedulingData?.contractCycleClassCount ?: 0
            // Computed here instead of using hasEqualCounts; with null data both sides fall back
            // to 0, so true is tracked.
            val hasEqualClassCounts =
                (schedulingData?.scheduleStateKind ?: 0) == contractCycleClassCount
            classScheduleViewModel.trackPageEvent(
                ClassScheduleSaveEvent(
                    hasEqualClassCounts = hasEqualClassCounts
                )
            )
        }
    }

    companion object {
        /**
         * Log tag used when attemptClassSchedulingFor finds a missing teacher or contract id.
         */
        private val TAG = SchedulerFragment::class.java.simpleName
    }
}

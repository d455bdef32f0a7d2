/*
 * Lets a teacher pick one time slot for an experimental class and confirm it from a bottom panel.
 * The chosen ClassTime is held in schedulerViewModel.liveClassTime, and observing it slides the
 * panel in or out. Each change to a slot's scheduleState is sent through
 * sharedViewModel.sendEvent. Pending and NotScheduled states read from classTimeFlow replace or
 * clear the selection. Confirming checks the teacher and contract ids, marks the slot Scheduling,
 * and awaits scheduleClass. It then either rolls back with a snackbar or marks the slot Scheduled
 * and navigates, reporting a success or failure analytics event either way.
 */
package com.talmeto.teachers.teachers.classScheduler.fragments

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.academyapi.type.ClassType
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel
import com.talmeto.teachers.teachers.classScheduler.viewModels.SchedulerViewModel
import com.talmeto.teachers.teachers.customtypes.Day
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.DateStyles
import unnamed.Formats
import unnamed.DateFormatter
import unnamed.IntroDialogBuilder
import unnamed.IntroDialogBuilder.IntroDialogData
import unnamed.Logger2
import unnamed.MainThreadExecutor
import unnamed.ScheduleLessonExperimentEvent
import unnamed.SimpleAnimatorListener
import unnamed.TeacherClassTrialScheduler
import unnamed.TeachersBaseClassSchedulerFragment
import unnamed.TrialClassViewModel
import unnamed.capitalizeFirst
import unnamed.formatDate

class TrialClassSchedulerFragment : TeachersBaseClassSchedulerFragment() {
    private val trialViewModel by navArgs<TrialClassViewModel>()
    private val schedulerViewModel by viewModels<SchedulerViewModel>()
    /**
     * Read lazily from the navigation arguments, so it is only touched once classScheduleId is
     * first read.
     */
    private val screenTag by lazy { trialViewModel.id }

    companion object {
        private val TAG = TrialClassSchedulerFragment::class.java.simpleName
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Snackbars are anchored to the trial panel so they appear above it rather than behind it.
        snackbarAnchorView = trialClassBottomSheetView

        // The pager starts with no padding; applyBottomPadding later sets its bottom padding to
        // the panel height, and resetBottomPadding returns it to zero.
        daysViewPager.setPadding(0, 0, 0, 0)
        observeSelectedTime()
        bindConfirmButton()

        refreshLayout()
    }

    override fun createPageView(): AnalyticsPage {
        return TeacherClassTrialScheduler()
    }

    override val classScheduleId: String get() = screenTag

    override fun setPageView(pageView: AnalyticsPage) {
        classScheduleViewModel.trackPageEvent(pageView)
    }

    /**
     * Runs last in onViewCreated, so every panel, including the trial panel, starts GONE.
     * animatePanelIn relies on that to measure the panel and slide it up from below.
     */
    override fun refreshLayout() {
        scheduledClassesSubtitleView.visibility = View.GONE
        scheduledClassesBottomSheetView.visibility = View.GONE
        trialClassBottomSheetView.visibility = View.GONE
        rescheduleClassBottomSheetView.visibility = View.GONE
    }

    /**
     * A Pending state reverts the current selection, if any, to NotScheduled and sets the
     * selection to null, which hides the panel. A NotScheduled state reverts the current selection
     * and selects the given slot, which the observer then marks Pending and shows. Other states
     * are ignored.
     */
    fun syncScheduleState(classTime: ClassTime) {
        when (classTime.scheduleState) {
            is ScheduleState.Pending -> {
                clearSelectedTime()
                schedulerViewModel.setClassTime(null)
            }
            ScheduleState.NotScheduled -> {
                clearSelectedTime()
                schedulerViewModel.setClassTime(classTime)
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the collector is bound to the fragment's lifecycleScope
        // rather than the view lifecycle and starts once per fragment instance.
        registerFlowObservers()
    }

    private fun observeSelectedTime() {
        // A null selection hides the panel. Any other value is marked Pending, broadcast, and
        // shown with its time text.
        schedulerViewModel.liveClassTime.observe(viewLifecycleOwner) { classTime ->
            if (classTime == null) {
                hidePanel()
            } else {
                applyScheduleState(classTime, ScheduleState.Pending(classTime))
                showSelectedTime()
            }
        }
    }

    private fun clearSelectedTime() {
        // Does nothing when no slot is selected; it does not null the selection itself.
        schedulerViewModel.liveClassTime.value?.let { classTime ->
            applyScheduleState(classTime, ScheduleState.NotScheduled)
        }
    }

    private fun bindConfirmButton() {
        trialClassBottomSheetFinishView.setOnClickListener {
            // A tap with no selected slot is ignored.
            val classTime = schedulerViewModel.liveClassTime.value ?: return@setOnClickListener
            attemptClassCreation(classTime)
        }
    }

    private fun showSelectedTime() {
        val classTime = schedulerViewModel.liveClassTime.value ?: return

        trialClassBottomSheetView.visibility = View.VISIBLE
        trialClassBottomSheetFinishView.isEnabled = true

        // Fills the string resource with the start date in long style, then the start and end
        // times, and capitalizes the first letter of the result.
        trialClassBottomSheetDescriptionView.text =
            resources.let { res ->
                res.getString(
                    R.string.trial_class_scheduler_selected_class_text,
                    DateFormatter.format(classTime.timePeriod.startDateTime, res, DateStyles.Long),
                    DateFormatter.format(classTime.timePeriod.startDateTime, res, Formats.TIME),
                    DateFormatter.format(classTime.timePeriod.endDateTime, res, Formats.TIME),
                ).capitalizeFirst()
            }

        animatePanelIn()
    }

    private fun animatePanelIn() {
        // Only when hidden: measure(0, 0) asks for the unconstrained natural height, and the panel
        // is shifted down by that height so it slides up into place. If it is already visible, it
        // animates from its current offset.
        if (trialClassBottomSheetView.visibility != View.VISIBLE) {
            // Measure so we can animate from below the screen
            trialClassBottomSheetView.measure(0, 0)
            trialClassBottomSheetView.translationY = trialClassBottomSheetView.measuredHeight.toFloat()
        }

        trialClassBottomSheetView
            .animate()
            .translationY(0f)
            .setDuration(300L)
            .setListener(
                object : SimpleAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        // Made visible at animation start so it is drawn while sliding.
                        trialClassBottomSheetView.visibility = View.VISIBLE
                    }
                },
            ).withEndAction {
                // Padding is applied after the slide, when the panel height is settled, so the
                // last pager rows are not covered.
                applyBottomPadding()
            }.start()
    }

    private fun applyBottomPadding() {
        // Keep the pager content clear of the bottom sheet
        daysViewPager.setPadding(
            0, 0, 0,
            trialClassBottomSheetView.height,
        )
    }

    private fun resetBottomPadding() {
        daysViewPager.setPadding(
            0, 0, 0,
            0,
        )
    }

    private fun attemptClassCreation(classTime: ClassTime) {
        // A null or empty teacherId or contractId aborts with an error snackbar and a failure
        // event before any state is changed.
        val schedulingData =
            classScheduleViewModel.liveSchedulingData
                .value
        val teacherId = schedulingData?.teacherId
        val contractId = schedulingData?.contractId

        if (teacherId.isNullOrEmpty() || contractId.isNullOrEmpty()) {
            Logger2.logDebug(
                TAG,
                "Possiveis dependencias nulas: teacherId $teacherId, contractId: $contractId",
            )
            showSnackbar(R.string.trial_class_scheduler_error_scheduling_lesson, CosmosSnackbar.Duration.SHORT)
            classScheduleViewModel.trackPageEvent(ScheduleLessonExperimentEvent(false))
            return
        }

        // Returns without acting while the view model reports ConfirmingClassSchedule, so a second
        // tap during a request starts no new one.
        if (schedulerViewModel.liveWorkState.value == SchedulerViewModel.WorkState.ConfirmingClassSchedule) return

        // The slot is broadcast as Scheduling before the request, so listeners see it in progress.
        classTime.scheduleState = ScheduleState.Scheduling
        sharedViewModel.sendEvent(classTime)

        lifecycleScope.launch {
            val result = schedulerViewModel.scheduleClass(classTime, teacherId, contractId, ClassType.EXPERIMENTAL)
            // A null result means scheduling failed. The slot goes back to NotScheduled, the panel
            // hides and a failure event is tracked; liveClassTime itself keeps the slot.
            if (result == null) {
                showSnackbar(R.string.trial_class_scheduler_error_scheduling_lesson, CosmosSnackbar.Duration.SHORT)
                clearSelectedTime()
                hidePanel()
                classScheduleViewModel.trackPageEvent(ScheduleLessonExperimentEvent(false))
            } else {
                // On success the slot is marked Scheduled with the created class id and index and
                // broadcast before leaving the screen.
                classTime.scheduleState = ScheduleState.Scheduled(result.createdClassId, result.createdClassIndex)
                sharedViewModel.sendEvent(classTime)
                navigateToClass()
                classScheduleViewModel.trackPageEvent(ScheduleLessonExperimentEvent(true))
            }
        }
    }

    private fun hidePanel() {
        animatePanelOut()
    }

    private fun animatePanelOut() {
        // Already hidden panels are left as they are, so there is no animation or padding change.
        if (trialClassBottomSheetView.visibility != View.VISIBLE) return

        trialClassBottomSheetView
            .measure(0, 0)
        trialClassBottomSheetView
            .animate()
            .translationY(trialClassBottomSheetView.measuredHeight.toFloat())
            .setDuration(300L)
            .setListener(
                object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        trialClassBottomSheetView.visibility = View.GONE
                    }
                },
            ).withStartAction {
                // Reset padding when hiding
                resetBottomPadding()
            }.start()
    }

    /**
     * Shows the intro dialog for the scheduling cycle's first and last day only while
     * classScheduleViewModel.pending is false. Setting it to true right after posting the dialog
     * keeps later bindings from showing it again.
     */
    override fun onSchedulingDataBound(schedulingData: ClassScheduleViewModel.SchedulingData) {
        val startDate: Day
        val endDate: Day

        with(schedulingData) {
            startDate = cycleStartDay
            endDate = cycleEndDay
        }

        if (!classScheduleViewModel.pending) {
            lifecycleScope.launch {
                // The dialog is posted to the main thread through MainThreadExecutor rather than
                // built inline.
                MainThreadExecutor.execute { showDayConflictDialog(startDate, endDate) }
                classScheduleViewModel.pending = true
            }
        }
    }

    private fun applyScheduleState(
        classTime: ClassTime,
        state: ScheduleState,
    ) {
        classTime.scheduleState = state
        sharedViewModel.sendEvent(classTime)
    }

    private fun navigateToClass() {
        // If the scheduling data or its teacherId is missing, no navigation happens, even after a
        // successful schedule.
        val schedulingData = classScheduleViewModel.liveSchedulingData.value ?: return
        val teacherId = schedulingData.teacherId ?: return
        findNavController().navigate(ContactInfoDirections.toContactInfo(teacherId, true))
    }

    private fun showDayConflictDialog(
        startDate: Day,
        endDate: Day,
    ) {
        val context = requireContext()

        val resources = resources
        // Both cycle bounds are formatted in the default date style and passed in as the
        // description's two arguments.
        val startDateText = startDate.formatDate(resources, DateStyles.Default)
        val endDateText = endDate.formatDate(resources, DateStyles.Default)

        // The builder's result is navigated to through this fragment's NavController, so the
        // dialog is shown as a navigation destination.
        IntroDialogBuilder().buildIntroDialog(
            context,
            IntroDialogData(
                imageResId = R.drawable.default_parachute_dialog_image,
                titleResId = R.string.trial_class_scheduler_intro_teacher_dialog_title,
                description =
                    getString(
                        R.string.trial_class_scheduler_intro_teacher_dialog_description,
                        startDateText,
                        endDateText,
                    ),
                actionButtonTextResId = R.string.trial_class_scheduler_intro_teacher_dialog_cta,
            ),
        ).navigate(findNavController())
    }

    private fun registerFlowObservers() {
        // Observe scheduleState changes to keep local selection in sync
        lifecycleScope.launch {
            // Only Pending and NotScheduled states reach syncScheduleState; Scheduling and
            // Scheduled events are dropped here.
            sharedViewModel.classTimeFlow.collect { classTime ->
                when (classTime.scheduleState) {
                    is ScheduleState.Pending, is ScheduleState.NotScheduled -> {
                        syncScheduleState(classTime)
                    }
                    else -> Unit
                }
            }
        }
    }
}

/*
 * Lets the user pick a new time for an existing class, submit the change, and show the result. The
 * current pick lives in RescheduleViewModel.liveClassTime. Slot states arriving on
 * sharedViewModel.classTimeFlow set or clear that pick. Every state this fragment assigns to a
 * ClassTime is pushed back out through sharedViewModel.sendEvent. The bottom-sheet button submits
 * the pick, or goes to class cancellation when nothing is picked; success pops this screen and
 * opens a confirmation dialog.
 */
package com.talmeto.teachers.teachers.classScheduler.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.fragments.dialogs.ConfirmationPopUpDialog
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel
import com.talmeto.teachers.teachers.classScheduler.viewModels.RescheduleViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.ClassRescheduledEvent
import unnamed.DrawableIds
import unnamed.DateFormatter
import unnamed.DateStyles
import unnamed.Formats
import unnamed.DimenRes
import unnamed.IntroDialogBuilder
import unnamed.MainThreadExecutor
import unnamed.RescheduleAnalyticsPage
import unnamed.RescheduleFragmentArgs
import unnamed.StringRes
import unnamed.TeachersBaseClassSchedulerFragment
import unnamed.formatDate

class RescheduleFragment : TeachersBaseClassSchedulerFragment() {
    private val args: RescheduleFragmentArgs by navArgs()
    private val viewModel: RescheduleViewModel by viewModels()
    /**
     * Read lazily from the navigation arguments, so they are only touched after the fragment has
     * its arguments.
     */
    private val classId: String by lazy { args.classId }
    private val contractId: String by lazy { args.contractId }

    override fun onSchedulingDataBound(schedulingData: ClassScheduleViewModel.SchedulingData) {
        // The intro dialog is shown only while pending is false; pending is never reset here, so
        // later binds skip it.
        if (classScheduleViewModel.pending) return

        // Waits until the fragment is resumed, then queues the dialog on the main thread; pending
        // is set right after queuing, before the dialog itself runs.
        lifecycleScope.launchWhenResumed {
            MainThreadExecutor.post {
                showIntroDialog()
            }
            classScheduleViewModel.pending = true
        }
    }

    override fun createPageView(): AnalyticsPage = RescheduleAnalyticsPage(args.classId, args.contractId)

    /**
     * The scheduler base is keyed by the contract id, not the class id.
     */
    override val classScheduleId: String
        get() = contractId

    override fun setPageView(analyticsPage: AnalyticsPage) {
        viewModel.trackEvent(analyticsPage)
    }

    /**
     * Hides the scheduled-class and trial-class sheets so only the reschedule sheet shows, and
     * gives the day pager the sheet's bottom margin.
     */
    override fun refreshLayout() {
        scheduledClassesBottomSheetView.visibility = View.GONE
        trialClassBottomSheetView.visibility = View.GONE
        rescheduleClassBottomSheetView.visibility = View.VISIBLE

        val bottomMargin = resources.getDimension(DimenRes.bottomSheetMargin).toInt()
        (daysViewPager.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Snackbars from this screen, such as the reschedule error, are anchored to the reschedule
        // sheet.
        snackbarAnchorView = rescheduleClassBottomSheetView
        observeLiveClassTime()
        setUpRescheduleButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so collection is tied to the fragment's lifecycle rather than
        // its view's; launchWhenResumed suspends it while the fragment is not resumed.
        registerFlowObserver()
    }

    private fun navigateToCancelClass() {
        val navController = findNavController()
        // Navigates only while the rescheduler pager is the current destination, so a tap made
        // after leaving it does nothing.
        if (navController.currentDestination?.id == R.id.classReschedulerViewPagerFragment) {
            MainThreadExecutor.execute {
                val action = CancelClassFragmentDirections.create(classId)
                navController.navigate(action)
            }
        }
    }

    private fun observeLiveClassTime() {
        // A non-null pick is marked Pending and broadcast; the sheet text is refreshed for both a
        // pick and null.
        viewModel.liveClassTime.observe(viewLifecycleOwner) { classTime ->
            if (classTime != null) {
                updateScheduleState(classTime, ScheduleState.Pending(classTime))
            }
            updateBottomSheetText(classTime)
        }
    }

    /**
     * With a pick, the title is filled with three values: the start date, the start time and the
     * end time. With no pick, it falls back to the select-time texts.
     */
    private fun updateBottomSheetText(classTime: ClassTime?) {
        if (classTime != null) {
            rescheduleClassBottomSheetTitleView.text = resources.getString(
                StringRes.RESCHEDULE_DESCRIPTION,
                DateFormatter.format(
                    classTime.timePeriod.startDateTime,
                    resources,
                    Formats.SHORT_DATE,
                ),
                DateFormatter.format(
                    classTime.timePeriod.startDateTime,
                    resources,
                    Formats.TIME,
                ),
                DateFormatter.format(
                    classTime.timePeriod.endDateTime,
                    resources,
                    Formats.TIME,
                ),
            )
            rescheduleClassBottomSheetButtonView.text = resources.getString(
                StringRes.RESCHEDULE_BUTTON,
            )
        } else {
            rescheduleClassBottomSheetTitleView.text = resources.getString(
                StringRes.SELECT_TIME_TITLE,
            )
            rescheduleClassBottomSheetButtonView.text = resources.getString(
                StringRes.SELECT_TIME_BUTTON,
            )
        }
    }

    private fun setUpRescheduleButton() {
        rescheduleClassBottomSheetButtonView.setOnClickListener {
            // The button's meaning depends on the pick at tap time: with none it opens
            // cancellation and records an unsuccessful reschedule event.
            val classTime = viewModel.liveClassTime.value
            if (classTime == null) {
                navigateToCancelClass()
                viewModel.trackEvent(ClassRescheduledEvent(false))
            } else {
                attemptToReschedule(classTime)
            }
        }
    }

    private fun registerFlowObserver() {
        lifecycleScope.launchWhenResumed {
            // Only Pending and NotScheduled slots are handled; Scheduling and Scheduled states
            // pass through untouched.
            sharedViewModel.classTimeFlow.collect { updatedClassTime ->
                val inProgress =
                    updatedClassTime.scheduleState is ScheduleState.Pending ||
                            updatedClassTime.scheduleState is ScheduleState.NotScheduled
                if (inProgress) {
                    handleClassTime(updatedClassTime)
                }
            }
        }
    }

    private fun handleClassTime(classTime: ClassTime) {
        // Example: slot A is picked (Pending) and slot B arrives as NotScheduled. A is reset to
        // NotScheduled and sent, then B becomes the pick, and the observer marks B Pending and
        // sends it. A Pending arrival clears the pick instead.
        when (classTime.scheduleState) {
            is ScheduleState.Pending -> {
                resetScheduleState()
                viewModel.setClassTime(null)
            }

            ScheduleState.NotScheduled -> {
                resetScheduleState()
                viewModel.setClassTime(classTime)
            }

            else -> {}
        }
    }

    private fun resetScheduleState() {
        // Does nothing when no slot is picked.
        val classTime = viewModel.liveClassTime.value
        if (classTime != null) {
            updateScheduleState(classTime, ScheduleState.NotScheduled)
        }
    }

    private fun updateScheduleState(classTime: ClassTime, scheduleState: ScheduleState) {
        // Mutates the ClassTime instance in place, so every holder of that object sees the new
        // state before the event is even sent.
        classTime.scheduleState = scheduleState
        sharedViewModel.sendEvent(classTime)
    }

    private fun attemptToReschedule(classTime: ClassTime) {
        val workState = viewModel.liveWorkState.value
        // Taps are ignored while a schedule confirmation is already in progress.
        if (workState == RescheduleViewModel.WorkState.ConfirmingClassSchedule) {
            return
        }
        // The slot is shown as Scheduling before the suspending call, so the grid reflects the
        // request while it runs.
        classTime.scheduleState = ScheduleState.Scheduling
        sharedViewModel.sendEvent(classTime)
        lifecycleScope.launch {
            val changeResult = viewModel.reschedule(classId, classTime)
            // A null result means the reschedule failed. The slot goes back to NotScheduled, the
            // pick is cleared, the sheet shows the select-time texts, and a failed event is
            // tracked.
            if (changeResult == null) {
                showSnackbar(
                    StringRes.RESCHEDULE_ERROR,
                    CosmosSnackbar.Duration.SHORT
                )
                resetScheduleState()
                viewModel.setClassTime(null)
                updateBottomSheetText(null)
                viewModel.trackEvent(ClassRescheduledEvent(false))
            } else {
                // On success, the slot records the class id and new index from the result, so the
                // grid can mark it as booked.
                classTime.scheduleState = ScheduleState.Scheduled(
                    classId = changeResult.classId,
                    classIndex = changeResult.newClassIndex,
                )
                sharedViewModel.sendEvent(classTime)
                showRescheduleConfirmation(changeResult.newClassTime)
                viewModel.trackEvent(ClassRescheduledEvent(true))
            }
        }
    }

    private fun showRescheduleConfirmation(newClassTime: ClassTime) {
        val context = requireContext()
        // Without scheduling data no dialog is shown and this screen is not popped.
        val schedulingData = classScheduleViewModel.scheduleData.value ?: return
        // The previous time comes from the schedule data looked up by classId, while the new time
        // comes from the change result.
        val currentClassTime = schedulingData
            .findClassById(classId)
            .timePeriod
            .startDateTime
        // This screen is popped first, so the confirmation dialog opens on top of the destination
        // below it.
        findNavController().popBackStack()
        val confirmationBuilder = ConfirmationPopUpDialog.Navigator.Builder()
            .setImageResId(DrawableIds.avatarDark)
            .setTitle(context, StringRes.CONFIRM_TITLE)
            .setDescription(
                getString(
                    StringRes.CONFIRM_DESCRIPTION,
                    DateFormatter.format(currentClassTime, resources, Formats.SHORT_DATE),
                    DateFormatter.format(currentClassTime, resources, Formats.TIME),
                    DateFormatter.format(newClassTime.timePeriod.startDateTime, resources, Formats.DAY_AND_DATE),
                    DateFormatter.format(newClassTime.timePeriod.startDateTime, resources, Formats.TIME),
                ),
                true,
            )
            .setActionButtonTextResId(context, StringRes.CONFIRM_BUTTON)
        val dialog = confirmationBuilder.build()
        val navController = findNavController()
        dialog.navigate(navController)
    }

    private fun showIntroDialog() {
        val context = requireContext()
        // As in the confirmation, the dialog is skipped when scheduling data is not yet set.
        val schedulingData = classScheduleViewModel.scheduleData.value ?: return
        val classData = schedulingData.findClassById(classId)
        val start = classData.timePeriod.startDateTime
        val end = classData.timePeriod.endDateTime
        // The cycle's first and last days fill the last two placeholders as short dates.
        val startDay = schedulingData.cycleStartDay
        val endDay = schedulingData.cycleEndDay

        // The long-style start date is capitalised with the default locale, since it opens a
        // sentence; the start and end times and the cycle days follow.
        val builder = IntroDialogBuilder.IntroDialogData(
            imageResId = DrawableIds.avatarDark,
            titleResId = StringRes.INTRO_TITLE,
            description = getString(
                StringRes.INTRO_DESCRIPTION,
                DateFormatter.format(start, resources, DateStyles.Long).capitalize(Locale.getDefault()),
                DateFormatter.format(start, resources, Formats.TIME),
                DateFormatter.format(end, resources, Formats.TIME),
                startDay.formatDate(resources, Formats.SHORT_DATE),
                endDay.formatDate(resources, Formats.SHORT_DATE),
            ),
            actionButtonTextResId = StringRes.INTRO_BUTTON,
        )
        // The built dialog is opened as a navigation destination through this fragment's
        // NavController.
        val dialog = IntroDialogBuilder().buildIntroDialog(context, builder)
        val navController = findNavController()
        dialog.navigate(navController)
    }
}

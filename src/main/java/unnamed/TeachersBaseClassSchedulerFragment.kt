/*
 * Drives a two-level week/day class-scheduling screen: a week pager and a day pager mirror the
 * selection held in ClassScheduleViewModel, while a collapsible bottom sheet lists scheduled,
 * concluded and canceled classes. Page swipes and arrow clicks push week or day changes into the
 * view model, and its LiveData observers move the pagers back, retitle the week, bind loaded
 * schedule data and switch between content, loading and error views. Picks of single class times
 * travel from the adapter through accept and the overridable dispatchClassTimeSelected into a
 * ClassTimePagerSync, which is paused while the day pager animates across several pages.
 * Subclasses supply the schedule id, refreshLayout and a hook that runs after each schedule bind.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.HtmlMarkedTextView
import com.talmeto.cosmosdesignsystem.customviews.RoundedCornersConstraintLayout
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel.LoadState
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel.SchedulingData
import com.talmeto.teachers.teachers.classScheduler.viewModels.canceledClassesTimes
import com.talmeto.teachers.teachers.classScheduler.viewModels.concludedClassesTimes
import com.talmeto.teachers.teachers.classScheduler.viewModels.scheduledClassesTimes
import com.talmeto.teachers.teachers.customtypes.Day
import kotlinx.coroutines.launch
import kotlin.math.floor
import kotlin.reflect.KClass

/**
 * Base class for class scheduler fragments where teachers pick their class times.
 */
abstract class TeachersBaseClassSchedulerFragment :
    TeachersNavigableBaseFragment(),
    ScheduledAcademyClassAdapter.ClassClickListener,
    LifecycleListener,
    ProviderRegistry {
    /**
     * Scoped to this fragment, so the schedule, the selected day and the load state live as long
     * as the fragment and outlast view recreation.
     */
    protected val classScheduleViewModel by viewModels<ClassScheduleViewModel>(
        ownerProducer = { this },
    )

    internal val sharedViewModel by viewModels<ClassTimeViewModel>()

    /**
     * Swiping the week pager pushes the week at the new position into the view model; a null from
     * getWeekAt means no week is known there, and nothing is selected.
     */
    private val weekPageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                weekViewPagerAdapter.getWeekAt(position)?.let { classScheduleViewModel.selectWeek(it) }
            }
        }

    /**
     * Day pager counterpart: a swipe selects the day at that page, which feeds back through
     * selectedDayData to move the week pager as well.
     */
    private val dayPageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                daysViewPagerAdapter.getDayAt(position)?.let { classScheduleViewModel.selectDay(it) }
            }
        }

    /**
     * Built once per fragment, not per view, so its classes survive view recreation; row clicks
     * reach accept.
     */
    private val scheduledClassesAdapter: ScheduledAcademyClassAdapter =
        ScheduledAcademyClassAdapter().apply {
            setListener(this@TeachersBaseClassSchedulerFragment)
        }

    /**
     * Receives attach and detach calls from attachable views, the bottom sheet anchor and the day
     * pager, and forwards class time selections; the selectedDayData observer pauses it during
     * multi-page slides and releases pending work afterwards.
     */
    private val classObservers: ClassTimePagerSync = ClassTimePagerSync()

    /**
     * Rebuilt on every read, mapping each contract type to the view model that serves it, so the
     * schedule view model answers two of the three types.
     */
    override val providers: Map<KClass<*>, BaseViewModel>
        get() =
            mapOf(
                ClassScheduleContract::class to classScheduleViewModel,
                ClassScheduleStateSource::class to classScheduleViewModel,
                ClassTimeSource::class to sharedViewModel,
            )

    /**
     * Set when an arrow click starts the week slide and cleared at the end of each selectedDayData
     * callback; while set, the day pager jumps without its own slide and the week pager is not
     * smooth-scrolled.
     */
    private var isNavigating = false

    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var weekNavigationView: ConstraintLayout
    lateinit var daysViewPager: ViewPager2
    private lateinit var daysViewPagerAdapter: DaysPagerAdapter
    private lateinit var weekViewPager: ViewPager2
    private lateinit var weekViewPagerAdapter: WeekPagerAdapter
    private lateinit var supportView: AcademySupportView
    private lateinit var headerBaselineGuideline: Guideline
    private lateinit var previousView: AppCompatImageView
    private lateinit var nextView: AppCompatImageView
    private lateinit var titleView: TextView
    lateinit var scheduledClassesBottomSheetView: RoundedCornersConstraintLayout
    lateinit var scheduledClassesCheckArrowView: View
    lateinit var scheduledClassesTitleView: TextView
    lateinit var scheduledClassesSubtitleView: HtmlMarkedTextView
    private lateinit var scheduledClassesBottomSheetContent: RecyclerView
    private lateinit var upArrowView: AppCompatImageView
    lateinit var scheduledClassesFinishView: TextView
    private lateinit var appBarLayout: AppBarLayout
    lateinit var scheduledClassesBottomSheetCoordinatorLayout: CoordinatorLayout
    lateinit var trialClassBottomSheetView: RoundedCornersConstraintLayout
    private lateinit var trialClassBottomSheetTitleView: TextView
    lateinit var trialClassBottomSheetDescriptionView: TextView
    lateinit var trialClassBottomSheetFinishView: TextView
    lateinit var rescheduleClassBottomSheetTitleView: TextView
    lateinit var rescheduleClassBottomSheetButtonView: TextView
    lateinit var rescheduleClassBottomSheetView: RoundedCornersConstraintLayout
    lateinit var scheduledClassesBottomSheetBehavior: BottomSheetBehavior<View>
    var snackbarAnchorView: RoundedCornersConstraintLayout? = null
    /**
     * Passed to the view model on every load and reload to choose which schedule is fetched.
     */
    abstract val classScheduleId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than per view, so recreating the view does not
        // refetch; the view observers then render whatever state the view model already holds.
        lifecycleScope.launchWhenCreated {
            loadSchedule()
        }
    }

    override fun onAttached(observer: AttachableView) {
        classObservers.onAttached(observer)
    }

    override fun onDetached(observer: AttachableView?) {
        classObservers.onDetached(observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.class_scheduler,
            container,
            false,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)

        // Cached for the toggle on click; setupBottomSheetCallback and setPeekHeightAndGuideline
        // look the behavior up again from the same view.
        scheduledClassesBottomSheetBehavior =
            BottomSheetBehavior.from(scheduledClassesBottomSheetView)

        setupNavigationButtons()

        setupBottomSheetCallback()

        // Runs before the peek-height listener and the adapters exist, so a subclass refreshLayout
        // can only rely on the bound views and the behavior.
        refreshLayout()

        setupBottomSheetLayoutListener(
            scheduledClassesBottomSheetView,
            headerBaselineGuideline,
            daysViewPager,
        )

        // All three sheets start gone; nothing in this class sets them visible again.
        with(scheduledClassesBottomSheetView) { visibility = View.GONE }

        with(trialClassBottomSheetView) { visibility = View.GONE }

        with(rescheduleClassBottomSheetView) { visibility = View.GONE }

        classObservers.setAnchorView(scheduledClassesBottomSheetView)

        // The lambda maps a class time to the day pager page of its start date; it reads
        // daysViewPagerAdapter lazily, so it must not run before setupAdapters assigns that field.
        classObservers.attachPager(daysViewPager) { classTime ->
            daysViewPagerAdapter.indexOfDay(DateFormatter.toDay(classTime.timePeriod.startDateTime))
        }
        setupAdapters()

        // Registered only after the adapters exist, since both callbacks read from them in
        // onPageSelected.
        registerPageChangeCallbacks()

        // Last step because every observer touches the adapters and pagers set up above.
        observeViewModel()
    }

    /**
     * The pager adapters are seeded with whatever the view model holds right now, which is null
     * data before the first load, and the selected day falls back to today; bindSchedulingData
     * replaces days and period once a schedule arrives.
     */
    private fun setupAdapters() {
        scheduledClassesBottomSheetContent.adapter = scheduledClassesAdapter

        weekViewPagerAdapter =
            WeekPagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                classScheduleViewModel.selectedDayData.value ?: today(),
                classScheduleViewModel.scheduleData.value?.daysNotCanceled(),
                classScheduleViewModel.scheduleData.value?.timePeriod,
            )

        daysViewPagerAdapter =
            DaysPagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                classScheduleViewModel.scheduleData.value?.listDays(),
            )

        weekViewPager.adapter = weekViewPagerAdapter
        daysViewPager.adapter = daysViewPagerAdapter
    }

    private fun registerPageChangeCallbacks() {
        weekViewPager.registerOnPageChangeCallback(weekPageChangeListener)
        daysViewPager.registerOnPageChangeCallback(dayPageChangeListener)
    }

    /**
     * Drives the arrow and elevation from the drag position, which the behavior reports as 0 when
     * collapsed and 1 when expanded.
     */
    private fun setupBottomSheetCallback() {
        BottomSheetBehavior.from(scheduledClassesBottomSheetView).addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // Turns the up arrow from 0 degrees collapsed to 180 expanded, for example 90
                    // halfway.
                    upArrowView.rotation = 180 * slideOffset
                    // Keeps the sheet just above the app bar, up to one unit higher when fully
                    // expanded, so it draws over it while dragged.
                    bottomSheet.elevation =
                        appBarLayout.elevation + (slideOffset * 1f)
                }

                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) = Unit
            },
        )
    }

    private fun setupNavigationButtons() {
        nextView.setOnClickListener {
            // Bounds check on the week pager: with 3 weeks and page 2 shown, 3 is not below 3, so
            // the click does nothing.
            val currentPosition = weekViewPager.currentItem + 1
            if (currentPosition < weekViewPagerAdapter.itemCount) {
                // The week page changes only after the exit half of the slide ends, without smooth
                // scrolling, so the content swaps while the views are off screen and transparent.
                doOnNextViewClickAnim(
                    doOnAfterViewExited = {
                        weekViewPager.setCurrentItem(currentPosition, false)
                    },
                )
            }
        }

        previousView.setOnClickListener {
            val currentPosition = weekViewPager.currentItem - 1
            if (currentPosition >= 0) {
                doOnPreviousViewClickAnim(
                    doOnAfterViewExited = {
                        weekViewPager.setCurrentItem(currentPosition, false)
                    },
                )
            }
        }

        scheduledClassesBottomSheetView.setOnClickListener {
            toggleBottomSheetState()
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so each view creation registers a fresh set and
     * the old set stops with the old view.
     */
    private fun observeViewModel() {
        classScheduleViewModel.dayEvents.observe(viewLifecycleOwner) { event ->
            val pickedDay = event.getContentIfNotHandled() ?: return@observe
            classScheduleViewModel.onDayPicked(pickedDay.day)
            val schedulingData = classScheduleViewModel.scheduleData.value ?: return@observe
            // Reports whether the picked day still has classes left to schedule; without loaded
            // scheduling data the pick still reaches the view model but nothing is tracked.
            val hasClassesLeftToSchedule = schedulingData.unscheduledClassesOn(pickedDay.day).isNotEmpty()
            classScheduleViewModel.trackPageEvent(ClassesAvailabilityEvent(hasClassesLeftToSchedule))
        }

        classScheduleViewModel.selectedDayData.observe(viewLifecycleOwner) { day ->
            weekViewPagerAdapter.setSelectedDay(day)
            // Smooth scroll is off while an arrow animation runs, because the week pager is
            // already sliding, and while the pagers are hidden (the first day is picked before the
            // loaded schedule shows them): a hidden pager lays out no pages and drops a smooth scroll.
            weekViewPager.setCurrentItem(weekViewPagerAdapter.indexOfWeek(day), !isNavigating && weekViewPager.isShown)
            // Current and target day pages; their difference chooses between a smooth scroll to a
            // neighbor and a full slide animation.
            val weekFragmentIndex = daysViewPager.currentItem
            val targetWeekFragmentIndex = daysViewPagerAdapter.indexOfDay(day)
            // Jump run while the days pager is off screen mid-animation, and release run after it
            // slides back in.
            val selectDayPageAction = {
                daysViewPager.setCurrentItem(daysViewPagerAdapter.indexOfDay(day), false)
            }
            val cancelScheduleAction = { classObservers.dispatchPending() }

            if (!isNavigating) {
                // Example: from page 4, target 5 or 3 smooth-scrolls; target 7 slides the pager
                // out to the left; target 1 slides it out to the right; target 4 falls through
                // every branch and nothing moves.
                when (targetWeekFragmentIndex - weekFragmentIndex) {
                    1, -1 -> {
                        classObservers.setPaused(false)
                        // Smooth only when the pager is shown, for the same reason as the week
                        // pager above.
                        daysViewPager.setCurrentItem(targetWeekFragmentIndex, daysViewPager.isShown)
                    }
                    in (2..Int.MAX_VALUE) -> {
                        classObservers.setPaused(true)
                        slideOutDaysPagerLeft(selectDayPageAction, cancelScheduleAction)
                    }
                    in (Int.MIN_VALUE..-2) -> {
                        classObservers.setPaused(true)
                        slideOutDaysPagerRight(selectDayPageAction, cancelScheduleAction)
                    }
                }
            } else {
                // An arrow click is already sliding the days pager, so the new day is set
                // instantly inside that animation.
                daysViewPager.setCurrentItem(daysViewPagerAdapter.indexOfDay(day), false)
            }
            isNavigating = false
        }

        // The title reads the first and last days of the list, so the list must not be empty.
        classScheduleViewModel.week.observe(viewLifecycleOwner) { weekDays ->
            updateTitleForDateRange(weekDays.first(), weekDays.last())
        }
        classScheduleViewModel.scheduleData.observe(viewLifecycleOwner) { schedulingData ->
            bindSchedulingData(schedulingData)
        }

        // The view model flags the first and last weeks so the matching arrow is disabled and
        // cannot step past the edge.
        classScheduleViewModel.startsWeek.observe(viewLifecycleOwner) { startsWeek ->
            previousView.isEnabled = !startsWeek
        }

        classScheduleViewModel.endsWeek.observe(viewLifecycleOwner) { endsWeek ->
            nextView.isEnabled = !endsWeek
        }

        // Only real state changes re-render; each render hides all content first, so repeating a
        // state would blank the screen and show it again.
        classScheduleViewModel.state.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            renderState(state)
        }

        // A Flow turned into LiveData; each page event shows one snackbar and is then marked
        // handled.
        classScheduleViewModel.pageEvents
            .asLiveData()
            .observe(viewLifecycleOwner) { event ->
                val pageEvent = event.contentIfNotHandled ?: return@observe
                showSnackbar(pageEvent.resId, pageEvent.duration)
            }
    }

    private fun updateTitleForDateRange(
        firstDay: Day,
        lastDay: Day,
    ) {
        // Example: 3 to 9 of one month uses sameMonthRange with the month name once, while 30 of
        // one month to 5 of the next uses differentMonthRange with both names.
        val context = requireContext()
        val titleText =
            if (firstDay.month == lastDay.month) {
                context.getString(
                    R.string.sameMonthRange,
                    getMonthName(firstDay, context),
                    firstDay.dayOfMonth,
                    lastDay.dayOfMonth,
                )
            } else {
                context.getString(
                    R.string.differentMonthRange,
                    getMonthName(firstDay, context),
                    firstDay.dayOfMonth,
                    getMonthName(lastDay, context),
                    lastDay.dayOfMonth,
                )
            }
        titleView.text = titleText
    }

    /**
     * Order matters: pagers and the class list are refreshed before the check and before the
     * subclass hook, so onSchedulingDataBound sees the new data already displayed.
     */
    private fun bindSchedulingData(schedulingData: SchedulingData) {
        daysViewPagerAdapter.updateDays(schedulingData.listDays())
        weekViewPagerAdapter.updateDaysAndPeriod(schedulingData.daysNotCanceled(), schedulingData.timePeriod)
        scheduledClassesAdapter.setClasses(
            scheduledClasses = schedulingData.scheduledClassesTimes(),
            concludedClasses = schedulingData.concludedClassesTimes(),
            cancelledClasses = schedulingData.canceledClassesTimes(),
        )
        val cutoffDate =
            DateFormatter.format(
                schedulingData.timePeriod.endDateTime, resources, DateStyles.Default,
            )
        // The subtitle view is an HTML-marked text view, so the b tag renders the cutoff date in
        // bold after its label.
        scheduledClassesSubtitleView.text =
            "${resources.getString(R.string.cutoffDateLabel)} <b>$cutoffDate</b>"

        validateScheduledTime(schedulingData)

        onSchedulingDataBound(schedulingData)
    }

    /**
     * Sums free class slots over every day and tracks an InsufficientBookingHoursEvent when they
     * fall below the count derived from the contract cycle; nothing is shown to the user here.
     */
    private fun validateScheduledTime(schedulingData: SchedulingData) {
        val unscheduledTimesCount = schedulingData.schedule.entries.sumOf { countAvailableSlots(schedulingData, it) }
        val scheduledClassesCount = schedulingData.contractCycleClassCount - schedulingData.scheduleStateKind
        if (unscheduledTimesCount < scheduledClassesCount) {
            classScheduleViewModel.trackPageEvent(InsufficientBookingHoursEvent())
        }
    }

    // Counts how many classes of the booked duration fit into the free periods of one day.
    private fun countAvailableSlots(
        schedulingData: SchedulingData,
        scheduleTime: Map.Entry<Day, ArrayList<ClassTime>>,
    ): Int {
        // Only NotScheduled times count as free; every other state is left out.
        val availablePeriods = ArrayList<TimePeriod>()
        for (classTime in scheduleTime.value) {
            if (classTime.scheduleState is ScheduleState.NotScheduled) {
                availablePeriods.add(classTime.timePeriod)
            }
        }
        // Division happens after mergeAdjacentPeriods, so a class is counted per merged period rather
        // than per single free ClassTime entry.
        val mergedPeriods = availablePeriods.mergeAdjacentPeriods()
        // Example: free entries of 30 and 60 minutes that touch merge into 90 minutes, 5400000 ms,
        // giving 1 slot for sixty-minute classes and 3 for any other duration.
        val slots =
            if (schedulingData.classDuration == ClassDuration.SIXTY) {
                mergedPeriods.map { floor((it.durationMs / 3600000).toDouble()) }.sum()
            } else {
                mergedPeriods.map { (it.durationMs / 1800000).toDouble() }.sum()
            }
        return slots.toInt()
    }

    abstract fun onSchedulingDataBound(schedulingData: SchedulingData)

    /**
     * Sizes the collapsed sheet to its header once the title and subtitle have measured, and moves
     * the header guideline and the days pager margin to match.
     */
    private fun setupBottomSheetLayoutListener(
        scheduledClassesBottomSheetView: RoundedCornersConstraintLayout,
        headerBaselineGuideline: Guideline,
        daysViewPager: View,
    ) {
        scheduledClassesTitleView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val titleHeight = scheduledClassesTitleView.height
                    val subTitleHeight = scheduledClassesSubtitleView.height
                    val titleMarginTop = (scheduledClassesTitleView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val subTitleMarginBottom = (scheduledClassesSubtitleView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

                    // Before measurement either height can be 0; the listener keeps waiting
                    // through later layout passes until both are positive.
                    if (!isPositiveHeight(titleHeight) || !isPositiveHeight(subTitleHeight)) {
                        return
                    } else {
                        // Removed before applying, so the sizes are set only once and the margin
                        // change below does not re-trigger this listener.
                        scheduledClassesTitleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Example: title 48 px, subtitle 40 px, top margin 16 px and bottom margin
                        // 12 px give a peek height of 116 px.
                        val peekHeight =
                            sumSheetHeights(
                                titleHeight,
                                subTitleHeight,
                                titleMarginTop,
                                subTitleMarginBottom,
                            )
                        setPeekHeightAndGuideline(peekHeight, scheduledClassesBottomSheetView, headerBaselineGuideline)
                        // The same height becomes the days pager bottom margin so the collapsed
                        // sheet does not cover its lower part.
                        setViewBottomMargin(peekHeight, daysViewPager)
                    }
                }
            },
        )
    }

    private fun setViewBottomMargin(
        bottomMargin: Int,
        view: View,
    ) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }
    }

    private fun setPeekHeightAndGuideline(
        peekHeight: Int,
        sheetView: RoundedCornersConstraintLayout,
        guideline: Guideline,
    ) {
        BottomSheetBehavior.from(sheetView).peekHeight = peekHeight
        guideline.setGuidelineBegin(peekHeight)
    }

    private fun sumSheetHeights(
        titleHeight: Int,
        subTitleHeight: Int,
        titleMarginTop: Int,
        subTitleMarginBottom: Int,
    ): Int = titleHeight + subTitleHeight + titleMarginTop + subTitleMarginBottom

    private fun isPositiveHeight(height: Int): Boolean = height > 0

    abstract fun refreshLayout()

    /**
     * Every lateinit view is assigned here, so this must run before any other setup in
     * onViewCreated.
     */
    private fun bindViews(view: View) {
        with(view) {
            appBarLayout = findViewById(R.id.app_bar)
            coordinatorLayout = findViewById(R.id.scheduling_coordinator_layout)
            headerBaselineGuideline = findViewById(R.id.header_baseline_guideline)
            weekNavigationView = findViewById(R.id.week_navigation_view)
            scheduledClassesBottomSheetView = findViewById(R.id.scheduled_classes_bottom_sheet)
            scheduledClassesCheckArrowView = findViewById(R.id.scheduled_classes_check_arrow)
            scheduledClassesTitleView = findViewById(R.id.scheduled_classes_title)
            scheduledClassesSubtitleView = findViewById(R.id.scheduled_classes_subtitle)
            scheduledClassesFinishView = findViewById(R.id.scheduled_classes_finish)
            scheduledClassesBottomSheetContent = findViewById(R.id.scheduled_classes_bottom_sheet_content)
            upArrowView = findViewById(R.id.up_arrow)
            previousView = findViewById(R.id.previous)
            nextView = findViewById(R.id.next)
            titleView = findViewById(R.id.title)
            weekViewPager = findViewById(R.id.week_days_view_pager)
            daysViewPager = findViewById(R.id.days_view_pager)
            scheduledClassesBottomSheetCoordinatorLayout = findViewById(R.id.scheduled_classes_coordinator_layout)
            trialClassBottomSheetView = findViewById(R.id.trial_class_bottom_sheet)
            trialClassBottomSheetTitleView = findViewById(R.id.trial_class_bottom_sheet_title)
            trialClassBottomSheetDescriptionView = findViewById(R.id.trial_class_bottom_sheet_description)
            trialClassBottomSheetFinishView = findViewById(R.id.trial_class_bottom_sheet_finish)
            rescheduleClassBottomSheetTitleView = findViewById(R.id.reschedule_class_bottom_sheet_title)
            rescheduleClassBottomSheetButtonView = findViewById(R.id.reschedule_class_bottom_sheet_button)
            rescheduleClassBottomSheetView = findViewById(R.id.reschedule_class_bottom_sheet)
            supportView = findViewById(R.id.supportView)
        }
    }

    /**
     * Gone rather than invisible, so the hidden views take no space; support view states are
     * cleared too.
     */
    private fun hideContent() {
        weekNavigationView.visibility = View.GONE
        weekViewPager.visibility = View.GONE
        daysViewPager.visibility = View.GONE
        supportView.hideAll()
    }

    private fun showWeekView() {
        weekNavigationView.visibility = View.VISIBLE
        weekViewPager.visibility = View.VISIBLE
        daysViewPager.visibility = View.VISIBLE

        // Lets a subclass re-apply its layout each time the week content becomes visible.
        refreshLayout()
    }

    private fun showLoadingState() {
        supportView.showLoadingDelayed()
    }

    /**
     * Every state first hides all content, so only the views chosen by its branch remain;
     * exhaustive makes the when fail to compile if a LoadState is not handled.
     */
    private fun renderState(state: LoadState) {
        hideContent()
        when (state) {
            LoadState.Loaded -> {
                showLoadingState()
            }
            LoadState.Idle -> {
                showWeekView()
            }
            LoadState.Loading -> {
                loadNoInternetError()
            }
            LoadState.Failed -> {
                loadServerError()
            }
        }.exhaustive
    }

    private fun loadSchedule() {
        classScheduleViewModel.loadSchedule(classScheduleId)
    }

    private fun loadNoInternetError() {
        supportView.showNoInternet(
            callback =
                object : ReloadListener {
                    // Both retry callbacks set the state before reloading, so the screen changes
                    // from the error view at once, without waiting for the request.
                    override fun invoke() {
                        lifecycleScope.launch {
                            classScheduleViewModel.setState(LoadState.Loaded)
                            loadSchedule()
                        }
                    }
                },
        )
    }

    private fun loadServerError() {
        supportView.showServerError(
            callback =
                object : ReloadListener {
                    override fun invoke() {
                        lifecycleScope.launch {
                            classScheduleViewModel.setState(LoadState.Loaded)
                            loadSchedule()
                        }
                    }
                },
        )
    }

    /**
     * Row clicks from the scheduled classes adapter enter here and reach
     * dispatchClassTimeSelected, which subclasses may override to change where the pick goes.
     */
    override fun accept(item: ClassTime) {
        onClassTimeSelected(item)
    }

    fun onClassTimeSelected(item: ClassTime) {
        dispatchClassTimeSelected(item)
    }

    open fun dispatchClassTimeSelected(item: ClassTime) {
        classObservers.selectTime(item)
    }

    fun showSnackbar(
        @StringRes resId: Int,
        duration: CosmosSnackbar.Duration,
    ) {
        // Skipped once the fragment is not attached, since the coordinator layout and resources
        // may no longer be usable.
        if (!isAdded) {
            return
        }
        // Anchored to snackbarAnchorView, which stays null unless other code assigns it.
        CosmosSnackbar
            .make(coordinatorLayout, resId, duration)
            .setAnchorView(snackbarAnchorView)
            .show()
    }

    /**
     * Leaves to the left and comes back from the right; the exit action swaps the page and the
     * reentrance action releases the paused pager sync.
     */
    private fun slideOutDaysPagerLeft(
        doAfterAnimationExit: () -> Unit,
        doAfterAnimationReentrance: () -> Unit,
    ) {
        createSlideOutAnimator(
            daysViewPager,
            doAfterAnimationExit,
            doAfterAnimationReentrance,
        ).start()
    }

    /**
     * Leaves to the right and comes back from the left, the mirror image of the left slide.
     */
    private fun slideOutDaysPagerRight(
        doAfterAnimationExit: () -> Unit,
        doAfterAnimationReentrance: () -> Unit,
    ) {
        createSlideInAnimator(
            daysViewPager,
            doAfterAnimationExit,
            doAfterAnimationReentrance,
        ).start()
    }

    /**
     * Days pager, week pager and title all slide left together, but only the days pager carries
     * the callbacks, so the week change happens once per click.
     */
    private fun doOnNextViewClickAnim(
        doOnAfterViewExited: () -> Unit = {},
        doOnAfterReentranceAnimation: () -> Unit = {},
    ) {
        // Set before the animation so that the selectedDayData update caused by the week change
        // skips its own slide and smooth scroll.
        isNavigating = true
        createSlideOutAnimator(
            view = daysViewPager,
            doOnAfterViewExited = doOnAfterViewExited,
            doOnAfterReentranceAnimation = doOnAfterReentranceAnimation,
        ).start()

        createSlideOutAnimator(weekViewPager).start()

        createSlideOutAnimator(titleView).start()
    }

    private fun doOnPreviousViewClickAnim(
        doOnAfterViewExited: () -> Unit = {},
        doOnAfterReentranceAnimation: () -> Unit = {},
    ) {
        isNavigating = true
        createSlideInAnimator(
            view = daysViewPager,
            doOnAfterViewExited = doOnAfterViewExited,
            doOnAfterReentranceAnimation = doOnAfterReentranceAnimation,
        ).start()

        createSlideInAnimator(weekViewPager).start()

        createSlideInAnimator(titleView).start()
    }

    /**
     * Moves the view one width to the right while fading out over 350 ms, then jumps it one width
     * to the left and slides it back to 0 with full alpha over 250 ms.
     */
    private fun createSlideInAnimator(
        view: View,
        doOnAfterViewExited: () -> Unit = {},
        doOnAfterReentranceAnimation: () -> Unit = {},
    ): ViewPropertyAnimator {
        return view.animate()
            .translationX(view.width.toFloat())
            .alpha(0f)
            .setDuration(350)
            .withEndAction {
                // Runs while the view is off screen and transparent, so the content change is not
                // seen.
                doOnAfterViewExited()
                view.translationX = -view.width.toFloat()
                view.alpha = 0f
                view.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(250)
                    .withEndAction {
                        doOnAfterReentranceAnimation()
                    }
                    .start()
            }
    }

    /**
     * Mirror of createSlideInAnimator: exits one width to the left, re-enters from one width to
     * the right, with the same 350 ms and 250 ms durations.
     */
    private fun createSlideOutAnimator(
        view: View,
        doOnAfterViewExited: () -> Unit = {},
        doOnAfterReentranceAnimation: () -> Unit = {},
    ): ViewPropertyAnimator {
        return view.animate()
            .translationX(-view.width.toFloat())
            .alpha(0f)
            .setDuration(350)
            .withEndAction {
                doOnAfterViewExited()
                view.translationX = view.width.toFloat()
                view.alpha = 0f
                view.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(250)
                    .withEndAction {
                        doOnAfterReentranceAnimation()
                    }
                    .start()
            }
    }

    /**
     * Toggles the bottom sheet state between expanded and collapsed.
     *
     * If the sheet is currently expanded, it will collapse. Otherwise it will expand fully.
     */
    private fun toggleBottomSheetState() {
        // Any state other than expanded, including dragging or settling, expands the sheet.
        if (scheduledClassesBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            scheduledClassesBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            scheduledClassesBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The callbacks belong to the fragment but the pagers belong to the view, so they are
     * unregistered here; the guards cover a view whose pagers were never bound.
     */
    override fun onDestroyView() {
        if (this::daysViewPager.isInitialized) {
            daysViewPager.unregisterOnPageChangeCallback(dayPageChangeListener)
        }
        if (this::weekViewPager.isInitialized) {
            weekViewPager.unregisterOnPageChangeCallback(weekPageChangeListener)
        }
        super.onDestroyView()
    }
}

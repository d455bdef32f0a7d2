/*
 * Shows a teacher's scheduled classes as a paged timeline and opens a reschedule bottom sheet when
 * a class row or its overflow button is pressed. Each resume asks the view model for a first page,
 * and a scroll listener asks for further pages once the list reaches its bottom and the latest
 * result still allows more. Class events from the view model either replace or append adapter
 * items, after classes lacking a start or end timestamp are dropped. Page-state events switch the
 * support view between loading, content and error displays. The canLoadMore flag is written by the
 * classes observer and read by the scroll listener, and views bound in onViewCreated must exist
 * before onActivityCreated wires the shadow and starts observing.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.PaymentClassStatus
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.fragments.bottomActionSheets.RescheduleBottomSheetFragment
import com.talmeto.teachers.teachers.presenter.adapters.TimelineAdapter
import com.talmeto.teachers.teachers.viewModels.ClassesViewModelBase.PageState
import com.talmeto.teachers.teachers.viewModels.ScheduledClassesViewModel
import java.util.Date
import unnamed.AnalyticsPage
import unnamed.ClassBase
import unnamed.ClassesQuery.ClassNode
import unnamed.MainThreadExecutor
import unnamed.TeacherScheduledClasses
import unnamed.TeachersNavigableBaseFragment
import unnamed.Timestamp2
import unnamed.toContacts
import unnamed.toDate

class ScheduledTeachersClassesFragment : TeachersNavigableBaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var supportView: AcademySupportView
    private lateinit var appbarShadowView: AppBarShadowView

    private val viewModel: ScheduledClassesViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so the init block can attach its listener
     * before any view exists.
     */
    private val timelineAdapter = TimelineAdapter<ClassNode>()
    /**
     * Overwritten by every classes result; the scroll listener requests another page only while
     * this is true.
     */
    private var canLoadMore = true

    init {
        // Both a row tap and an overflow tap lead to the same sheet, each posted through
        // MainThreadExecutor instead of running inside the adapter callback.
        timelineAdapter.listener = object : TimelineAdapter.TimelineListener<ClassNode> {
            override fun accept(item: ClassNode) {
                MainThreadExecutor.execute { openRescheduleSheet(item) }
            }

            override fun onOverflowClicked(item: ClassNode) {
                MainThreadExecutor.execute { openRescheduleSheet(item) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes true, as the retry buttons do, while the scroll listener passes false; the
        // observer replaces the adapter items when a result is flagged isInitialLoading and
        // appends them otherwise.
        viewModel.loadClasses(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(R.id.classes_recycler_view).apply {
            adapter = timelineAdapter
            setHasFixedSize(true)
            addOnScrollListener(LoadMoreScrollListener())
        }

        supportView = view.findViewById(R.id.supportView)
        appbarShadowView = view.findViewById(R.id.app_bar_shadow_view)
    }

    override fun createPageView(): AnalyticsPage = TeacherScheduledClasses()

    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.logPageEvent(pageView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on recyclerView having been bound in onViewCreated, which runs before this
        // callback.
        appbarShadowView.setOnScrollListener(recyclerView)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_classes, container, false)

    /**
     * Classes missing either date are skipped; for example, three classes where one has a null
     * endDate give two timeline items.
     */
    private fun buildTimelineItems(classes: List<ClassNode>): List<TimelineAdapter.TimelineItem<ClassNode>> =
        classes
            .mapNotNull { classNode ->
                val classBase = classNode.fragments.classWithContacts.fragments.classBase
                val startDate = classBase.startDate
                val endDate = classBase.endDate

                if (startDate != null && endDate != null) {
                    ScheduledClassItem(
                        classNode,
                        startDate,
                        endDate,
                        classBase
                    )
                } else {
                    null
                }
            }

    private fun appendItems(
        adapter: TimelineAdapter<ClassNode>,
        classes: List<ClassNode>
    ) {
        val items = buildTimelineItems(classes)
        adapter.addItems(items, resources)
    }

    private fun replaceItems(
        adapter: TimelineAdapter<ClassNode>,
        classes: List<ClassNode>
    ) {
        val items = buildTimelineItems(classes)
        adapter.replaceItems(items, resources)
    }

    private fun openRescheduleSheet(item: ClassNode) {
        val classNode = item.fragments.classWithContacts
        val classBase = classNode.fragments.classBase
        val contract = classBase.contract

        // The contract must have both dates, otherwise a generic error snackbar is shown and no
        // navigation happens.
        if (contract.startDate == null || contract.endDate == null) {
            CosmosSnackbar.make(
                recyclerView,
                R.string.generic_error,
                CosmosSnackbar.Duration.SHORT
            ).show()
            return
        }

        // Yields a period only when both class dates exist; otherwise the run block shows the
        // error and the return leaves openRescheduleSheet.
        val classPeriod = classBase.startDate?.let { start ->
            classBase.endDate?.let { end ->
                TimePeriod(start, end)
            }
        } ?: kotlin.run {
            CosmosSnackbar.make(
                recyclerView,
                R.string.generic_error,
                CosmosSnackbar.Duration.SHORT
            ).show()
            return
        }

        val action = RescheduleSheetDirections.toRescheduleBottomSheet(
            RescheduleBottomSheetFragment.Data(
                classBase.id, classPeriod, classNode.teacher.toContacts(),
                Language(contract.teacherLanguage.language.locale),
                classBase.teacher.fragments.teacherBasicData.profile.name,
                classNode.rescheduleTimeLimit,
                classNode.rescheduleStatus,
                classBase.teacher.fragments.teacherBasicData.profile.avatarUrl ?: "",
                contract.id,
                EventSource.SCHEDULED_CLASSES.label
            )
        )

        // Navigates only while this fragment is the current destination, so a second tap after the
        // sheet has opened does not try to run the action from the sheet's destination.
        val currentDest = findNavController().currentDestination?.id

        if (currentDest == R.id.scheduledTeachersClassesFragment) {
            findNavController().navigate(action)
        }
    }

    // View state
    private fun loadPageState(state: PageState) {
        // LOADING and LOADING_MORE look the same here; any other state leaves the views as they
        // are.
        when (state) {
            PageState.LOADING -> showLoadingState()
            PageState.LOADING_MORE -> showLoadingState()
            PageState.LOADED -> showContentState()
            PageState.ERROR_NO_INTERNET -> showNoInternetState()
            PageState.ERROR_SERVER -> showServerErrorState()
            else -> {}
        }
    }

    /**
     * Offers a retry that reloads the first page, hides the list, and shows the snackbar only
     * while the fragment still has a view.
     */
    private fun showNoInternetState() {
        supportView.hideLoading()
        supportView.showNoInternet {
            viewModel.loadClasses(true)
        }

        view?.let {
            recyclerView.visibility = View.INVISIBLE
            CosmosSnackbar.make(
                it,
                R.string.generic_error,
                CosmosSnackbar.Duration.SHORT
            ).show()
        }
    }

    /**
     * Same handling as the no-internet state, but with the server-error display in the support
     * view.
     */
    private fun showServerErrorState() {
        supportView.hideLoading()
        supportView.showServerError {
            viewModel.loadClasses(true)
        }

        view?.let {
            recyclerView.visibility = View.INVISIBLE
            CosmosSnackbar.make(
                it,
                R.string.generic_error,
                CosmosSnackbar.Duration.SHORT
            ).show()
        }
    }

    private fun showContentState() {
        // Makes the list visible again after an error state hid it.
        recyclerView.visibility = View.VISIBLE
        supportView.hideInfo()
        supportView.hideLoading()
    }

    private fun showLoadingState() {
        supportView.showLoading()
    }

    // LiveData Observable
    private fun observeViewModel() {
        viewModel.classesLiveData.observe(viewLifecycleOwner) { classesEvent ->
            val result = classesEvent.getContentIfNotHandled() ?: return@observe
            if (result.isInitialLoading) replaceItems(timelineAdapter, result.classes) else appendItems(timelineAdapter, result.classes)
            canLoadMore = result.canLoadMore
        }
        viewModel.getPageState().observe(viewLifecycleOwner, this::loadPageState)
    }

    inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // canScrollVertically(1) is false once the list cannot move further down, that is,
            // when its bottom has been reached.
            if (!recyclerView.canScrollVertically(1) && canLoadMore) {
                viewModel.loadClasses(false)
            }
        }
    }

    /**
     * Converts a ClassNode into the timeline's item form, reading every field once at construction
     * so the adapter's getters just return stored values.
     */
    private class ScheduledClassItem(
        val item: ClassNode,
        startTimestamp: Timestamp2,
        endTimestamp: Timestamp2,
        classBase: ClassBase
    ) : TimelineAdapter.TimelineItem<ClassNode> {
        val startDate: Date = startTimestamp.toDate()
        val endDate: Date = endTimestamp.toDate()
        val teacherName: String = classBase.teacher.fragments.teacherBasicData.profile.name
        val teacherLanguage: Language = Language(classBase.contract.teacherLanguage.language.locale)
        /**
         * Reported to the timeline as the current session number, while cycle below gives the
         * total number of sessions.
         */
        val index: Int = classBase.index
        /**
         * Taken from the cycle's class summary and returned by totalSessions.
         */
        val cycle: Int = classBase.cycle.classesSummary.cycleClasses
        val classStatus: ClassStatus = classBase.classStatus
        val paymentStatus: PaymentClassStatus = classBase.paymentClassStatus

        override fun startDate() = startDate
        override fun endDate() = endDate
        override fun currentSession() = index
        override fun classStatus() = classStatus
        override fun paymentStatus() = paymentStatus
        override fun totalSessions() = cycle
        override fun item() = item
        override fun name() = teacherName
        override fun getLanguage() = teacherLanguage
    }
}

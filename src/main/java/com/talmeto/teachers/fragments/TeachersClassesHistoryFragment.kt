/*
 * Shows the classes already taught as a paged list and opens a report sheet when one is tapped.
 * Each resume asks the view model for a first page. Its LiveData events then replace or append
 * adapter rows, and its page state switches between the loading, content and error views. When
 * scrolling stops at the bottom, the next page is requested while the shared hasMore flag, taken
 * from the latest event, allows it. Class nodes with no start or end date are left out of the list
 * and cannot open the sheet.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.PaymentClassStatus
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.teachers.presenter.adapters.TimelineAdapter
import com.talmeto.teachers.teachers.viewModels.ClassesHistoryViewModel
import com.talmeto.teachers.teachers.viewModels.ClassesViewModelBase
import com.talmeto.teachers.teachers.viewModels.ClassesViewModelBase.PageState
import java.util.Date
import kotlin.LazyThreadSafetyMode
import unnamed.AnalyticsPage
import unnamed.ClassesQuery
import unnamed.MainThreadExecutor
import unnamed.TeachersClassesHistoryStore
import unnamed.TeachersNavigableBaseFragment
import unnamed.toDate

/**
 * Class History screen. Shows a list of classes that were already taught.
 */
class TeachersClassesHistoryFragment : TeachersNavigableBaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var supportView: AcademySupportView
    private lateinit var appbarShadowView: AppBarShadowView

    /**
     * The store, the creation extras and the factory all come from this fragment, so the view
     * model is scoped to the fragment rather than to its view or its activity.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Nothing is created until the first getViewModel call. If the owner did not implement
     * HasDefaultViewModelProviderFactory, the extras would fall back to empty and the factory to
     * this fragment's default one.
     */
    private val viewModelDelegate = createViewModelLazy(
        ClassesHistoryViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )

    /**
     * The adapter is a field, so one instance and its rows outlive view recreation. Each new
     * RecyclerView simply reattaches it in onViewCreated.
     */
    private val timelineAdapter = TimelineAdapter<ClassesQuery.ClassNode>(true).apply {
        listener = object: TimelineAdapter.TimelineListener<ClassesQuery.ClassNode> {
            override fun accept(item: ClassesQuery.ClassNode) {
                // A tap and the overflow button both open the class detail. Navigation is posted to the
                // main thread.
                MainThreadExecutor.execute { openClassDetail(item) }
            }

            override fun onOverflowClicked(item: ClassesQuery.ClassNode) {
                MainThreadExecutor.execute { openClassDetail(item) }
            }
        }
    }

    /**
     * This starts as true, so reaching the bottom before any event arrives still requests a page.
     * After that, only the latest event's canLoadMore decides.
     */
    private var hasMore: Boolean = true

    /**
     * This runs on scroll state changes, not on every scrolled pixel. It loads the next page when
     * the list cannot move further down, which also holds for a list too short to scroll at all.
     */
    inner class LoadMoreScrollListener : RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (!recyclerView.canScrollVertically(1) && hasMore){
                // Passing false marks the request as a follow-up page, so its result is appended
                // rather than replacing the rows.
                getViewModel().loadClasses(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teachers_classes_history, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(R.id.teachersClasses_recyclerView).apply {
            adapter = timelineAdapter
            setHasFixedSize(true)
            // A new listener is added to each newly inflated RecyclerView, so listeners do not
            // pile up on a single view.
            addOnScrollListener(LoadMoreScrollListener())
        }
        supportView = view.findViewById<AcademySupportView>(R.id.supportView)
        appbarShadowView = view.findViewById<AppBarShadowView>(R.id.teachersClassesHistory_appBarShadow)

        // The observers are registered only after the lateinit views are bound, because their
        // callbacks use recyclerView and supportView at once.
        observeViewModel()
        bindScrollListener()
    }

    override fun createPageView(): AnalyticsPage {
        return TeachersClassesHistoryStore()
    }

    override fun setPageView(pageView: AnalyticsPage) {
        getViewModel().trackPageEvent(pageView)
    }

    /**
     * Adapts a class node to the adapter's timeline interface. The class index becomes the current
     * session and the cycle's class count becomes the total. For example, index 3 with
     * cycleClasses 10 reports session 3 of 10.
     */
    private class TimelineItem(
        val item: ClassesQuery.ClassNode,
        val startDate: Date,
        val endDate: Date,
        val teacherName: String,
        val teacherLanguage: Language,
        val index: Int,
        val cycleClasses: Int,
        val status: ClassStatus,
        val paymentStatus: PaymentClassStatus,
    ) : TimelineAdapter.TimelineItem<ClassesQuery.ClassNode> {
        override fun startDate() = startDate
        override fun endDate() = endDate
        override fun currentSession() = index
        override fun classStatus() = status
        override fun paymentStatus() = paymentStatus
        override fun totalSessions() = cycleClasses
        override fun item() = item
        override fun name() = teacherName
        override fun getLanguage() = teacherLanguage
    }

    private fun getViewModel(): ClassesHistoryViewModel{
        return viewModelDelegate.value
    }

    private fun observeViewModel() {
        // When getContentIfNotHandled yields null, the whole update is skipped, and hasMore keeps
        // its earlier value.
        getViewModel().classesLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // An initial load, such as the one made on resume or by a retry, replaces every
                // row. Any other load appends its page after the existing rows.
                if (it.isInitialLoading) {
                    replaceTimeline(timelineAdapter, it.classes)
                } else {
                    appendTimeline(timelineAdapter, it.classes)
                }
                hasMore = it.canLoadMore
            }
        }

        // The page state is observed separately from the data, so visibility can change without
        // any rows arriving.
        getViewModel().getPageState().observe(viewLifecycleOwner) { pageState ->
            loadPageState(pageState)
        }
    }

    private fun appendTimeline(adapter: TimelineAdapter<ClassesQuery.ClassNode>, items: List<ClassesQuery.ClassNode>) {
        val timelineItems = items.toTimelineItems()
        adapter.addItems(timelineItems, resources)
    }

    private fun replaceTimeline(adapter: TimelineAdapter<ClassesQuery.ClassNode>, items: List<ClassesQuery.ClassNode>) {
        val timelineItems = items.toTimelineItems()
        adapter.replaceItems(timelineItems, resources)
    }

    private fun loadPageState(pageState: ClassesViewModelBase.PageState) {
        // Loading a first page and loading more both show the same indicator. Any other state
        // leaves the views untouched.
        when (pageState) {
            PageState.LOADING -> showLoading()
            PageState.LOADING_MORE -> showLoading()
            PageState.LOADED -> showContent()
            PageState.ERROR_NO_INTERNET -> showNoInternet()
            PageState.ERROR_SERVER -> showServerError()
            else -> {
            }
        }
    }

    /**
     * Keeps the input order and skips nodes that lack either date. For example, three nodes where
     * the middle one has a null endDate give two items. The language is built from the locale of
     * the contract's teacher language.
     */
    private fun List<ClassesQuery.ClassNode>.toTimelineItems(): MutableList<TimelineAdapter.TimelineItem<ClassesQuery.ClassNode>> {
        val items = mutableListOf<TimelineAdapter.TimelineItem<ClassesQuery.ClassNode>>()

        forEach { node ->
            val classBase = node.fragments.classWithContacts.fragments.classBase
            val startDate = classBase.startDate
            val endDate = classBase.endDate

            if (startDate != null && endDate != null) {
                val timelineItem = TimelineItem(
                    node,
                    startDate.toDate(),
                    endDate.toDate(),
                    classBase.teacher.fragments.teacherBasicData.profile.name,
                    Language(classBase.contract.teacherLanguage.language.locale),
                    classBase.index,
                    classBase.cycle.classesSummary.cycleClasses,
                    classBase.classStatus,
                    classBase.paymentClassStatus
                )
                items.add(timelineItem)
            }
        }

        return items
    }

    private fun bindScrollListener() {
        // Links the app bar shadow to this list's scrolling.
        appbarShadowView.setOnScrollListener(recyclerView)
    }

    private fun showLoading() {
        supportView.showLoading()
    }

    /**
     * Reveals the list that the error views set to GONE.
     */
    private fun showContent() {
        supportView.hideInfo()
        supportView.hideLoading()
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * The retry action reloads with isInitialLoading true, so a successful retry replaces the
     * rows. The snackbar appears only while the fragment still has a view.
     */
    private fun showNoInternet() {
        supportView.hideLoading()
        supportView.showNoInternet { getViewModel().loadClasses(true) }
        recyclerView.visibility = View.GONE
        view?.let {
            CosmosSnackbar.make(it, R.string.generic_error_message, CosmosSnackbar.Duration.SHORT).show()
        }
    }

    /**
     * Works the same way as the no-internet case, except that the support view shows a server
     * error.
     */
    private fun showServerError() {
        supportView.hideLoading()
        supportView.showServerError { getViewModel().loadClasses(true) }
        recyclerView.visibility = View.GONE
        view?.let {
            CosmosSnackbar.make(it, R.string.generic_error_message, CosmosSnackbar.Duration.SHORT).show()
        }
    }

    /**
     * Unlike the list rows, the time period here is built from the raw timestamps, not converted
     * dates. The sheet receives the language's name rather than the Language object.
     */
    private fun openClassDetail(node: ClassesQuery.ClassNode) {
        val classBase = node.fragments.classWithContacts.fragments.classBase
        val startDateTimestamp = classBase.startDate
        val endDateTimestamp = classBase.endDate

        if (startDateTimestamp != null && endDateTimestamp != null) {
            val dateTimePeriod = TimePeriod(
                startDateTimestamp,
                endDateTimestamp
            )
            // Both tap paths post to the main thread. After the first post navigates, the current
            // destination is no longer this screen, so a second queued tap is ignored.
            val direction = ReportSheetDirections.toReportBottomSheet(
                classBase.teacher.fragments.teacherBasicData.profile.name,
                classBase.teacher.fragments.teacherBasicData.profile.avatarUrl,
                dateTimePeriod,
                Language(classBase.contract.teacherLanguage.language.locale).name,
                classBase.id,
                classBase.reportStatus,
                classBase.reportTimeLimit
            )
            // Navigate only while this screen is the current destination
            if (findNavController().currentDestination?.id == R.id.teachersClassesHistoryFragment) {
                findNavController().navigate(direction)
            }
        } else {
            CosmosSnackbar.make(
                recyclerView,
                R.string.generic_error_message,
                CosmosSnackbar.Duration.SHORT
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A full first-page load runs on every resume, including a return from the report sheet,
        // and it replaces the current rows.
        getViewModel().loadClasses(isInitialLoading = true)
    }
}

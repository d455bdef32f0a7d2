/*
 * Shows one day's non-canceled class times in a list and passes taps on them to a shared
 * class-time view model. Both view models are found by walking up the parent fragments' provider
 * maps. Schedule LiveData fills the adapter and the info view, while the class-time event flow
 * patches single rows. Outside highlight requests press a visible row at once, or scroll to it and
 * let the scroll listener press it once scrolling stops. The parent fragment must be a
 * LifecycleListener and is told when this view attaches and detaches.
 */
package unnamed

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.AcademyInfoView
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.teachers.customtypes.Day
import com.talmeto.teachers.teachers.presenter.adapters.SchedulingClassesTimesAdapter
import kotlinx.coroutines.delay
import java.util.concurrent.locks.ReentrantLock

/**
 * Create it through newInstance, because onViewCreated reads the "bk_day" argument with !! and
 * throws if it is absent.
 */
class DayViewPageFragment : BaseFragment(), SchedulingClassesTimesAdapter.OnClassTimeClickListener,
    AttachableView {
    /**
     * Set from the parent fragment in onViewCreated and kept after onDestroyView, so the same
     * parent gets both onAttached and onDetached.
     */
    private var controller: LifecycleListener? = null
    private lateinit var schedulingClassesTimesAdapter: SchedulingClassesTimesAdapter
    private lateinit var infoView: AcademyInfoView
    private lateinit var recyclerView: RecyclerView
    private lateinit var day: Day


    /**
     * There is a single instance, so a pending highlight set in highlightClassTime survives until
     * the list next goes idle.
     */
    private val scrollListener = ClassTimeScrollListener()

    // Looks the view model up in the contracts mapped by the closest parent fragment that provides them
    private val viewModel: ClassScheduleStateSource by lazy {
        var fragment: Fragment? = parentFragment
        var contract: BaseViewModel? = null
        // The walk stops at the nearest ancestor whose map has the key, so a closer provider wins
        // over one further up; if none has it, contract stays null and the cast below throws.
        while (fragment != null && contract == null) {
            contract = (fragment as? ProviderRegistry)?.providers?.get(ClassScheduleStateSource::class)
            fragment = fragment.parentFragment
        }
        contract as? ClassScheduleStateSource
            ?: throw IllegalStateException("Se o viewModel \u00e9 provido por outro fragmento/activity, \no viewModel s\u00f3 pode ser inicializado quando o fragmento est\u00e1 adicionado a uma activity, \ndiretamente ou indiretamente atrav\u00e9s de um fragmento pai. \nIsto \u00e9, o fragmento deve ter passado por onAttach()\"\n                \nOutra poss\u00edvel causa: o fragmento que prov\u00ea o viewmodel deve implementar ViewModelContractStoreOwner\ne mapear cada um dos viewModelContracts")
    }
    /**
     * Same walk keyed by ClassTimeSource, but the result is cast to ClassTimeViewModel, so a
     * provider of another type under that key also throws.
     */
    private val schedulerViewModel: ClassTimeViewModel by lazy {
        var fragment: Fragment? = parentFragment
        var contract: BaseViewModel? = null
        while (fragment != null && contract == null) {
            contract = (fragment as? ProviderRegistry)?.providers?.get(ClassTimeSource::class)
            fragment = fragment.parentFragment
        }
        contract as? ClassTimeViewModel
            ?: throw IllegalStateException("Se o viewModel \u00e9 provido por outro fragmento/activity, \no viewModel s\u00f3 pode ser inicializado quando o fragmento est\u00e1 adicionado a uma activity, \ndiretamente ou indiretamente atrav\u00e9s de um fragmento pai. \nIsto \u00e9, o fragmento deve ter passado por onAttach()\"\n                \nOutra poss\u00edvel causa: o fragmento que prov\u00ea o viewmodel deve implementar ViewModelContractStoreOwner\ne mapear cada um dos viewModelContracts")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The day must be read before registerViewModelObservers, whose callback filters classes
        // by it.
        this.day = BundleUtils.get(requireArguments(), "bk_day")!!
        schedulingClassesTimesAdapter = SchedulingClassesTimesAdapter()
        schedulingClassesTimesAdapter.setOnClassTimeClickListener(this)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.adapter = schedulingClassesTimesAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(scrollListener)
        this.infoView = view.findViewById(R.id.info_view)
        // This cast throws if the parent fragment does not implement LifecycleListener.
        this.controller = requireParentFragment() as LifecycleListener
        this.controller?.onAttached(this)
        // Registered last because the observer uses the adapter, infoView and day set above.
        registerViewModelObservers()
    }

    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(pageView: AnalyticsPage) {}

    /**
     * The time is emitted first; only for the day's final listed time is a scroll to the end
     * posted, 400 ms later.
     */
    override fun onClassTimeClick(classTime: ClassTime) {
        schedulerViewModel.emitClassTime(classTime)
        if (isLastClassTimeOfDay(classTime)) {
            recyclerView.postDelayed({ smoothScrollToBottom() }, 400)
        }
    }

    /**
     * Rows that are not laid out have no view holder, so nothing happens; otherwise the row shows
     * as pressed for 500 ms while the fragment is at least started.
     */
    private fun doHighlightClassTime(time: ClassTime) {
        val index = schedulingClassesTimesAdapter.indexOfClassTime(time)
        val holder = recyclerView.findViewHolderForAdapterPosition(index)

        holder?.itemView?.run {
            lifecycleScope.launchWhenStarted {
                isPressed = true
                delay(500)
                isPressed = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected in onCreate under the fragment's lifecycle, not the view's, and suspended
        // whenever the fragment drops below STARTED.
        registerSharedFlowObserver()
    }

    /**
     * Replaces the row found by indexOfClassTime and refreshes only that position, not the whole
     * list.
     */
    private fun updateClassTime(time: ClassTime) {
        val index = schedulingClassesTimesAdapter.indexOfClassTime(time)
        schedulingClassesTimesAdapter.updateClassTime(index, time)
        schedulingClassesTimesAdapter.notifyItemChanged(index)
    }

    private fun registerSharedFlowObserver() {
        lifecycleScope.launchWhenStarted {
            schedulerViewModel.eventFlow.collect { classTime ->
                updateClassTime(classTime)
            }
        }
    }

    private fun registerViewModelObservers() {
        this.viewModel.scheduleState.observe(viewLifecycleOwner) { schedule ->
            val name = schedule.teacherName
            // The same canceled filter is used in isLastClassTimeOfDay, so both see the same list
            // of times.
            val classTimes = schedule.classesOn(day).filterNot { it.scheduleState is ScheduleState.Canceled }
            showInfo(classTimes.isEmpty(), name)
            // Setting the data waits until the fragment is resumed.
            lifecycleScope.launchWhenResumed {
                schedulingClassesTimesAdapter.setData(
                    classTimes, schedule.contractCycleClassCount
                )
            }
        }
    }

    /**
     * Example: with rows 3..7 visible, index 5 is pressed at once; index 12 is stored as pending
     * and scrolled to, then pressed when scrolling goes idle.
     */
    override fun highlightClassTime(classTime: ClassTime) {
        val index = schedulingClassesTimesAdapter.indexOfClassTime(classTime)
        if (index < 0) return
        // This throws if the RecyclerView was given a layout manager that is not a
        // LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

        if (index in firstVisibleIndex..lastVisibleIndex) {
            doHighlightClassTime(classTime)
        } else {
            scrollListener.setPendingClassTime(classTime)
            recyclerView.smoothScrollToPosition(index)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.day_view_page, container, false)
    }

    private fun smoothScrollToBottom() {
        val context = recyclerView.context
        val scroller =
            object : LinearSmoothScroller(context) {
                // The value is milliseconds per pixel: at 400 dpi it is 0.5 ms, so 1000 px takes
                // about 500 ms.
                override fun calculateSpeedPerPixel(
                    displayMetrics: DisplayMetrics
                ): Float = 200f / displayMetrics.densityDpi

            }

        // a target past the last item makes the list scroll to its end
        scroller.targetPosition = recyclerView.bottom
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    private fun showInfo(isEmpty: Boolean, teacherName: String) {
        // Returns without changes when the fragment has no context.
        val resources = context?.resources ?: return
        // Only the first word of the name is shown, e.g. "Ana Maria Souza" gives "Ana".
        val name = teacherName.substringBefore(" ")
        val teacherTitle = resources.getString(R.string.teacher_title, name)
        if (isEmpty) infoView.showTeacherUnavailable(teacherTitle) else infoView.hide()
    }

    private fun isLastClassTimeOfDay(classTime: ClassTime): Boolean {
        // Reads the current LiveData value; with no state yet the list is empty.
        val stateData: List<ClassTime> = viewModel.scheduleState.value?.classesOn(day)
            ?.filterNot { it.scheduleState is ScheduleState.Canceled } ?: listOf()
        val lastClassTime = stateData.last()
        // Times are matched by timePeriod only, against the day's listed (non-canceled) times.
        return lastClassTime.timePeriod == classTime.timePeriod
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sends the detach notice that matches onAttached in onViewCreated.
        this.controller?.onDetached(this)
    }

    inner class ClassTimeScrollListener : RecyclerView.OnScrollListener() {
        /**
         * It holds at most one time, and a newer request replaces an older one that has not been
         * shown.
         */
        private var pendingClassTime: ClassTime? = null
        private val lock = ReentrantLock()

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The highlight is applied only when scrolling settles; a time left pending waits for
            // the next idle state.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                flushPendingHighlight()
            }
        }

        /**
         * Highlights and clears under the lock; the nested synchronized in setPendingClassTime
         * re-enters the same monitor on this thread.
         */
        fun flushPendingHighlight() = synchronized(lock) {
            pendingClassTime?.let {
                doHighlightClassTime(it)
                setPendingClassTime(null)
            }
        }

        fun setPendingClassTime(value: ClassTime?) {
            synchronized(lock) {
                pendingClassTime = value
            }
        }
    }

    companion object {
        /**
         * Stores the day under the "bk_day" key, which onViewCreated reads back.
         */
        fun newInstance(day: Day) = DayViewPageFragment().apply {
            val bundle = Bundle()
            BundleUtils.put(bundle, "bk_day", day)
            arguments = bundle
        }
    }

}

/*
 * Links a selected ClassTime to a ViewPager2 and to a set of attached views. selectTime stores the
 * selection, collapses the anchor bottom sheet and scrolls the pager to the page that
 * timeToPosition returns. The pending selection reaches every registered observer through
 * highlightClassTime, posted to the main thread. Delivery happens only when the pager is idle and
 * the sync is not paused. The page-change callback tries again once a scroll settles. Each
 * dispatch clears the selection, so a selection is delivered at most once.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.teachers.customtypes.Day

class ClassTimePagerSync : LifecycleListener {

    private val handler = Handler(Looper.getMainLooper())
    private val observers = mutableListOf<AttachableView>()

    private var pager: ViewPager2? = null
    private var anchorView: View? = null
    private var timeToPosition: ((ClassTime) -> Int)? = null
    /**
     * The default smooth-scrolls to the page and ignores the Day, which is derived from the
     * class's start time.
     */
    var pagerScroller: (ViewPager2, Int, Day) -> Unit = { viewPager, page, _ ->
        viewPager.setCurrentItem(page, true)
    }
    var stateSetter: (View, Int) -> Unit = { bottomSheetView, state ->
        BottomSheetBehavior.from(bottomSheetView).state = state
    }
    private var selectedClassTime: ClassTime? = null
    private var paused: Boolean = false
    private var idle: Boolean = true

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            idle = state == ViewPager2.SCROLL_STATE_IDLE
            if (idle) highlightIfIdle()
        }
    }

    fun attachPager(viewPager: ViewPager2?, timeToPosition: ((ClassTime) -> Int)?) {
        // Unregistering from the old pager first stops a replaced pager from changing idle or
        // triggering a dispatch.
        pager?.unregisterOnPageChangeCallback(pageChangeListener)
        pager = viewPager
        this.timeToPosition = timeToPosition
        viewPager?.registerOnPageChangeCallback(pageChangeListener)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setAnchorView(view: View?) {
        anchorView = view
    }

    /**
     * Calls dispatchSelected directly, so a pending selection is sent even while the pager is
     * still scrolling.
     */
    fun dispatchPending() {
        paused = false
        dispatchSelected()
    }

    fun dispatchSelected() {
        val timePeriodToHighlight = selectedClassTime ?: return
        // The selection is cleared before posting, so a second call made before the posts run
        // delivers nothing.
        selectedClassTime = null
        synchronized(observers) {
            observers.forEach { observer ->
                handler.post {
                    notifyObserver(observer, timePeriodToHighlight)
                }
            }
        }
    }

    fun highlightIfIdle() {
        if (idle && !paused && selectedClassTime != null) {
            dispatchSelected()
        }
    }

    fun selectTime(classTime: ClassTime) {
        selectedClassTime = classTime
        val targetPage = timeToPosition?.invoke(classTime)

        anchorView?.let { view ->
            // Collapse the bottom sheet
            stateSetter(view, BottomSheetBehavior.STATE_COLLAPSED)
        }

        // With no pager there is nothing to wait for, so the selection goes out at once unless
        // paused. While paused it stays pending until dispatchPending runs.
        val viewPager = pager ?: run {
            if (!paused) dispatchSelected()
            return
        }

        val currentItem = viewPager.currentItem
        // With a null target or the same page, no scroll happens and the callback would never
        // fire. Setting idle to true lets the highlight go out now.
        if (targetPage == null || targetPage == currentItem) {
            idle = true
            highlightIfIdle()
        } else {
            idle = false
            pagerScroller(viewPager, targetPage, DateFormatter.toDay(classTime.timePeriod.startDateTime))
        }
    }

    override fun onAttached(observer: AttachableView) {
        synchronized(observers) {
            // Repeated attaches are ignored, so each observer gets one post per dispatch.
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    override fun onDetached(observer: AttachableView?) {
        synchronized(observers) {
            observers.remove(observer ?: return)
        }
    }

    private fun notifyObserver(observer: AttachableView, timePeriodToHighlight: ClassTime) {
        observer.highlightClassTime(timePeriodToHighlight)
    }
}

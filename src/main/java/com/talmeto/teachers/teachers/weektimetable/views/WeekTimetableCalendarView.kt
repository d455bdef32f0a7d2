/*
 * Shows a titled, paged calendar of consecutive weeks. WeekTimetableData holds the reference date,
 * the week count, the types and the scheduled times. On each update it builds a new pager adapter
 * with one page per week, each starting on a Sunday. Assigning the data object to the view's
 * adapter property registers the view with it, which builds the pages. The view then rewrites the
 * Sunday-to-Saturday range title and the previous and next button states whenever a page is
 * selected. The data setters do not rebuild pages, so their changes appear only after refresh or
 * after a view is attached.
 */
package com.talmeto.teachers.teachers.weektimetable.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.talmeto.teachers.teachers.weektimetable.adapters.WeekTimetableCalendarViewPagerAdapter
import com.talmeto.teachers.teachers.weektimetable.entities.IScheduledTime
import java.util.Calendar
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.max
import unnamed.DateFormatStyles
import unnamed.DateFormatter
import unnamed.DefaultStyleRes
import unnamed.DimenRes
import unnamed.LayoutRes
import unnamed.ResourceIds2
import unnamed.StringRes
import unnamed.StyleableRes

/**
 * Only the XML-inflation constructor is declared, so this view is created from layouts together
 * with their attributes.
 */
class WeekTimetableCalendarView : ConstraintLayout {
    /**
     * Handed to each new pager adapter when the pages are rebuilt, so a change takes effect only
     * at the next updatePager.
     */
    var listener: WeekTimetableCalendarListener? = null

    /**
     * Holds the timetable state apart from the view; the fragment manager and lifecycle are passed
     * to every adapter it creates.
     */
    class WeekTimetableData(
        private val fragmentManager: FragmentManager,
        private val lifecycle: Lifecycle
        ) {
        /**
         * Each setter, addScheduledTime and updatePager synchronize on this object as a plain
         * monitor, not through lock(); nested blocks on the same thread re-enter it.
         */
        private val lock: ReentrantLock = ReentrantLock()
        private lateinit var currentWeekStart: Date
        /**
         * These hold the results of the last updatePager: weekDates[i] is the Sunday of page i and
         * weekLists[i] holds that week's times; both are empty until then.
         */
        private lateinit var weekDates: Array<Date>
        private lateinit var weekLists: Array<ArrayList<IScheduledTime>>
        private val scheduledTimes = ArrayList<IScheduledTime>()
        private val types = ArrayList<IScheduledTime.Type>()
        private lateinit var referenceDate: Date
        /**
         * Number of weeks, and so of pages, built per update.
         */
        private var weeksSpan: Int = 4
        private var selectedDate: Date? = null
        private var calendarView: WeekTimetableCalendarView? = null

        /**
         * Gives the lateinit fields empty or current-time values so reads before the first update
         * do not throw; with referenceDate set to now, the first page is the current week.
         */
        init {
            currentWeekStart = Date()
            weekDates = arrayOf()
            weekLists = arrayOf()
            referenceDate = Date()
        }

        /**
         * Truncates the reference date to local midnight, then steps back one day at a time, at
         * most six steps, until it reaches Sunday; a Wednesday reference steps back three days.
         */
        fun getFirstCalendarSunday(): Date {
            val calendar = Calendar.getInstance()
            calendar.time = referenceDate
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }

            return calendar.time
        }

        fun setSelectedDate(value: Date?) {
            synchronized(lock) {
                selectedDate = value
            }
        }

        fun setReferenceDate(value: Date) {
            synchronized(lock) {
                referenceDate = value
            }
        }

        fun setWeeksSpan(value: Int) {
            synchronized(lock) {
                if (weeksSpan <= 0)
                    throw IllegalArgumentException("WeeksSpan has to ben greater than 0")

                weeksSpan = value
            }
        }

        /**
         * Copies the entries into the owned list; null just leaves it empty.
         */
        fun setTypes(value: List<IScheduledTime.Type>?) {
            synchronized(lock) {
                this.types.clear()

                if (value != null) {
                    this.types.addAll(value)
                }
            }
        }

        /**
         * Refills the list through addScheduledTime, so an entry equal to one already added is
         * dropped; null leaves the list empty.
         */
        fun setScheduledTimes(value: List<IScheduledTime>?) {
            synchronized(lock) {
                this.scheduledTimes.clear()

                if (value != null) {
                    for (scheduledTime in value)
                        addScheduledTime(scheduledTime)
                }
            }
        }

        /**
         * Uses equals to find an existing entry, so adding the same time twice keeps one copy; the
         * contains check makes each add linear in the list size.
         */
        fun addScheduledTime(scheduledTime: IScheduledTime) {
            synchronized(lock) {
                if (!scheduledTimes.contains(scheduledTime))
                    scheduledTimes.add(scheduledTime)
            }
        }

        /**
         * Buckets the stored times into weeksSpan lists, one per week from the given Sunday, using
         * a fixed week length in milliseconds.
         */
        fun groupTimesByWeek(firstCalendarSunday: Date): Array<ArrayList<IScheduledTime>> {
            val lists = Array(weeksSpan) { ArrayList<IScheduledTime>() }
            val firstCalendarSundayTimestamp = firstCalendarSunday.time
            val weekDurationMillis = 7 * 24 * 60 * 60 * 1000L
            // The range is half-open, so an instant exactly weeksSpan weeks after the Sunday falls
            // outside it.
            val weekRange = firstCalendarSundayTimestamp until
                    (weeksSpan * weekDurationMillis + firstCalendarSundayTimestamp)

            // A time counts if it starts or ends inside the shown weeks; it goes to the week
            // it starts in, or to the first week if it started earlier.
            for (scheduledTime in scheduledTimes) {
                val startTime = scheduledTime.startDateTime.time
                // The end is in the same epoch milliseconds as the start.
                val endTime = scheduledTime.durationMs + startTime

                if (startTime !in weekRange && endTime !in weekRange) {
                    continue
                }

                // Integer division truncates toward zero. With a week of 604800000 ms, a start ten
                // days after the Sunday gives 1. A start two days before gives 0, and a start nine
                // days before gives -1, which max moves to the first week. With a non-negative
                // duration, a start past the range was skipped above, so the index stays below
                // weeksSpan.
                val weekOrdinal = (startTime - firstCalendarSundayTimestamp) / weekDurationMillis
                lists[max(weekOrdinal.toInt(), 0)].add(scheduledTime)
            }

            return lists
        }

        /**
         * Adds whole calendar days instead of milliseconds, so every page date stays at local
         * midnight across daylight-saving changes; index i is the Sunday i weeks later.
         */
        fun createWeekDates(firstCalendarSunday: Date): Array<Date> {
            return Array(weeksSpan) { weekIndex ->
                val calendar = Calendar.getInstance()
                calendar.time = firstCalendarSunday
                calendar.add(Calendar.DAY_OF_MONTH, weekIndex * 7)
                calendar.time
            }
        }

        /**
         * Returns the array from the last updatePager, not a copy.
         */
        fun getWeekDates(): Array<Date> {
            return weekDates
        }

        /**
         * Recomputes the week start, the page dates and the buckets in one locked step, then
         * replaces the pager's adapter with a new one. weekDates and weekLists must be stored
         * before the page list is built from them.
         */
        fun updatePager(view: WeekTimetableCalendarView) {
            synchronized(lock) {
                val firstCalendarSunday = getFirstCalendarSunday()
                val createdDates = createWeekDates(firstCalendarSunday)
                val createdListsOfRelevantScheduledTimes = groupTimesByWeek(firstCalendarSunday)

                currentWeekStart = firstCalendarSunday
                weekDates = createdDates
                weekLists = createdListsOfRelevantScheduledTimes

                // There is one page per week, index-aligned with weekDates and weekLists.
                val list = ArrayList<WeekTimetableCalendarViewPagerAdapter.PageData>()
                for (i in weekDates.indices) {
                    list += WeekTimetableCalendarViewPagerAdapter.PageData(
                        weekDates[i],
                        weekLists[i],
                        types,
                        selectedDate
                    )
                }

                // The adapter takes the view's theme resource and listener when it is created, so
                // a later change to either needs another update.
                view.viewPager.let { pager ->
                    val adapter = WeekTimetableCalendarViewPagerAdapter(
                        fragmentManager,
                        lifecycle,
                        view.weekTimetableCustomThemeResId
                    )

                    adapter.replacePages(list)
                    adapter.setListener(view.listener)
                    pager.adapter = adapter
                }
            }
        }

        /**
         * Builds the pages for the newly registered view.
         */
        fun attach(view: WeekTimetableCalendarView) {
            updatePager(view)
        }

        fun detach(view: WeekTimetableCalendarView) {
        }

        /**
         * Acts only when the view differs: it detaches the old view, stores and attaches the new
         * one, then refresh builds the pages again from the stored state. Passing the same view
         * again does nothing.
         */
        fun setCalendarView(view: WeekTimetableCalendarView?) {
            synchronized(lock) {
                if (calendarView != view) {
                    val prevView = calendarView

                    if  (prevView != null) {
                        detach(prevView)
                    }

                    calendarView = view

                    if (view != null) {
                        attach(view)
                    }

                    refresh()
                }
            }
        }

        /**
         * Rebuilds the pages of the registered view; with no view, nothing happens until one is
         * set.
         */
        fun refresh() {
            val view = calendarView
            if (view != null) {
                updatePager(view)
            }
        }
    }

    /**
     * Told when the user starts dragging the pager or taps a navigation button.
     */
    interface PageChangedListener {
        fun onPageChanged()
    }

    /**
     * Theme resource read from the XML attributes; it stays null when the attribute is absent.
     */
    internal var weekTimetableCustomThemeResId: Int? = null

    /**
     * Bound by findViewById in init; reading title or updating the buttons before then throws.
     */
    private lateinit var titleView: TextView
    private lateinit var datesRangTitleView: TextView
    private lateinit var nextButton: ImageView
    private lateinit var previousButton: ImageView
    private lateinit var viewPager: ViewPager2

    /**
     * Each image setter reapplies the button state at once, and that reads viewPager, so these may
     * only be set after init has bound the views.
     */
    private var nextButtonEnabledImageResId: Int? = null
        set(value) {
            field = value
            updateButtons()
        }
    private var previousButtonEnabledImageResId: Int? = null
        set(value) {
            field = value
            updateButtons()
        }
    private var nextButtonDisabledImageResId: Int? = null
        set(value) {
            field = value
            updateButtons()
        }
    private var previousButtonDisabledImageResId: Int? = null
        set(value) {
            field = value
            updateButtons()
        }


    /**
     * Assigning data registers this view with it, which rebuilds the pages; assigning null only
     * clears the field, and the data keeps pointing at this view.
     */
    var adapter: WeekTimetableData? = null
        set(value) {
            field = value

            if (value != null) {
                value.setCalendarView(this)
            }
        }
    /**
     * Notified on user-driven page changes; this is separate from listener, which goes to the page
     * adapter.
     */
    var viewPageChangedListener: PageChangedListener? = null

    var title: CharSequence
        get() {
            return titleView.text
        }

        set(value) {
            titleView.text = value
        }

    /**
     * Hands all setup to init with the default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, DefaultStyleRes.defaultStyle)
    }

    /**
     * Reads each attribute only when it is present. Image attributes use -1 as the
     * missing-resource default, so the field stays null and the button shows no image.
     */
    fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.weekTimetableCalendarView)

        if (typedArray.hasValue(StyleableRes.title)) {
            val newTitle = typedArray.getString(StyleableRes.title)
            if (newTitle != null) {
                title = newTitle
            }
        }

        if (typedArray.hasValue(StyleableRes.titleTextAppearance)) {
            val textAppearanceId = typedArray.getResourceId(
                StyleableRes.titleTextAppearance,
                0
            )
            titleView.setTextAppearance(
                textAppearanceId)
        }

        if (typedArray.hasValue(StyleableRes.datesRangeTitleTextAppearance)) {
            val textAppearanceId = typedArray.getResourceId(
                StyleableRes.datesRangeTitleTextAppearance,
                0
            )
            datesRangTitleView.setTextAppearance(
                textAppearanceId)
        }

        // Stored for the next updatePager; a present value that is not a resource yields 0.
        if (typedArray.hasValue(StyleableRes.weekTimetableCustomTheme)) {
            weekTimetableCustomThemeResId = typedArray.getResourceId(
                StyleableRes.weekTimetableCustomTheme,
                0
            )
        }

        if (typedArray.hasValue(StyleableRes.previousButtonEnabledImage)) {
            val resId = typedArray.getResourceId(
                StyleableRes.previousButtonEnabledImage,
                -1
            )

            if (resId != -1) {
                previousButtonEnabledImageResId = resId
            }
        }

        if (typedArray.hasValue(StyleableRes.nextButtonEnabledImage)) {
            val resId = typedArray.getResourceId(
                StyleableRes.nextButtonEnabledImage,
                -1
            )

            if (resId != -1) {
                nextButtonEnabledImageResId = resId
            }
        }

        if (typedArray.hasValue(StyleableRes.previousButtonDisabledImage)) {
            val resId = typedArray.getResourceId(
                StyleableRes.previousButtonDisabledImage,
                -1
            )

            if (resId != -1) {
                previousButtonDisabledImageResId = resId
            }
        }

        if (typedArray.hasValue(StyleableRes.nextButtonDisabledImage)) {
            val resId = typedArray.getResourceId(
                StyleableRes.nextButtonDisabledImage,
                -1
            )

            if (resId != -1) {
                nextButtonDisabledImageResId = resId
            }
        }

        // Returns the typed array to the framework pool, so it must not be read after this.
        typedArray.recycle()
    }

    /**
     * Inflation and view binding must come first, because applyAttributes sets the title and the
     * image fields, whose setters touch the views.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        inflate(context, LayoutRes.weekTimetableCalendarView, this)

        titleView = findViewById(ResourceIds2.title)
        datesRangTitleView = findViewById(ResourceIds2.datesRange)
        nextButton = findViewById(ResourceIds2.nextButton)
        previousButton = findViewById(ResourceIds2.previousButton)
        viewPager = findViewById(ResourceIds2.viewPager)

        applyAttributes(attrs, defStyle)

        // In the layout editor only the attributes are applied; the page transformer, the
        // callbacks and the button wiring are skipped.
        if (isInEditMode)
            return

        viewPager.setPageTransformer(MarginPageTransformer(
            resources.getDimensionPixelSize(DimenRes.pageMargin)
        ))

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var lastState: Int = 0

            // Selecting a page rewrites the date range title and the button states.
            override fun onPageSelected(position: Int) {
                updateTitleForWeek(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Notifies when a drag begins rather than when it settles, so one swipe reports
                // once.
                if (lastState != state && state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    viewPageChangedListener?.onPageChanged()
                }

                super.onPageScrollStateChanged(state)
            }
        })

        // Moves one page forward; the page-selected callback then updates the title and the
        // buttons.
        nextButton.setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
            viewPageChangedListener?.onPageChanged()
        }

        previousButton.setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem - 1)
            viewPageChangedListener?.onPageChanged()
        }

        updateButtons()
    }

    /**
     * Enables or disables the button and shows the matching image; when no image resource is set,
     * the drawable is cleared.
     */
    private fun setNextButtonState(value: Boolean) {
        nextButton.isEnabled = value
        val drawableResId = if (value)
            nextButtonEnabledImageResId
        else
            nextButtonDisabledImageResId

        if (drawableResId != null) {
            nextButton.setImageResource(drawableResId)
        } else {
            nextButton.setImageDrawable(null)
        }
    }

    private fun setPreviousButtonState(value: Boolean) {
        previousButton.isEnabled = value
        val drawableResId = if (value)
            previousButtonEnabledImageResId
        else
            previousButtonDisabledImageResId

        if (drawableResId != null) {
            previousButton.setImageResource(drawableResId)
        } else {
            previousButton.setImageDrawable(null)
        }
    }

    /**
     * With four pages, position 0 enables only next, position 3 enables only previous, and
     * positions 1 and 2 enable both; a single page disables both.
     */
    fun updateButtons() {
        val viewPagerInstance = viewPager
        val currentAdapter = viewPagerInstance.adapter

        if (currentAdapter == null) {
            // Disable both buttons if there's no adapter
            setPreviousButtonState(false)
            setNextButtonState(false)
            return
        }

        val currentPosition = viewPagerInstance.currentItem
        val totalItemCount = currentAdapter.itemCount

        // Update the buttons based on the current position and total items
        val isNextEnabled = currentPosition < totalItemCount - 1
        val isPreviousEnabled = currentPosition > 0

        setPreviousButtonState(isPreviousEnabled)
        setNextButtonState(isNextEnabled)
    }

    /**
     * Takes the page's Sunday from the data and adds six days to get the Saturday that ends that
     * week, then formats both dates into the range title; nothing happens while no data is set.
     */
    fun updateTitleForWeek(position: Int) {
        adapter?.let { adapter ->
            val weeks = adapter.getWeekDates()
            val firstSunday = weeks[position]
            val calendar = Calendar.getInstance()
            calendar.time = firstSunday
            calendar.add(Calendar.DAY_OF_MONTH, 6)

            val lastSaturday = calendar.time
            val style = DateFormatStyles.Style.DEFAULT
            val dateFormatFirstItem = DateFormatter.format(firstSunday, resources, style)
            val dateFormatSecondItem = DateFormatter.format(lastSaturday, resources, style)

            datesRangTitleView.text = resources.getString(
                StringRes.dateRangeFormat,
                dateFormatFirstItem,
                dateFormatSecondItem
            )

            // Page selection reaches the buttons only through this call.
            updateButtons()
        }
    }
}

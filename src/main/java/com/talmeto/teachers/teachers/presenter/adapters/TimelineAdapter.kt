package com.talmeto.teachers.teachers.presenter.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ClassesQuery
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.PaymentClassStatus
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.teachers.customviews.TimelineIndicatorView
import java.text.DateFormat
import java.util.Date
import unnamed.DateFormatStyles
import unnamed.DateFormatter
import unnamed.ItemConsumer
import unnamed.ResourceColors
import unnamed.normalize

/**
 * A [RecyclerView] [Adapter] for generating a timeline like views of items.
 *
 * @param T The item type of the adapter.
 *
 * @see [TimelineListener]
 * @see [TimelineItem]
 */
class TimelineAdapter<T>(
    private val orderDescending: Boolean = false
) : RecyclerView.Adapter<TimelineAdapter.ViewHolder>() {

    fun addItems(
        list: List<TimelineItem<T>>,
        resources: Resources
    ) {
        // An empty list changes nothing and sends no notifications.
        if (list.isEmpty()) {
            return
        }

        // fullRawData is lateinit, so it is read only after a check that it is set. This lets
        // addItems run before any replaceItems call. New items are merged with all earlier ones,
        // and the whole list is sorted and grouped again.
        val rawData = if (::fullRawData.isInitialized) fullRawData else emptyList()
        val fullRawData = rawData.plus(list).let {
            if (orderDescending) it.sortedByDescending { item -> item.startDate() }
            else it.sortedBy { item -> item.startDate() }
        }

        this.fullRawData = fullRawData

        // Groups the items by month, each group headed by its formatted month
        val orderSort = mutableListOf<TimelineData<T>>()
        // The deprecated Date(year, month, day) constructor takes the year and month exactly as
        // startDate() returns them, giving the first day of the item's month. groupBy keeps
        // first-seen key order, so month groups follow the sort direction and each month gets
        // exactly one header.
        fullRawData.groupBy { item ->
            Date(item.startDate().year, item.startDate().month, 1)
        }.forEach { (date, items) ->
            orderSort.add(TimelineData.Header(DateFormatter.format(date, resources, DateFormatStyles.header)))
            orderSort.addAll(items.map { TimelineData.Item(it) })
        }

        timelineData.clear()
        timelineData.addAll(orderSort)

        // New rows may be sorted anywhere among the existing ones, and indicator modes of other
        // rows may change, so every row is redrawn.
        notifyDataSetChanged()
    }
    private lateinit var fullRawData: List<TimelineItem<T>>

    /**
     * Replaces the whole list of items of this [Adapter] with a new one.
     *
     * @see [addItems]
     * @see [TimelineItem]
     */
    fun replaceItems(
        list: List<TimelineItem<T>>,
        resources: Resources
    ) {
        // Rows are cleared before the empty check, so an empty list leaves the adapter with no
        // rows.
        timelineData.clear()

        if (list.isEmpty()) {
            this.fullRawData = emptyList()
            notifyDataSetChanged()
            return
        }

        // Items with equal start dates keep their input order, because Kotlin's sortedBy and
        // sortedByDescending are stable.
        val fullRawData = if (orderDescending) list.sortedByDescending { it.startDate() } else list.sortedBy {
            it.startDate()
        }

        this.fullRawData = fullRawData

        // Groups the items by month, each group headed by its formatted month
        val data = mutableListOf<TimelineData<T>>()
        fullRawData.groupBy { item ->
            Date(item.startDate().year, item.startDate().month, 1)
        }.forEach { (date, items) ->
            data.add(TimelineData.Header(DateFormatter.format(date, resources, DateFormatStyles.header)))
            data.addAll(items.map { TimelineData.Item(it) })
        }

        timelineData.addAll(data)

        notifyDataSetChanged()
    }

    var listener: TimelineListener<T>? = null
    /**
     * Interface to generalize [RecyclerView] item clicks.
     *
     * @param T The timeline item type.
     */
    interface TimelineListener<T> : ItemConsumer<T> {
        fun onOverflowClicked(item: T)
    }

    /**
     * Wraps an [T] object to be displayed by the [TimelineAdapter].
     * It provides all relevant data about an item to display.
     */
    interface TimelineItem<T> {
        /**
         * The item [Date] details.
         *
         * @see [TimePeriod]
         */
        fun startDate(): Date
        fun endDate(): Date
        fun currentSession(): Int
        fun classStatus(): ClassStatus
        fun paymentStatus(): PaymentClassStatus
        fun totalSessions(): Int
        fun item(): T
        fun name(): String
        fun getLanguage(): Language
    }

    /**
     * Get the view type of the item at `position` for the purposes
     * of view recycling.
     * In our [TimelineAdapter] we differentiate them by **"real"** view items and header items which aren't real
     * views but works a current separation lines.
     *
     * Each item view type is based on the [ViewType] enumeration constant.
     *
     * @param position The position of the item within the adapter's data set of
     * the item whose view type we want.
     */
    override fun getItemViewType(position: Int): Int {
        return when (timelineData[position]) {
            is TimelineData.Header<T> -> ViewType.HEADER.ordinal
            is TimelineData.Item<T> -> ViewType.ITEM.ordinal
        }
    }

    /**
     * Creates and returns a [ViewHolder] after inflating the corresponding item layout.
     * The inflated item layout differs depending on the viewType constant @see [ViewType].
     *
     * @see [ViewType]
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so the ViewType constants must stay
        // in the same order for both methods.
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(com.talmeto.teachers.R.layout.timeline_header, parent, false)

                ViewHolder.Header(itemView)
            }
            ViewType.ITEM -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(com.talmeto.teachers.R.layout.timeline_item, parent, false)

                ViewHolder.Item(itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        return timelineData.size
    }

    /**
     * Binds the [ViewHolder] of the item at a certain [position].
     *
     * @see [bindHeader]
     * @see [bindItem]
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        when (holder) {
            is ViewHolder.Header -> bindHeader(holder, position)
            is ViewHolder.Item -> bindItem(holder, position)
        }.let { /* Added to force always statement */ }
    }

    /**
     * Binds the [TimelineData.Header] view components with their data.
     *
     * @param holder The view-holder of the item whose data we want to show.
     * @param position The adapter position of the item whose data we want to show.
     */
    private fun bindHeader(
        holder: ViewHolder.Header,
        position: Int
    ) {
        // The holder type was picked from this same row's view type, so the row here is a Header.
        val item = timelineData[position] as TimelineData.Header<T>

        holder.apply {
            title.text = item.title.normalize()
            indicator.mode = position.indicatorMode()
        }
    }

    /**
     * Binds the [TimelineData.Item] view components with their data.
     *
     * @param holder The view-holder of the item whose data we want to show.
     * @param position The adapter position of the item whose data we want to show.
     */
    private fun bindItem(
        holder: ViewHolder.Item,
        position: Int
    ) {
        // This holds Resources, not a Context, and is used for both strings and colours.
        val context = holder.itemView.resources

        val timelineItem = timelineData[position] as TimelineData.Item<T>
        val timePeriod = TimePeriod(
            timelineItem.startDate(),
            timelineItem.endDate()
        )

        holder.apply {
            dateView.text = DateFormatter.format(
                timePeriod.startDateTime,
                context,
                DateFormatStyles.date
            ).normalize()
            valueView.text = timePeriod.formatTimePeriod(context)
            methodPaymentView.text = timelineItem.titleFor(context)

            indicator.mode = position.indicatorMode()
            indicator.circleStrokeColor = context.colorFor(
                timelineItem.classStatus(),
                timelineItem.paymentStatus()
            )

            // Listeners are set again on every bind so a recycled holder reports its current item.
            // listener is read when the click happens, so a listener set after binding still
            // receives clicks.
            itemView.setOnClickListener { listener?.accept(timelineItem.item()) }
            overflowButton.setOnClickListener { listener?.onOverflowClicked(timelineItem.item()) }
        }
    }

    private fun TimePeriod.formatTimePeriod(context: Resources): String {
        // The SHORT time style follows the device's default locale, for example 12-hour or 24-hour
        // clocks.
        val hourFormat: DateFormat = DateFormat
            .getTimeInstance(DateFormat.SHORT)

        return context.getString(
            R.string.timePeriod,
            startDateTime.formatHour(hourFormat),
            endDateTime.formatHour(hourFormat)
        )
    }

    private fun Date.formatHour(formatter: DateFormat): String {
        return formatter
            .format(this)
            .normalize()
    }

    /**
     * The checks run in this order: canceled wins over under review, and both win over the
     * experimental and session titles. colorFor uses the same order, so the title and the
     * indicator colour always agree.
     */
    private fun TimelineData.Item<T>.titleFor(context: Resources) = when {
        classStatus() == ClassStatus.CANCELED -> context.getString(
            R.string.classCanceled,
            name(),
            getLanguage().capitalizedName,
        )

        paymentStatus() == PaymentClassStatus.UNDER_REVIEW -> context.getString(
            R.string.classUnderReview,
            name(),
            getLanguage().capitalizedName,
        )

        else  -> if ((item() as? ClassesQuery.ClassNode)?.fragments?.classWithContacts?.fragments?.classBase?.classType == ClassType.EXPERIMENTAL) context.getString(
            R.string.classExperimental,
            name(),
            getLanguage().capitalizedName,
        ) else {
            context.getString(
                R.string.classSession,
                name(),
                getLanguage().capitalizedName,
                currentSession(),
                totalSessions(),
            )
        }
    }

    @ColorInt
    private fun Resources.colorFor(
        classStatus: ClassStatus,
        paymentClassStatus: PaymentClassStatus
    ): Int {
        val colorRes = when {
            classStatus == ClassStatus.CANCELED -> R.color.colorCanceled
            paymentClassStatus == PaymentClassStatus.UNDER_REVIEW -> R.color.colorUnderReview
            else -> R.color.colorScheduled
        }
        return ResourceColors.getColor(this, colorRes, null)
    }

    /**
     * Returns the [TimelineIndicatorView]'s [mode][TimelineIndicatorView.Mode] drawn
     * in this view of an item [position] in a [RecyclerView].
     *
     * @see [TimelineIndicatorView.Mode]
     */
    private fun Int.indicatorMode(): TimelineIndicatorView.Mode {
        return when {
            // itemCount counts header rows too, and row 0 is always a header. With 4 rows, row 0
            // is FIRST, row 3 is LAST, and rows 1 and 2 are IN_BETWEEN. Zero or one row gives
            // ALONE.
            itemCount <= 1 -> TimelineIndicatorView.Mode.ALONE
            this == 0 -> TimelineIndicatorView.Mode.FIRST
            this == itemCount - 1 -> TimelineIndicatorView.Mode.LAST
            else -> TimelineIndicatorView.Mode.IN_BETWEEN
        }
    }

    /**
     * These are the rows in display order: each month header followed by that month's items.
     */
    private val timelineData = ArrayList<TimelineData<T>>()

    /**
     * Couples an item object type with some extra details about it to be displayed
     * in the timelines section labeling.
     */
    sealed class TimelineData<T> {
        /**
         * Represents the adapter items by yourself.
         *
         * @see [TimelineItem]
         */
        class Item<T>(timelineItem: TimelineItem<T>) : TimelineData<T>(), TimelineItem<T> by timelineItem

        /**
         * Represents the timeline header items that indicates the exact time of the timeline items
         * list.
         *
         * @param title The title of the header.
         */
        class Header<T>(val title: String) : TimelineData<T>()
    }

    /**
     * Enumeration class for determining the type of timeline view item when inflating their layouts.
     * Based on the defined main divisions in our [TimelineAdapter].
     *
     * @see [TimelineAdapter.getItemViewType]
     * @see [TimelineAdapter.onCreateViewHolder]
     */
    enum class ViewType { HEADER, ITEM }

    /**
     * [ViewHolder] custom class to encapsulate and hold every resource view.
     * Specifically for our [TimelineAdapter] we distinguish between two types of view holders depending on the type of view we are dealing with.
     * [ViewType.ITEM] and [ViewType.HEADER]
     */
    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * [ViewHolder] implementation class for [ViewType.HEADER] views.
         *
         * @param itemView The view corresponding to this view holder.
         *
         * @see [bindHeader]
         */
        class Header(itemView: View) : ViewHolder(itemView) {
            val indicator: TimelineIndicatorView =
                itemView.findViewById(com.talmeto.teachers.R.id.timeline_indicator)

            /**
             * TextView for displaying this timeline header title.
             */
            val title: AppCompatTextView =
                itemView.findViewById(com.talmeto.teachers.R.id.title_view)
        }

        /**
         * [ViewHolder] implementation class for [ViewType.ITEM] views.
         *
         * @param itemView The view corresponding to this view holder.
         *
         * @see [bindItem]
         */
        class Item(itemView: View) : ViewHolder(itemView) {
            val indicator: TimelineIndicatorView =
                itemView.findViewById(com.talmeto.teachers.R.id.timeline_indicator)

            val dateView: AppCompatTextView =
                itemView.findViewById(com.talmeto.teachers.R.id.date_view)

            val valueView: AppCompatTextView =
                itemView.findViewById(com.talmeto.teachers.R.id.value_view)

            val methodPaymentView: AppCompatTextView =
                itemView.findViewById(com.talmeto.teachers.R.id.method_payment_view)

            /**
             * Card view button to display overflow menu options.
             */
            val overflowButton: AppCompatImageView =
                itemView.findViewById(com.talmeto.teachers.R.id.overflow_button)
        }
    }
}

/*
 * Turns one day's class times into a RecyclerView list grouped by period of the day, each group
 * led by a header showing how many of its slots are still open. setData builds the flat list on
 * the IO dispatcher, diffs it against the current one, then swaps it in on the main thread. Rows
 * are bound according to their Data subtype, and clicks on class rows go to the registered
 * listener. indexOfClassTime and updateClassTime work as a pair: the first finds a row by its time
 * period, the second replaces the row at that index.
 */
package com.talmeto.teachers.teachers.presenter.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.talmeto.cosmosdesignsystem.customviews.radiobutton.CosmosRadioButton
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ScheduleState
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.UnknownViewTypeException

class SchedulingClassesTimesAdapter : RecyclerView.Adapter<SchedulingClassesTimesAdapter.ViewHolder>() {

    /**
     * The four ranges together cover hours 0 through 23, which is every value Calendar.HOUR_OF_DAY
     * can return, so buildItems places every class time in exactly one period.
     */
    companion object {
        // Start-hour ranges (end exclusive) of each period of the day
        val dawnHours = 0 until 6
        val morningHours = 6 until 12
        val afternoonHours = 12 until 18
        val eveningHours = 18 until 24
    }

    /**
     * Short, locale-dependent time style used for the start and end labels of class rows.
     */
    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    /**
     * The list currently shown. setData replaces it on the main thread, and updateClassTime writes
     * into it directly.
     */
    private val items = arrayListOf<Data>()
    private var listener: OnClassTimeClickListener? = null
    /**
     * Total class count shown as the denominator in the "n of total" chip. setData sets it before
     * dispatching the diff, so rebound chips show the new total.
     */
    private var totalClasses: Int = 0

    /**
     * Uses the plural resource when there is at least one open slot, and a separate fixed string
     * when the count is zero or below.
     */
    private fun Context.getAvailableTimesText(availableTimes: Int): String =
        if (hasAvailableTimes(availableTimes)) {
            resources.getQuantityString(R.plurals.availableTimes, availableTimes, availableTimes)
        } else {
            resources.getString(R.string.period_no_available_time)
        }

    /**
     * Linear search that returns the index of the first class row whose timePeriod equals the
     * given one. Returns -1 when nothing matches, including when the list holds only headers or is
     * empty. Header rows are skipped because they carry no class time.
     */
    fun indexOfClassTime(classTime: ClassTime): Int {
        var indexFound = -1
        for (i in items.indices) {
            val item = items[i]
            if (item is Data.ClassTimeItem && classTime.timePeriod == item.classTime.timePeriod) {
                indexFound = i
                break
            }
        }
        return indexFound
    }

    /**
     * Maps the class's schedule state to a row subtype one to one. Only Scheduled and Concluded
     * carry their classIndex, which the row shows as its place among totalClasses. Scheduling
     * becomes the Processing row that shows a spinner.
     */
    private fun ClassTime.toClassTimeItem(): Data.ClassTimeItem = when (scheduleState) {
        is ScheduleState.NotScheduled ->
            Data.ClassTimeItem.NotScheduled(classTime = this)
        is ScheduleState.Scheduling ->
            Data.ClassTimeItem.Processing(classTime = this)
        is ScheduleState.Scheduled ->
            Data.ClassTimeItem.Scheduled(
                classTime = this,
                position = (scheduleState as ScheduleState.Scheduled).classIndex
            )
        is ScheduleState.Concluded ->
            Data.ClassTimeItem.Concluded(
                classTime = this,
                position = (scheduleState as ScheduleState.Concluded).classIndex
            )
        is ScheduleState.Canceled ->
            Data.ClassTimeItem.Cancelled(classTime = this)
        is ScheduleState.Pending ->
            Data.ClassTimeItem.Pending(classTime = this)
    }

    private fun hasAvailableTimes(availableTimesCount: Int): Boolean = availableTimesCount > 0

    /**
     * Every branch sets the visibility of all four state views, because holders are recycled. A
     * holder last used for a Pending row would otherwise keep its checked mark when rebound as
     * NotScheduled. Scheduled and Concluded look the same here and differ only in equality and
     * diffing.
     */
    private fun bindClassTimeItem(holder: ViewHolder.ClassTimeViewHolder, position: Int) {
        val item = (items[position] as Data.ClassTimeItem)
        val context = holder.itemView.context
        holder.apply {
            startTimeView.text = timeFormat.format(item.classTime.timePeriod.startDateTime)
            endTimeView.text = timeFormat.format(item.classTime.timePeriod.endDateTime)

            when(item) {
                is Data.ClassTimeItem.Processing -> {
                    loadingView.isVisible = true
                    radioButton.isVisible = false
                    classCountChip.isVisible = false
                    checkedMark.isVisible = false
                }
                is Data.ClassTimeItem.NotScheduled -> {
                    loadingView.isVisible = false
                    radioButton.isVisible = true
                    classCountChip.isVisible = false
                    checkedMark.isVisible = false
                }
                is Data.ClassTimeItem.Concluded -> {
                    loadingView.isVisible = false
                    radioButton.isVisible = false
                    classCountChip.isVisible = true
                    checkedMark.isVisible = false
                    classCountChip.text = context.resources.getString(
                        R.string.classNumberOfTotal,
                        item.position,
                        totalClasses
                    )
                }
                is Data.ClassTimeItem.Scheduled -> {
                    loadingView.isVisible = false
                    radioButton.isVisible = false
                    classCountChip.isVisible = true
                    checkedMark.isVisible = false
                    classCountChip.text = context.resources.getString(
                        R.string.classNumberOfTotal,
                        item.position,
                        totalClasses
                    )
                }
                is Data.ClassTimeItem.Cancelled -> {
                    loadingView.isVisible = false
                    radioButton.isVisible = true
                    classCountChip.isVisible = false
                    checkedMark.isVisible = false
                }
                is Data.ClassTimeItem.Pending -> {
                    loadingView.isVisible = false
                    radioButton.isVisible = false
                    // Pending also clears the radio button's checked state, so a recycled holder
                    // shows it unchecked if it later becomes visible.
                    radioButton.isChecked = false
                    checkedMark.isVisible = true
                    classCountChip.isVisible = false
                }
            }

            // The listener is read when the click happens, not when the row is bound, so setting a
            // listener later still takes effect on rows already bound.
            itemView.setOnClickListener {
                listener?.onClassTimeClick(item.classTime)
            }
        }
    }

    /**
     * Fills a period header with its icon, its label and the count of open slots.
     */
    private fun bindSectionHeader(holder: ViewHolder.PeriodTimeViewHolder, position: Int) {
        val item = (items[position] as Data.SectionHeaderItem)
        val context = holder.itemView.context

        holder.apply {
            val availableTimes = item.availableTimes
            updateTopMargin(holder, position)
            iconView.setImageResource(item.drawableIconId)
            periodTextView.text = context.resources.getString(item.periodTextResId)
            availableTimesView.text = context.getAvailableTimesText(availableTimes)
        }
    }

    /**
     * Dispatch relies on getItemViewType having created the matching holder subtype for this
     * position, so the casts inside each bind method hold.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.PeriodTimeViewHolder -> bindSectionHeader(holder, position)
            is ViewHolder.ClassTimeViewHolder -> bindClassTimeItem(holder, position)
        }
    }

    override fun getItemCount(): Int = items.size

    private fun createClassTimeViewHolder(parent: ViewGroup): ViewHolder.ClassTimeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.class_time_item, parent, false)
        return ViewHolder.ClassTimeViewHolder(view)
    }

    private fun createPeriodTimeViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.period_time_item, parent, false)
        return ViewHolder.PeriodTimeViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ViewType.PERIOD_TIME.ordinal -> {
                createPeriodTimeViewHolder(parent)
            }
            ViewType.CLASS_TIME.ordinal -> {
                createClassTimeViewHolder(parent)
            }
            else -> throw UnknownViewTypeException("$viewType")
        }
    }

    /**
     * Every Data that is not a header is treated as a class row. View types are the enum ordinals,
     * which onCreateViewHolder matches against.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Data.SectionHeaderItem -> ViewType.PERIOD_TIME.ordinal
            else -> ViewType.CLASS_TIME.ordinal
        }
    }

    /**
     * The first row gets no top margin, so the list starts flush. Every later header gets
     * sectionTopMargin to separate it from the previous period. Assigning layoutParams back makes
     * the view pick up the changed margin.
     */
    private fun updateTopMargin(holder: ViewHolder.PeriodTimeViewHolder, position: Int) {
        val topMargin =
            if (position == 0) 0 else holder.itemView.resources.getDimensionPixelSize(R.dimen.sectionTopMargin)
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        holder.itemView.layoutParams = params
    }

    /**
     * Sorts class times into period buckets by their start hour, keeping input order within each
     * bucket. Each bucket counts its Pending, Scheduled and Concluded entries as taken. A
     * non-empty bucket emits a header whose availableTimes is its size minus that count. For
     * example, a morning bucket holding three entries, one of them Scheduled, gives a header
     * saying 2. Empty periods get no header.
     */
    private fun buildItems(classesTimesOfTheDay: List<ClassTime>): List<Data> {
        val items = arrayListOf<Data>()
        val dawnItems = arrayListOf<Data.ClassTimeItem>()
        val morningItems = arrayListOf<Data.ClassTimeItem>()
        val afternoonItems = arrayListOf<Data.ClassTimeItem>()
        val eveningItems = arrayListOf<Data.ClassTimeItem>()
        var dawnItemsCount = 0
        var morningItemsCount = 0
        var afternoonItemsCount = 0
        var eveningItemsCount = 0
        // A single Calendar is reused for every entry. It reads hours in the default time zone, so
        // a class starting at 11:30 local time goes to morning.
        var startCalendar = Calendar.getInstance()

        classesTimesOfTheDay.forEach { classTime ->
            val item = classTime.toClassTimeItem()
            startCalendar.time = classTime.timePeriod.startDateTime
            val startHour = startCalendar.get(Calendar.HOUR_OF_DAY)

            if (startHour in dawnHours) {
                dawnItems.add(item)
                when (classTime.scheduleState) {
                    is ScheduleState.Pending, is ScheduleState.Scheduled, is ScheduleState.Concluded -> dawnItemsCount++
                    else -> {}
                }
            } else if (startHour in morningHours) {
                morningItems.add(item)
                when (classTime.scheduleState) {
                    is ScheduleState.Pending, is ScheduleState.Scheduled, is ScheduleState.Concluded -> morningItemsCount++
                    else -> {}
                }
            } else if (startHour in afternoonHours) {
                afternoonItems.add(item)
                when (classTime.scheduleState) {
                    is ScheduleState.Pending, is ScheduleState.Scheduled, is ScheduleState.Concluded -> afternoonItemsCount++
                    else -> {}
                }
            } else if (startHour in eveningHours) {
                eveningItems.add(item)
                when (classTime.scheduleState) {
                    is ScheduleState.Pending, is ScheduleState.Scheduled, is ScheduleState.Concluded -> eveningItemsCount++
                    else -> {}
                }
            }
        }

        // Periods are appended in fixed order (dawn, morning, afternoon, evening), so the list
        // runs chronologically whatever the input order.
        if (dawnItems.isNotEmpty()) {
            items.add(
                Data.SectionHeaderItem(
                    periodTextResId = R.string.periodDawn,
                    drawableIconId = R.drawable.period_dawn_icon,
                    availableTimes = dawnItems.size - dawnItemsCount
                )
            )
            items.addAll(dawnItems)
        }

        if (morningItems.isNotEmpty()) {
            items.add(
                Data.SectionHeaderItem(
                    periodTextResId = R.string.periodMorning,
                    drawableIconId = R.drawable.period_morning_icon,
                    availableTimes = morningItems.size - morningItemsCount
                )
            )
            items.addAll(morningItems)
        }

        if (afternoonItems.isNotEmpty()) {
            items.add(
                Data.SectionHeaderItem(
                    periodTextResId = R.string.periodAfternoon,
                    drawableIconId = R.drawable.period_afternoon_icon,
                    availableTimes = afternoonItems.size - afternoonItemsCount
                )
            )
            items.addAll(afternoonItems)
        }

        if (eveningItems.isNotEmpty()) {
            items.add(
                Data.SectionHeaderItem(
                    periodTextResId = R.string.periodEvening,
                    drawableIconId = R.drawable.period_evening_icon,
                    availableTimes = eveningItems.size - eveningItemsCount
                )
            )
            items.addAll(eveningItems)
        }

        return items
    }

    /**
     * The list is built and diffed on the IO dispatcher, and only the list swap and dispatch run
     * on Main. DiffUtil needs the adapter's backing list and its notifications to change together
     * on the UI thread.
     */
    suspend fun setData(classesOfTheDay: List<ClassTime>, totalClasses: Int) {
        withContext(Dispatchers.IO) {
            // Cancelled rows are dropped here, after buildItems has already counted them in their
            // period's size, so header counts include them.
            val newList = buildItems(classesOfTheDay).filterNot { it is Data.ClassTimeItem.Cancelled }
            // The diff must be computed before items is cleared below, because DataDiffCallback
            // holds a reference to this same list as the old list.
            val diff = DiffUtil.calculateDiff(DataDiffCallback(items, newList))

            withContext(Dispatchers.Main) {
                this@SchedulingClassesTimesAdapter.totalClasses = totalClasses
                items.clear()
                items.addAll(newList)
                diff.dispatchUpdatesTo(this@SchedulingClassesTimesAdapter)
            }
        }
    }

    fun setOnClassTimeClickListener(listener: OnClassTimeClickListener?) {
        this.listener = listener
    }

    /**
     * A position of -1, as returned by indexOfClassTime when nothing matched, is ignored. Any
     * other value must be a valid index into the current list. Only the stored item is replaced
     * here.
     */
    fun updateClassTime(position: Int, classTime: ClassTime) {
        if (position != -1) {
            items[position] = classTime.toClassTimeItem()
        }
    }

    interface OnClassTimeClickListener {
        fun onClassTimeClick(classTime: ClassTime)
    }

    /**
     * Row model for the adapter: a period header, or one of six class-row states wrapping a
     * ClassTime.
     */
    sealed class Data {
        class SectionHeaderItem(
            @StringRes val periodTextResId: Int,
            @DrawableRes val drawableIconId: Int,
            val availableTimes: Int
        ) : Data()

        sealed class ClassTimeItem(val classTime: ClassTime) : Data() {
            class Processing(classTime: ClassTime) : ClassTimeItem(classTime)
            class NotScheduled(classTime: ClassTime) : ClassTimeItem(classTime)
            class Scheduled(classTime: ClassTime, val position: Int) : ClassTimeItem(classTime)
            class Concluded(classTime: ClassTime, val position: Int) : ClassTimeItem(classTime)
            class Cancelled(classTime: ClassTime) : ClassTimeItem(classTime)
            class Pending(classTime: ClassTime) : ClassTimeItem(classTime)
        }

        /**
         * Equality is decided by comparing the hashCode values below. Two rows count as equal when
         * their type and compared fields give the same hash. Headers never equal class rows.
         */
        override fun equals(other: Any?): Boolean {
            return if (this is SectionHeaderItem && other is SectionHeaderItem) {
                hashCode() == other.hashCode()
            } else {
                this is ClassTimeItem && other is ClassTimeItem && hashCode() == other.hashCode()
            }
        }

        /**
         * Each subtype builds a string of its type label and the fields that affect how it is
         * drawn, then hashes that string. Most class rows use only the start and end of their time
         * period, plus position for Scheduled and Concluded. Cancelled uses the whole ClassTime
         * hash. Changing state or position changes the result, which DataDiffCallback relies on to
         * detect content changes.
         */
        override fun hashCode(): Int {
            return when (this) {
                is SectionHeaderItem -> {
                    "$periodTextResId.hashCode()" +
                            "|${drawableIconId.hashCode()}" +
                            "|${availableTimes.hashCode()}"
                }
                is ClassTimeItem.NotScheduled -> {
                    "NotScheduled" +
                            "|${classTime.timePeriod.startDateTime.hashCode()}" +
                            "|${classTime.timePeriod.endDateTime.hashCode()}"
                }
                is ClassTimeItem.Processing -> {
                    "Processing" +
                            "|${classTime.timePeriod.startDateTime.hashCode()}" +
                            "|${classTime.timePeriod.endDateTime.hashCode()}"
                }
                is ClassTimeItem.Scheduled -> {
                    "Scheduled" +
                            "|$position" +
                            "|${classTime.timePeriod.startDateTime.hashCode()}" +
                            "|${classTime.timePeriod.endDateTime.hashCode()}"
                }
                is ClassTimeItem.Cancelled -> {
                    "Cancelled" +
                            "|${classTime.hashCode()}"
                }
                is ClassTimeItem.Concluded -> {
                    "Concluded" +
                            "|$position" +
                            "|${classTime.timePeriod.startDateTime.hashCode()}" +
                            "|${classTime.timePeriod.endDateTime.hashCode()}"
                }
                is ClassTimeItem.Pending -> {
                    "Pending" +
                            "|${classTime.timePeriod.startDateTime.hashCode()}" +
                            "|${classTime.timePeriod.endDateTime.hashCode()}"
                }
            }.hashCode()
        }
    }

    /**
     * DiffUtil callback comparing the old and new row lists built by setData.
     */
    class DataDiffCallback(
        private val oldList: List<Data>,
        private val newList: List<Data>
    ) : DiffUtil.Callback() {

        /**
         * Relies on Data.equals, so a class row whose state or position changed reports different
         * contents and is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Class rows are matched by ClassTime equality, so a row keeps its identity across updates
         * as long as ClassTime.equals holds. Headers match only when fully equal, so a header
         * whose available count changes is diffed as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return when(oldItem) {
                is Data.SectionHeaderItem -> {
                    oldItem == newItem
                }
                is Data.ClassTimeItem -> {
                    newItem is Data.ClassTimeItem
                            && oldItem.classTime == newItem.classTime
                }
            }
        }

        override fun getNewListSize(): Int = newList.size
        override fun getOldListSize(): Int = oldList.size
    }

    /**
     * Holders look up their child views once at creation, so binding does not repeat findViewById.
     */
    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class PeriodTimeViewHolder(itemView: View) : ViewHolder(itemView) {
            val iconView: AppCompatImageView = itemView.findViewById(R.id.icon_view)
            val periodTextView: AppCompatTextView = itemView.findViewById(R.id.period_text_view)
            val availableTimesView: AppCompatTextView =
                itemView.findViewById(R.id.available_times_text_view)
        }

        /**
         * Holds the time labels and the four state views that bindClassTimeItem shows or hides per
         * row state.
         */
        class ClassTimeViewHolder(itemView: View) : ViewHolder(itemView) {
            val startTimeView: AppCompatTextView = itemView.findViewById(R.id.start_class_view)
            val endTimeView: AppCompatTextView = itemView.findViewById(R.id.end_class_view)
            val loadingView: ProgressBar = itemView.findViewById(R.id.loading_view)
            val radioButton: CosmosRadioButton = itemView.findViewById(R.id.radio_button)
            val classCountChip: Chip = itemView.findViewById(R.id.class_count_chip)
            val checkedMark: View = itemView.findViewById(R.id.checked_mark)
        }

    }

    /**
     * Ordinals serve as the RecyclerView view type ints. Reordering the constants changes those
     * values, though only this adapter reads them.
     */
    private enum class ViewType {
        PERIOD_TIME, CLASS_TIME
    }
}

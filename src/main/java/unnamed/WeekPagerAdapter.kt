package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.teachers.customtypes.Day
import com.talmeto.teachers.teachers.customtypes.Week

/**
 * Adapter for the week pages
 * @param fragmentManager Fragment manager for navigation
 * @param lifecycle Lifecycle for navigation
 * @param startDay The day to initially select
 * @param startAvailableDaysList A list of days to mark as available
 * @param startTimePeriod The starting time period to calculate the weeks
 */
class WeekPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    startDay: Day?,
    startAvailableDaysList: List<Day>?,
    startTimePeriod: TimePeriod?,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * With no start period the pager starts with no pages. Otherwise the weeks are computed from
     * the start and end days of the period.
     */
    private var weeks = if (startTimePeriod == null) emptyList() else getWeeksBetween(
        Day(startTimePeriod.startDateTime), Day(startTimePeriod.endDateTime)
    )

    /**
     * Defaults to today when no start day is given. This value is not checked against the computed
     * weeks.
     */
    private var selectedDay = startDay ?: today()
    private var availableDays = startAvailableDaysList ?: emptyList()

    /**
     * Matches the ids from getItemId. The adapter uses this to decide which existing fragments to
     * keep after notifyDataSetChanged.
     */
    override fun containsItem(itemId: Long): Boolean {
        return weeks.any { it.hashCode() == itemId.toInt() }
    }

    override fun createFragment(position: Int): Fragment {
        val week = weeks[position]
        return WeekViewPageFragment.newInstance(week, selectedDay, availableDays)
    }

    /**
     * Returns the distinct weeks covering the days from [dateFrom] to [dateTo]
     */
    private fun getWeeksBetween(dateFrom: Day, dateTo: Day): List<Week> {
        // Every day in the range maps to its week, so a range of 14 days gives 14 Week values that
        // span only 2 or 3 distinct weeks.
        val daysBetween = (dateFrom..dateTo).map { day ->
            day.weekOf()
        }

        val result = HashSet<Any?>()
        val uniqueWeeks = ArrayList<Week>()

        for (item in daysBetween) {
            // Duplicates are removed by their sunday. The first occurrence in day order is kept,
            // so the pages stay in chronological order.
            if (result.add(item.sunday)) {
                uniqueWeeks.add(item)
            }
        }

        return uniqueWeeks
    }

    /**
     * Gets the index of the week that contains the specified day
     * @param day The day to search for
     * @return The index of the week in the adapter or -1 if no week was found
     */
    fun indexOfWeek(day: Day): Int {
        for (i in 0..<weeks.size ) {
            val week = weeks[i]
            if (week.contains(day)) {
                return i
            }
        }
        // Also returned when the adapter has no weeks.
        return -1
    }


    /**
     * Gets the week at the specified position
     * @param position The position of the week in the adapter
     * @return The week to retrieve, or null if the position is out of range
     */
    fun getWeekAt(position: Int) = weeks.getOrNull(position)

    override fun getItemCount() = weeks.size

    /**
     * Updates the list of days that should be marked as available
     * @param days The list of days that should be available
     * @param timePeriod The time period of the new days
     */
    fun updateDaysAndPeriod(days: List<Day>, timePeriod: TimePeriod) {
        // Assigned before setTimePeriod so the fragments recreated after its notifyDataSetChanged
        // receive the new days.
        availableDays = days
        setTimePeriod(timePeriod)
    }

    /**
     * Each week's hashCode is its stable item id. toLong followed by toInt in containsItem gives
     * back the same value.
     */
    override fun getItemId(position: Int): Long {
        val week = weeks[position]
        return week.hashCode().toLong()
    }

    /**
     * Sets the selected day that should be highlighted
     * @param day The day to select
     */
    fun setSelectedDay(day: Day) {
        // A day outside every loaded week is ignored, and the previous selection is kept.
        if (weeks.any { it.contains(day) }) {
            selectedDay = day
        }
    }

    /**
     * Sets the boundaries of the time period, used to calculate the weeks in between and set the limits
     * @param period Time period to set
     */
    fun setTimePeriod(period: TimePeriod) {
        weeks = getWeeksBetween(Day(period.startDateTime), Day(period.endDateTime))
        notifyDataSetChanged()
    }

}

package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmeto.teachers.teachers.customtypes.Day

/** The scheduler's day pages, one a day of the scheduling period, each listing that day's class times. */
class DaysPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    startDays: List<Day>?,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var days: List<Day> = startDays ?: emptyList()

    override fun createFragment(position: Int): Fragment = DayViewPageFragment.newInstance(days[position])

    override fun getItemCount() = days.size

    override fun getItemId(position: Int): Long = days[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = days.any { it.hashCode().toLong() == itemId }

    fun getDayAt(position: Int): Day? = days.getOrNull(position)

    /** The page of the day, or -1 when the period has no such day. */
    fun indexOfDay(day: Day): Int = days.indexOf(day)

    fun updateDays(newDays: List<Day>) {
        if (newDays == days) return
        days = newDays
        notifyDataSetChanged()
    }
}

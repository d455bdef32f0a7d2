/*
 * Supplies a ViewPager2 with one WeekTimetableFragment per PageData entry, building each fragment
 * from its page data, the optional theme resource id and the listener held at that moment.
 * replacePages swaps the whole page list and refreshes the pager. Item ids come from each page's
 * hashCode, so a page whose data changes is treated as a new item with a new fragment.
 */
package com.talmeto.teachers.teachers.weektimetable.adapters

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmeto.teachers.teachers.weektimetable.entities.IScheduledTime
import com.talmeto.teachers.teachers.weektimetable.views.calendar.WeekTimetableCalendarListener
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlinx.parcelize.Parcelize
import unnamed.WeekTimetableFragment

class WeekTimetableCalendarViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val weekTimetableCustomThemeResId: Int?
) : FragmentStateAdapter(
    fragmentManager,
    lifecycle
) {
    private var listener: WeekTimetableCalendarListener? = null
    private val dataLock = ReentrantLock()
    private val pagesData = ArrayList<PageData>()

    /**
     * The listener is handed over only when a fragment is built, so a later setListener call
     * reaches only fragments created after it.
     */
    override fun createFragment(position: Int): Fragment {
        val data = pagesData[position]
        return WeekTimetableFragment.newInstance(data, weekTimetableCustomThemeResId).also {
            it.setListener(listener)
        }
    }

    fun setListener(listener: WeekTimetableCalendarListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return pagesData.size
    }

    /**
     * Pages are keyed by their data, so a page replaced with other data gets a new fragment.
     */
    override fun getItemId(position: Int): Long = pagesData[position].hashCode().toLong()

    /**
     * Checks a saved id against the hash of every current page, so fragments whose data is no
     * longer present can be discarded.
     */
    override fun containsItem(itemId: Long): Boolean = pagesData.any { it.hashCode().toLong() == itemId }

    /**
     * A null list leaves the adapter with zero pages; otherwise the given elements are copied in,
     * so later changes to the caller's list are not seen.
     */
    fun replacePages(pagesData: List<PageData>?) {
        synchronized(dataLock) {
            this.pagesData.clear()
            pagesData?.let { this.pagesData.addAll(it) }
            notifyDataSetChanged()
        }
    }

    /**
     * Being a data class, equality and hashCode cover all four fields, so any field change alters
     * the page's item id.
     */
    @Parcelize
    data class PageData(
        val initialWeekDayDate: Date,
        val scheduledTimes: ArrayList<IScheduledTime>,
        val scheduledTimeTypes: ArrayList<IScheduledTime.Type>,
        val currentDate: Date?
    ) : Parcelable
}

/*
 * Shows one page of a week timetable. newInstance stores page data and an optional theme resource
 * id as arguments. onCreate builds the adapter from the page data, and onCreateView creates the
 * calendar view, themed when an id was stored. onViewCreated then attaches the adapter and
 * listener. The listener is kept in a field so it can be set before the view exists, and it is
 * removed from the view in onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talmeto.teachers.teachers.weektimetable.adapters.WeekTimetableCalendarViewPagerAdapter
import com.talmeto.teachers.teachers.weektimetable.views.WeekTimetableCalendarView

class WeekTimetableFragment : Fragment() {

    private lateinit var weekTimetableView: WeekTimetableCalendarView
    private var listener: WeekTimetableCalendarView.WeekTimetableCalendarListener? = null
    private lateinit var weekTimetableAdapter: WeekTimetableCalendarView.WeekTimetableAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is already set here because onCreate runs before the view is created.
        weekTimetableView = view as WeekTimetableCalendarView
        // A listener set after this point only updates the field and reaches a view only when the
        // view is created again.
        weekTimetableView.listener = listener
        weekTimetableView.adapter = weekTimetableAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment built without newInstance fails here: missing arguments throw, and missing
        // page data makes the !! throw.
        val args = arguments ?: throw IllegalStateException("Arguments is null")
        val pageData = args.getParcelable<WeekTimetableCalendarViewPagerAdapter.PageData>(AK_PAGE_DATA)!!

        weekTimetableAdapter = WeekTimetableCalendarView.WeekTimetableAdapter().also {
            it.initialWeekDayDate = pageData.initialWeekDayDate
            it.scheduledTimes = pageData.scheduledTimes
            it.scheduledTimeTypes = pageData.scheduledTimeTypes
            it.currentDate = pageData.currentDate
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The containsKey check tells an absent theme apart from a stored one, since getInt
        // returns 0 for a missing key.
        val themeResId = arguments?.takeIf { it.containsKey(AK_THEME_RES_ID) }
            ?.getInt(AK_THEME_RES_ID)
        // Without a stored theme id the plain context is used.
        val contextWrapper = themeResId?.let { resId -> vf1(requireContext(), resId) }
            ?: requireContext()
        return WeekTimetableCalendarView(contextWrapper)
    }

    override fun onDestroyView() {
        // Drops the view's reference to the listener, while the fragment field keeps it for a
        // later view.
        weekTimetableView.listener = null
        super.onDestroyView()
    }

    fun setListener(listener: WeekTimetableCalendarView.WeekTimetableCalendarListener?) {
        this.listener = listener
    }

    companion object {
        private const val AK_PAGE_DATA = "ak_page_data"
        private const val AK_THEME_RES_ID = "ak_week_timetable_custom_theme_res_id"

        fun newInstance(
            pageData: WeekTimetableCalendarViewPagerAdapter.PageData,
            weekTimetableCustomThemeResId: Int?
        ): WeekTimetableFragment {
            val args = Bundle().also {
                it.putParcelable(AK_PAGE_DATA, pageData)

                // The theme key is written only for a non-null id, so onCreateView otherwise uses
                // the plain context.
                if (weekTimetableCustomThemeResId != null) {
                    it.putInt(AK_THEME_RES_ID, weekTimetableCustomThemeResId)
                }
            }

            return WeekTimetableFragment().also { it.arguments = args }
        }
    }
}

/*
 * Shows one week as a row of equal-width day cells. newInstance packs the week, the selected day
 * and the enabled days into the arguments, and lazy properties read them back on first use. The
 * cells are built in the week's own order, and markSelected relies on that order to bold the
 * selected cell: first from the arguments, then from the view model's selectedDay.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel
import com.talmeto.teachers.teachers.customtypes.Day
import com.talmeto.teachers.teachers.customtypes.Week

/**
 * One week of the scheduler's week strip: its seven days, those with class times enabled and the
 * selected one in bold; a tap picks the day in the scheduler's view model.
 */
class WeekViewPageFragment : Fragment() {

    /**
     * Throws if the arguments lack the week; newInstance always puts it.
     */
    private val week: Week by lazy { BundleUtils.get<Week>(requireArguments(), "bk_week")!! }

    private val availableDays: List<Day> by lazy {
        // A missing list reads as empty, which leaves every day disabled.
        BundleCompat.getParcelableArrayList(requireArguments(), "bk_available_days", Day::class.java).orEmpty()
    }

    private val scheduleViewModel: ClassScheduleViewModel by lazy {
        // Takes the nearest ancestor fragment that is a ProviderRegistry holding a
        // ClassScheduleContract provider. firstNotNullOf throws when no ancestor has one, and this
        // is first read in onViewCreated.
        generateSequence(parentFragment) { it.parentFragment }
            .firstNotNullOf { (it as? ProviderRegistry)?.providers?.get(ClassScheduleContract::class) } as ClassScheduleViewModel
    }

    // The days stand on the scheduler's app bar: they take its dark overlay, as class_scheduler.xml gives it.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(ContextThemeWrapper(inflater.context, R.style.ThemeOverlay_MaterialComponents_Dark_ActionBar)).apply {
            orientation = LinearLayout.HORIZONTAL
            // Inside the apply, context is the LinearLayout's themed wrapper, so each cell
            // inherits the dark overlay.
            week.forEach { day ->
                addView(TextView(context).apply {
                    // A null name leaves an empty first line above the day number.
                    text = "${day.name.orEmpty()}\n${day.dayOfMonth}"
                    gravity = Gravity.CENTER
                    minHeight = resources.getDimensionPixelSize(R.dimen.week_day_height)
                    // Days are matched with equals, not identity.
                    isEnabled = day in availableDays
                    setOnClickListener { scheduleViewModel.onWeekDayClicked(day) }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val days = view as LinearLayout
        val selected = BundleUtils.get<Day>(requireArguments(), "bk_selected_day")
        markSelected(days, selected)
        // Tied to the view's lifecycle, so updates stop once the view is destroyed and never reach
        // a stale layout.
        scheduleViewModel.selectedDay.observe(viewLifecycleOwner) { markSelected(days, it) }
    }

    private fun markSelected(days: LinearLayout, selected: Day?) {
        // A child's index equals the day's position in the week, as onCreateView added them. A
        // null selected day, or one outside this week, leaves every cell normal.
        week.forEachIndexed { index, day ->
            (days.getChildAt(index) as TextView).setTypeface(null, if (day == selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    companion object {
        fun newInstance(week: Week, selectedDay: Day, availableDays: List<Day>) = WeekViewPageFragment().apply {
            arguments = Bundle().apply {
                BundleUtils.put(this, "bk_week", week)
                BundleUtils.put(this, "bk_selected_day", selectedDay)
                // Copied into an ArrayList, the type putParcelableArrayList takes.
                putParcelableArrayList("bk_available_days", ArrayList(availableDays))
            }
        }
    }
}

package unnamed

import androidx.fragment.app.Fragment

/** Where the course showcase's back action leads: back in the courses' host activity. */
class ShowcaseCourseNavigation(private val fragment: Fragment) {
    fun back() = fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
}

package unnamed;

import com.talmeto.teachers.fragments.CourseHiredFragment;

/**
 * The fragment component's injector for CourseHiredFragment.
 */
public interface CourseHiredComponent {
  void injectCourseHiredFragment(CourseHiredFragment fragment);
}

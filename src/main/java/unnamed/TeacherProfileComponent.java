package unnamed;

import com.talmeto.teachers.fragments.TeacherProfileFragment;

/**
 * The fragment component's injector for TeacherProfileFragment.
 */
public interface TeacherProfileComponent {
  void injectTeacherProfileFragment(TeacherProfileFragment fragment);
}

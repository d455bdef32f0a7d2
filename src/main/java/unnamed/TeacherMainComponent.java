package unnamed;

import com.talmeto.teachers.TeacherMainActivity;

/**
 * The activity component's injector for TeacherMainActivity.
 */
public interface TeacherMainComponent {
  void injectTeacherMainActivity(TeacherMainActivity activity);
}

package unnamed;

import com.talmeto.cursosacademy.activities.base.CoursesBaseActivity;

/**
 * The activity component's injector for the courses' activities.
 */
public interface CoursesBaseComponent {
  void inject(CoursesBaseActivity activity);
}

package unnamed;

import com.talmeto.teachers.teachers.myteachers.view.MyTeachersFragment;

/**
 * The fragment component's injector for MyTeachersFragment.
 */
public interface MyTeachersComponent {
  void inject(MyTeachersFragment fragment);
}

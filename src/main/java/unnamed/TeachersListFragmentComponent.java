package unnamed;

import com.talmeto.teachers.teachers.teacherslist.TeachersListFragment;

/**
 * The fragment component's injector for TeachersListFragment.
 */
public interface TeachersListFragmentComponent {
  void injectTeachersListFragment(TeachersListFragment fragment);
}

package unnamed;

import com.talmeto.teachers.teachers.cancellation.fragments.CancelClassFragment;

/**
 * The fragment component's injector for CancelClassFragment.
 */
public interface CancelClassComponent {
  void inject(CancelClassFragment fragment);
}

/*
 * Inflates activity_teacher_main with no parent and holds its root FrameLayout, which getRoot
 * returns for the caller to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.talmeto.teachers.R;

/**
 * View binding of activity_teacher_main: the teacher area's navigation host.
 */
public final class ActivityTeacherMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTeacherMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherMainBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_teacher_main, null, false);
    // The layout's root must be a FrameLayout; any other type makes this cast throw
    // ClassCastException.
    return new ActivityTeacherMainBinding((FrameLayout) root);
  }
}

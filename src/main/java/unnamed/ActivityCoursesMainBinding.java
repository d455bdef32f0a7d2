/*
 * Inflates activity_courses_main with no parent and keeps its root, which must be a
 * FragmentContainerView, as the binding's root for the caller to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the courses container's layout (activity_courses_main): the navigation host alone.
 */
public final class ActivityCoursesMainBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    private ActivityCoursesMainBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoursesMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A root of any other view type makes this cast throw ClassCastException.
        return new ActivityCoursesMainBinding(
                (FragmentContainerView) inflater.inflate(R.layout.activity_courses_main, null, false));
    }
}

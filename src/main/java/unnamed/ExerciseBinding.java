/*
 * Binds the exercise screen's layout to typed fields. Both inflate overloads end in the private
 * constructor, which looks up each child by id once, so the activity reads fields instead of
 * searching the tree. The fields are final, so a binding never points at another tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView;
import com.talmeto.cursosacademy.exercises.customviews.ExerciseProgressbarLayout;

/** Holds the exercise round's screen (layout exercise, ExerciseActivity): its header, marks, page container and support view. */
public final class ExerciseBinding implements ViewBinding {
    @NonNull private final SwipeRefreshLayout rootView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final View contentLayout;
    @NonNull public final View backButton;
    @NonNull public final TextView sectionName;
    @NonNull public final TextView sectionDescription;
    @NonNull public final ExerciseProgressbarLayout answerLayout;
    @NonNull public final FrameLayout fragmentContainer;
    @NonNull public final AcademySupportView supportView;

    private ExerciseBinding(@NonNull SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        // The root is itself the pull-to-refresh view, so swipeRefresh and getRoot hand out the
        // same object.
        this.swipeRefresh = rootView;
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.backButton = rootView.findViewById(R.id.back_button);
        this.sectionName = rootView.findViewById(R.id.section_name);
        this.sectionDescription = rootView.findViewById(R.id.section_description);
        this.answerLayout = rootView.findViewById(R.id.answer_layout);
        this.fragmentContainer = rootView.findViewById(R.id.fragment_container);
        this.supportView = rootView.findViewById(R.id.support_view);
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied until the view is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent. The parent only lends layout params, and the next line attaches by hand.
        View root = inflater.inflate(R.layout.exercise, parent, false);
        if (attachToParent) parent.addView(root);
        // The layout's root element must be a SwipeRefreshLayout; any other root throws
        // ClassCastException here.
        return new ExerciseBinding((SwipeRefreshLayout) root);
    }
}

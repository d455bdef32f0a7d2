/*
 * Binds the exercise page's layout to typed fields. The only way in is inflate, which builds the
 * tree and hands its root to the private constructor. That constructor looks up each child by id
 * once, so the pages read fields instead of searching the tree on each use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView;
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton;
import com.talmeto.cursosacademy.exercises.customviews.ExerciseAnswerLayout;

/**
 * Holds an exercise page (layout exercise_fragment): the exercise's list, the answer button, the answer banner and
 * the support view. The choice, image, writing and speaking pages all show it.
 */
public final class ExerciseFragmentBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final RecyclerView listView;
    @NonNull public final CosmosButton answerExerciseButton;
    @NonNull public final ExerciseAnswerLayout answerLayout;
    @NonNull public final AcademySupportView supportView;

    private ExerciseFragmentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.listView = rootView.findViewById(R.id.list_view);
        this.answerExerciseButton = rootView.findViewById(R.id.answer_exercise_button);
        this.answerLayout = rootView.findViewById(R.id.answer_layout);
        this.supportView = rootView.findViewById(R.id.support_view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, supplies the root's layout params. Attaching is done by hand so
        // the returned root is the page's own view, not the parent.
        View root = inflater.inflate(R.layout.exercise_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        // Throws ClassCastException unless the layout's root element is a ConstraintLayout.
        return new ExerciseFragmentBinding((ConstraintLayout) root);
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talmeto.cosmosdesignsystem.customviews.CosmosButton;

/**
 * Holds the exercise answer banner's layout (exercise_answer, merged into ExerciseAnswerLayout):
 * the banner, its text and hint, the teacher's picture and the next button.
 */
public final class ExerciseAnswerBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ConstraintLayout answerContainer;
    @NonNull
    public final TextView answerText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView teacherImage;
    @NonNull
    public final CosmosButton nextButton;

    private ExerciseAnswerBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.answerContainer = rootView.findViewById(R.id.exercise_answer_container);
        this.answerText = rootView.findViewById(R.id.exercise_answer_text);
        this.hintText = rootView.findViewById(R.id.exercise_answer_hint);
        this.teacherImage = rootView.findViewById(R.id.exercise_answer_teacher_image);
        this.nextButton = rootView.findViewById(R.id.exercise_answer_next);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag: its views are always added to [parent]. */
    @NonNull
    public static ExerciseAnswerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.exercise_answer, parent, true);
        return new ExerciseAnswerBinding(parent);
    }
}

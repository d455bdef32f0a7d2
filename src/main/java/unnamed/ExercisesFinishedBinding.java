/*
 * Binds the result page's layout to typed fields. inflate builds the tree, and the private
 * constructor looks up each child by id once, so the page code reads fields rather than searching.
 * The fields are final and set only there, so a binding always refers to the views of the one tree
 * it inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeto.cosmosdesignsystem.customviews.CosmosButton;

/** Holds the round's result page (layout exercises_finished, ExercisesFinishedFragment). */
public final class ExercisesFinishedBinding implements ViewBinding {
    /**
     * Typed as plain View, so the layout's root element may be any view and inflate hands it over
     * without a cast.
     */
    @NonNull private final View rootView;
    @NonNull public final View buttonBack;
    @NonNull public final ImageView resultImage;
    @NonNull public final TextView resultTitle;
    @NonNull public final TextView resultSubtitle;
    @NonNull public final TextView resultDetails;
    @NonNull public final CosmosButton primaryButton;
    @NonNull public final CosmosButton secondaryButton;
    /**
     * Both link buttons are kept as plain View, so any view type in the layout fits, and callers
     * get only View's methods through them.
     */
    @NonNull public final View buttonDownloadEbook;
    @NonNull public final View buttonCourseHome;

    private ExercisesFinishedBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.buttonBack = rootView.findViewById(R.id.button_back);
        this.resultImage = rootView.findViewById(R.id.result_image);
        this.resultTitle = rootView.findViewById(R.id.result_title);
        this.resultSubtitle = rootView.findViewById(R.id.result_subtitle);
        this.resultDetails = rootView.findViewById(R.id.result_details);
        this.primaryButton = rootView.findViewById(R.id.primary_button);
        this.secondaryButton = rootView.findViewById(R.id.secondary_button);
        this.buttonDownloadEbook = rootView.findViewById(R.id.button_download_ebook);
        this.buttonCourseHome = rootView.findViewById(R.id.button_course_home);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExercisesFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so root is the page itself and not the
        // parent. The parent only lends its layout params.
        View root = inflater.inflate(R.layout.exercises_finished, parent, false);
        if (attachToParent) parent.addView(root);
        return new ExercisesFinishedBinding(root);
    }
}

/*
 * Binds the lesson video's speed menu: a background view, a speed Spinner and reset and close
 * buttons. inflate merges the layout into the parent and looks the menu's views up there, and
 * getRoot returns that same parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the lesson video's speed menu layout (lesson_video_menu_options, merged into its parent).
 */
public final class LessonVideoMenuOptionsBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final Spinner speedSpinner;
    @NonNull
    public final View resetButton;
    @NonNull
    public final View closeButton;

    /**
     * Only inflate calls this, once the merged views are children of rootView.
     */
    private LessonVideoMenuOptionsBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.backgroundView = rootView.findViewById(R.id.lesson_video_menu_background);
        this.speedSpinner = rootView.findViewById(R.id.lesson_video_speed_spinner);
        this.resetButton = rootView.findViewById(R.id.lesson_video_menu_reset);
        this.closeButton = rootView.findViewById(R.id.lesson_video_menu_close);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LessonVideoMenuOptionsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching to parent is required for a merge layout and places the menu's views directly
        // under it.
        inflater.inflate(R.layout.lesson_video_menu_options, parent);
        return new LessonVideoMenuOptionsBinding(parent);
    }
}

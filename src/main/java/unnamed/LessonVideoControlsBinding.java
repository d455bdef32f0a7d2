/*
 * Binds the views of the lesson video's controls to public fields. inflate merges the layout into
 * the given parent and then looks every view up by id inside that parent, so the parent itself
 * serves as the root. Callers pass the container the controls should live in and use the fields
 * only after inflate returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the lesson video controls' layout (lesson_video_controls, merged into its parent).
 */
public final class LessonVideoControlsBinding implements ViewBinding {
    /**
     * The parent passed to inflate; the merged layout has no root of its own, so this is what
     * getRoot returns.
     */
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ImageView playPauseButton;
    @NonNull
    public final View rewindButton;
    @NonNull
    public final View fastForwardButton;
    @NonNull
    public final View settingsButton;
    @NonNull
    public final View toggleCaptionsButton;
    @NonNull
    public final ImageView fullscreenButton;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView timeText;

    /**
     * Private, so that it is only built by inflate, after the layout's views have become children
     * of rootView.
     */
    private LessonVideoControlsBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        // findViewById searches rootView's whole subtree, which also includes any views the parent
        // held before the merge.
        this.playPauseButton = rootView.findViewById(R.id.lesson_video_play_pause);
        this.rewindButton = rootView.findViewById(R.id.lesson_video_rewind);
        this.fastForwardButton = rootView.findViewById(R.id.lesson_video_fast_forward);
        this.settingsButton = rootView.findViewById(R.id.lesson_video_settings);
        this.toggleCaptionsButton = rootView.findViewById(R.id.lesson_video_captions);
        this.fullscreenButton = rootView.findViewById(R.id.lesson_video_fullscreen);
        this.seekBar = rootView.findViewById(R.id.lesson_video_seek_bar);
        this.loadingProgressBar = rootView.findViewById(R.id.lesson_video_loading);
        this.errorText = rootView.findViewById(R.id.lesson_video_error);
        this.timeText = rootView.findViewById(R.id.lesson_video_time);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LessonVideoControlsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a non-null root attaches the layout's views straight to parent, which a
        // merge layout requires.
        inflater.inflate(R.layout.lesson_video_controls, parent);
        return new LessonVideoControlsBinding(parent);
    }
}

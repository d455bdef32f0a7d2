/*
 * Binds the lesson video layout after merging it into a caller's parent. It looks up the player,
 * thumbnail, overlay, controls and menu by id, all under that parent. The parent then serves as
 * the binding's root, so inflate has to run before the constructor.
 */
package com.talmeto.cursosacademy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talmeto.cursosacademy.R;
import com.talmeto.cursosacademy.lesson.shared.video.customviews.LessonVideoControlsView;
import com.talmeto.cursosacademy.lesson.shared.video.customviews.LessonVideoMenuOptionsView;
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent;

/**
 * Holds the lesson video's layout (lesson_video_player, merged into its parent): the player, its
 * thumbnail, the tap overlay, the controls and the speed menu.
 */
public final class LessonVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final VideoPlayerViewParent videoPlayerViewParent;
    @NonNull
    public final ImageView videoThumb;
    @NonNull
    public final View clickOverlay;
    @NonNull
    public final LessonVideoControlsView videoControls;
    @NonNull
    public final LessonVideoMenuOptionsView menuOptionsView;

    /**
     * Every lookup searches rootView, which is the parent the layout was just merged into. The
     * constructor is private, so inflate is the only way in.
     */
    private LessonVideoPlayerBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.videoPlayerViewParent = rootView.findViewById(R.id.lesson_video_parent);
        this.videoThumb = rootView.findViewById(R.id.lesson_video_thumb);
        this.clickOverlay = rootView.findViewById(R.id.lesson_video_click_overlay);
        this.videoControls = rootView.findViewById(R.id.lesson_video_controls);
        this.menuOptionsView = rootView.findViewById(R.id.lesson_video_menu);
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns the caller's parent, so the root also holds whatever else that parent
        // contains.
        return rootView;
    }

    @NonNull
    public static LessonVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated into the parent and attached to it, which a merge root needs. Its
        // views become the parent's own children.
        inflater.inflate(R.layout.lesson_video_player, parent);
        return new LessonVideoPlayerBinding(parent);
    }
}

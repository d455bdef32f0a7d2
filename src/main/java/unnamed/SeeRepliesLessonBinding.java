/*
 * Inflates see_replies_lesson and keeps its root plus the ComposeView with id
 * see_replies_compose_view, exposing the root through ViewBinding.getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the comment replies' layout (see_replies_lesson): the root and the Compose view.
 */
public final class SeeRepliesLessonBinding implements ViewBinding {
    @NonNull
    public final ViewGroup repliesRoot;

    @NonNull
    public final ComposeView composeView;

    /**
     * Private, so inflate is the only way to build a binding.
     */
    private SeeRepliesLessonBinding(@NonNull ViewGroup repliesRoot, @NonNull ComposeView composeView) {
        this.repliesRoot = repliesRoot;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return repliesRoot;
    }

    @NonNull
    public static SeeRepliesLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns the parent, so the root and getRoot are the
        // parent and the lookup searches its whole tree. The cast requires whichever view comes
        // back to be a ViewGroup.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.see_replies_lesson, parent, attachToParent);
        return new SeeRepliesLessonBinding(root, root.findViewById(R.id.see_replies_compose_view));
    }
}

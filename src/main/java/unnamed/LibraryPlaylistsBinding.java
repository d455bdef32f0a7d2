/*
 * Binds the fragment_library_playlists_container layout, whose root is itself a
 * FragmentContainerView. bind looks up no children: it casts the root and stores that view in both
 * fields, so primaryContainer, secondaryContainer and getRoot all refer to one object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fennenex.player.letras.R;

public final class LibraryPlaylistsBinding implements ViewBinding {
    @NonNull public final FragmentContainerView primaryContainer;
    @NonNull public final FragmentContainerView secondaryContainer;

    public LibraryPlaylistsBinding(@NonNull FragmentContainerView primaryContainer,
                                   @NonNull FragmentContainerView secondaryContainer) {
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
    }

    /**
     * The view is added to parent by hand, before bind runs, only when attachToParent is true.
     */
    public static LibraryPlaylistsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_library_playlists_container, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LibraryPlaylistsBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is checked here and fails with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        FragmentContainerView container = (FragmentContainerView) rootView;
        return new LibraryPlaylistsBinding(container, container);
    }

    @NonNull
    @Override
    public FragmentContainerView getRoot() {
        return primaryContainer;
    }
}

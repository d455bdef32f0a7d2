/*
 * Inflates fragment_library_albums_container and wraps its root, which is itself the
 * FragmentContainerView, so getRoot and libraryContentFragment return the same view. inflate
 * always passes false to the inflater and adds the view to parent itself when attachToParent is
 * true, which then needs a non-null parent. The layout's root must be a FragmentContainerView for
 * the cast to succeed.
 */
package com.fennenex.player.letras.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fennenex.player.letras.R;

/** View binding of fragment_library_albums_container: the container of the library's albums fragment. */
public final class FragmentLibraryAlbumsContainerBinding implements ViewBinding {
    @NonNull public final FragmentContainerView libraryContentFragment;

    private FragmentLibraryAlbumsContainerBinding(@NonNull FragmentContainerView libraryContentFragment) {
        this.libraryContentFragment = libraryContentFragment;
    }

    @NonNull
    public static FragmentLibraryAlbumsContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_library_albums_container, parent, false);
        if (attachToParent) parent.addView(view);
        return new FragmentLibraryAlbumsContainerBinding((FragmentContainerView) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return libraryContentFragment;
    }
}

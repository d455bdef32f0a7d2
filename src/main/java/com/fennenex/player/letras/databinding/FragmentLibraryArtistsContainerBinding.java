/*
 * Inflates fragment_library_artists_container, whose root view is the FragmentContainerView held
 * in fragmentContainer and returned by getRoot. inflate never lets the inflater attach the view.
 * When attachToParent is true it calls parent.addView itself, so parent must then be non-null. The
 * cast requires the layout's root to be a FragmentContainerView.
 */
package com.fennenex.player.letras.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fennenex.player.letras.R;

/** View binding of fragment_library_artists_container: the container of the library's artists fragment. */
public final class FragmentLibraryArtistsContainerBinding implements ViewBinding {
    @NonNull public final FragmentContainerView fragmentContainer;

    private FragmentLibraryArtistsContainerBinding(@NonNull FragmentContainerView fragmentContainer) {
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentLibraryArtistsContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_library_artists_container, parent, false);
        if (attachToParent) parent.addView(view);
        return new FragmentLibraryArtistsContainerBinding((FragmentContainerView) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return fragmentContainer;
    }
}

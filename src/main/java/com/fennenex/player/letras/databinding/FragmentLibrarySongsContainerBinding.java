/*
 * Inflates fragment_library_songs_container; its root is the FragmentContainerView stored in
 * fragmentContainer and returned by getRoot. inflate passes false to the inflater and performs the
 * attach itself through parent.addView when attachToParent is true, which requires a non-null
 * parent. The layout's root has to be a FragmentContainerView for the cast.
 */
package com.fennenex.player.letras.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fennenex.player.letras.R;

/** View binding of fragment_library_songs_container: the container of the library's songs fragment. */
public final class FragmentLibrarySongsContainerBinding implements ViewBinding {
    @NonNull public final FragmentContainerView fragmentContainer;

    private FragmentLibrarySongsContainerBinding(@NonNull FragmentContainerView fragmentContainer) {
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentLibrarySongsContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_library_songs_container, parent, false);
        if (attachToParent) parent.addView(view);
        return new FragmentLibrarySongsContainerBinding((FragmentContainerView) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return fragmentContainer;
    }
}

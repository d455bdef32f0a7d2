/*
 * Inflates fragment_library_files_container and wraps its root, the FragmentContainerView kept in
 * fragmentContainerView, which getRoot also returns. The inflater is always told not to attach.
 * With attachToParent true, inflate adds the view to parent itself, so a null parent is not
 * allowed then. The root must be a FragmentContainerView for the cast in inflate.
 */
package com.fennenex.player.letras.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fennenex.player.letras.R;

/** View binding of fragment_library_files_container: the container of the library's folders fragment. */
public final class FragmentLibraryFilesContainerBinding implements ViewBinding {
    @NonNull public final FragmentContainerView fragmentContainerView;

    private FragmentLibraryFilesContainerBinding(@NonNull FragmentContainerView fragmentContainerView) {
        this.fragmentContainerView = fragmentContainerView;
    }

    @NonNull
    public static FragmentLibraryFilesContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_library_files_container, parent, false);
        if (attachToParent) parent.addView(view);
        return new FragmentLibraryFilesContainerBinding((FragmentContainerView) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return fragmentContainerView;
    }
}

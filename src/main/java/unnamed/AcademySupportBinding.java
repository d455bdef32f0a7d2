/*
 * Inflates the support layout's merge content straight into a given parent and binds its info and
 * loading views, so the parent itself is the binding's root. inflate needs a parent because merge
 * content cannot stand on its own; bind then searches that parent's children for both views and
 * fails when either is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeto.cosmosdesignsystem.R;
import com.talmeto.cosmosdesignsystem.customviews.AcademyInfoView;
import com.talmeto.cosmosdesignsystem.customviews.AcademyLoadingView;

/** View binding for layout academy_support (a merge layout: the parent is its root). */
public final class AcademySupportBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final AcademyInfoView infoView;
    @NonNull public final AcademyLoadingView loadingView;

    private AcademySupportBinding(@NonNull View rootView, @NonNull AcademyInfoView infoView, @NonNull AcademyLoadingView loadingView) {
        this.rootView = rootView;
        this.infoView = infoView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AcademySupportBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Merge content must attach at once, so the inflated views become direct children of
        // parent and no new root view exists to return.
        inflater.inflate(R.layout.academy_support, parent);
        return bind(parent);
    }

    @NonNull
    public static AcademySupportBinding bind(@NonNull View rootView) {
        AcademyInfoView infoView = ViewBindings.findChildViewById(rootView, R.id.info_view);
        AcademyLoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        // Both views are required; when both are missing, the message names the info view's ID.
        if (infoView == null || loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(infoView == null ? R.id.info_view : R.id.loading_view));
        }
        return new AcademySupportBinding(rootView, infoView, loadingView);
    }
}

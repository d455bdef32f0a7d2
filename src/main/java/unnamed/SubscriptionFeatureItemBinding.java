/*
 * Gives typed access to the single text view of the subscription_feature_item layout, whose root
 * is a ConstraintLayout. inflate builds the layout and bind finds the text view, failing with a
 * NullPointerException that names the id when it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;

import com.talmeto.letrasdesignsystem.R;

/** View binding for layout subscription_feature_item. */
public final class SubscriptionFeatureItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView ivSubscriptionFeature;

    private SubscriptionFeatureItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ivSubscriptionFeature) {
        this.rootView = rootView;
        this.ivSubscriptionFeature = ivSubscriptionFeature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; with attachToParent true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.subscription_feature_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SubscriptionFeatureItemBinding bind(@NonNull View view) {
        // Any view other than the layout's ConstraintLayout root throws a ClassCastException.
        ConstraintLayout rootView = (ConstraintLayout) view;
        AppCompatTextView ivSubscriptionFeature = ViewBindings.findChildViewById(rootView, R.id.iv_subscription_feature);
        if (ivSubscriptionFeature == null) throw missing(rootView, R.id.iv_subscription_feature);
        return new SubscriptionFeatureItemBinding(rootView, ivSubscriptionFeature);
    }

    /**
     * The id is reported by its resource name, so the log shows which view the layout lacks.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Inflates the confirm_dialog layout and keeps typed references to its title, message and two
 * buttons. The views are looked up by id once, in the private constructor, so inflate is the only
 * way to build a binding. getRoot hands back the inflated view for the dialog to display.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeto.cosmosdesignsystem.customviews.CosmosButton;

/**
 * Holds the confirmation dialog's layout (confirm_dialog): title, message and its two buttons.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;
    @NonNull
    public final CosmosButton positiveButton;
    @NonNull
    public final CosmosButton negativeButton;

    private ConfirmDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.confirm_dialog_title);
        this.message = rootView.findViewById(R.id.confirm_dialog_message);
        this.positiveButton = rootView.findViewById(R.id.confirm_dialog_positive);
        this.negativeButton = rootView.findViewById(R.id.confirm_dialog_negative);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent supplies the layout params, and attachToParent is forwarded unchanged to
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new ConfirmDialogBinding(inflater.inflate(R.layout.confirm_dialog, parent, attachToParent));
    }
}

/*
 * Holds typed references to the views of the subscription_card layout, so code can fill the card's
 * texts, images, prices and feature list without looking views up again. inflate creates the
 * layout and passes its root to bind. bind finds every required child by id and builds the binding
 * through the private constructor. All fields are final and set once, so each binding stays tied
 * to the one view tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.talmeto.letrasdesignsystem.customviews.SubscriptionFeaturesView;

import com.talmeto.letrasdesignsystem.R;

/** View binding for layout subscription_card. */
public final class SubscriptionCardBinding implements ViewBinding {
    /**
     * The inflated LinearLayout itself, which getRoot returns.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * Refers to the same LinearLayout as rootView, so changing its background or padding changes
     * the whole card.
     */
    @NonNull public final LinearLayout background;
    @NonNull public final AppCompatTextView header;
    @NonNull public final AppCompatImageView productLogo;
    @NonNull public final AppCompatTextView productTitle;
    @NonNull public final AppCompatTextView productSubtitle;
    @NonNull public final AppCompatTextView productDescription;
    @NonNull public final AppCompatTextView learnLanguageTag;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatTextView blackFridayPrice;
    @NonNull public final AppCompatTextView fullPrice;
    @NonNull public final AppCompatTextView discountDescription;
    @NonNull public final SubscriptionFeaturesView features;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the public
     * fields is ever null.
     */
    private SubscriptionCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView header, @NonNull AppCompatImageView productLogo, @NonNull AppCompatTextView productTitle, @NonNull AppCompatTextView productSubtitle, @NonNull AppCompatTextView productDescription, @NonNull AppCompatTextView learnLanguageTag, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView blackFridayPrice, @NonNull AppCompatTextView fullPrice, @NonNull AppCompatTextView discountDescription, @NonNull SubscriptionFeaturesView features) {
        this.rootView = rootView;
        this.background = rootView;
        this.header = header;
        this.productLogo = productLogo;
        this.productTitle = productTitle;
        this.productSubtitle = productSubtitle;
        this.productDescription = productDescription;
        this.learnLanguageTag = learnLanguageTag;
        this.icon = icon;
        this.blackFridayPrice = blackFridayPrice;
        this.fullPrice = fullPrice;
        this.discountDescription = discountDescription;
        this.features = features;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater only so the root gets layout params from it, and attaching
     * is done by hand afterwards. With attachToParent true, parent must be non-null, or addView
     * throws a NullPointerException.
     */
    @NonNull
    public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscription_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The lookups run in field order, and the first id not found ends the call with the exception
     * built by missing. A layout edit that drops or renames one of these views therefore fails
     * here rather than later in the screen's code.
     */
    @NonNull
    public static SubscriptionCardBinding bind(@NonNull View view) {
        // The view must be the layout's LinearLayout root; any other view class throws a
        // ClassCastException.
        LinearLayout rootView = (LinearLayout) view;
        // findChildViewById searches the root's descendants but not the root itself, and gives
        // null when no view has the id.
        AppCompatTextView header = ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) throw missing(rootView, R.id.header);
        AppCompatImageView productLogo = ViewBindings.findChildViewById(rootView, R.id.product_logo);
        if (productLogo == null) throw missing(rootView, R.id.product_logo);
        AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, R.id.product_title);
        if (productTitle == null) throw missing(rootView, R.id.product_title);
        AppCompatTextView productSubtitle = ViewBindings.findChildViewById(rootView, R.id.product_subtitle);
        if (productSubtitle == null) throw missing(rootView, R.id.product_subtitle);
        AppCompatTextView productDescription = ViewBindings.findChildViewById(rootView, R.id.product_description);
        if (productDescription == null) throw missing(rootView, R.id.product_description);
        AppCompatTextView learnLanguageTag = ViewBindings.findChildViewById(rootView, R.id.learn_language_tag);
        if (learnLanguageTag == null) throw missing(rootView, R.id.learn_language_tag);
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) throw missing(rootView, R.id.icon);
        AppCompatTextView blackFridayPrice = ViewBindings.findChildViewById(rootView, R.id.black_friday_price);
        if (blackFridayPrice == null) throw missing(rootView, R.id.black_friday_price);
        AppCompatTextView fullPrice = ViewBindings.findChildViewById(rootView, R.id.full_price);
        if (fullPrice == null) throw missing(rootView, R.id.full_price);
        AppCompatTextView discountDescription = ViewBindings.findChildViewById(rootView, R.id.discount_description);
        if (discountDescription == null) throw missing(rootView, R.id.discount_description);
        SubscriptionFeaturesView features = ViewBindings.findChildViewById(rootView, R.id.features);
        if (features == null) throw missing(rootView, R.id.features);
        return new SubscriptionCardBinding(rootView, header, productLogo, productTitle, productSubtitle, productDescription, learnLanguageTag, icon, blackFridayPrice, fullPrice, discountDescription, features);
    }

    /**
     * Returns the exception for the caller to throw. The message uses the id's resource name,
     * which ends in its entry such as id/header, so a log shows which view was missing.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

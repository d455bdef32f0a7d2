/*
 * Inflates different_ccid into a LinearLayout and finds its shadow, scroll view and three texts in
 * the constructor, so each public field is set once and never changes. inflate is the only way in:
 * it always inflates without attaching and adds the view itself when asked, so getRoot always
 * returns the layout's own LinearLayout, whichever way it was called.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView;

/**
 * View binding of different_ccid: the page that tells a purchase belongs to another account.
 */
public final class DifferentCcidBinding implements ViewBinding {
  /**
   * This is kept typed as LinearLayout so that getRoot can return the narrower type.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppBarShadowView appBarShadowView;
  @NonNull public final ScrollView scrollView;
  @NonNull public final TextView titleText;
  @NonNull public final TextView descriptionText;
  @NonNull public final TextView footerText;

  /**
   * All lookups happen here, once, so no later call to findViewById is needed.
   */
  private DifferentCcidBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    appBarShadowView = rootView.findViewById(R.id.app_bar_shadow_view);
    scrollView = rootView.findViewById(R.id.scroll_view);
    titleText = rootView.findViewById(R.id.title_text);
    descriptionText = rootView.findViewById(R.id.description_text);
    footerText = rootView.findViewById(R.id.footer_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifferentCcidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; true would return parent, and the
    // LinearLayout cast would depend on what parent is.
    View root = inflater.inflate(R.layout.different_ccid, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return new DifferentCcidBinding((LinearLayout) root);
  }
}

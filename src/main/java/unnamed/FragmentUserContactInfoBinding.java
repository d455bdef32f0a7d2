/*
 * Binds the contact-info screen. Its root is a LinearLayout holding an app bar shadow, a
 * RecyclerView that lists the fields, an action button and a support view. The static inflate
 * builds the hierarchy, and the private constructor resolves every child once, so callers reach
 * them as public final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView;
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView;
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton;

/**
 * View binding of fragment_user_contact_info: the student's contact fields and the save button.
 */
public final class FragmentUserContactInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppBarShadowView appBarShadow;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final CosmosButton actionButton;
  @NonNull public final AcademySupportView supportView;

  /**
   * Lookups run once here, so the fields never change after construction.
   */
  private FragmentUserContactInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    appBarShadow = rootView.findViewById(R.id.app_bar_shadow);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    actionButton = rootView.findViewById(R.id.action_button);
    supportView = rootView.findViewById(R.id.support_view);
  }

  /**
   * Narrows ViewBinding's getRoot to LinearLayout, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root, not the
    // parent, which the LinearLayout cast below depends on. The parent is still passed so that
    // layout parameters are resolved.
    View root = inflater.inflate(R.layout.fragment_user_contact_info, parent, false);
    // Attaching happens only after inflation and adds the view as the parent's last child.
    if (attachToParent) parent.addView(root);
    // The cast succeeds only while the layout's root element is a LinearLayout.
    return new FragmentUserContactInfoBinding((LinearLayout) root);
  }
}

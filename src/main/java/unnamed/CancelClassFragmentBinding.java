/*
 * Inflates the cancel-class layout and holds its root LinearLayout and five child views. The
 * binding can only be built through inflate, which inflates the layout without attaching it and
 * adds the root to the parent on request. The constructor then looks up each child once by id, so
 * the fields stay fixed for the binding's life.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView;
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView;
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton;

/**
 * View binding of cancel_class_fragment: the teacher's contacts and the cancel button.
 */
public final class CancelClassFragmentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppBarShadowView appBarShadowView;
  @NonNull public final NestedScrollView mainScroller;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final CosmosButton cancelClassButton;
  @NonNull public final AcademySupportView supportView;

  /**
   * The ids must exist in cancel_class_fragment for these fields to hold views; the lookups run
   * once, here.
   */
  private CancelClassFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    appBarShadowView = rootView.findViewById(R.id.app_bar_shadow_view);
    mainScroller = rootView.findViewById(R.id.main_scroller);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    cancelClassButton = rootView.findViewById(R.id.cancel_class_button);
    supportView = rootView.findViewById(R.id.support_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelClassFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false returns the layout's own root rather than the parent, which
    // the cast below needs. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.cancel_class_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here.
    if (attachToParent) parent.addView(root);
    // The cast holds only while the layout's root element is a LinearLayout.
    return new CancelClassFragmentBinding((LinearLayout) root);
  }
}

/*
 * Binds the contact_info layout, whose root is a ConstraintLayout, to typed fields. The fields
 * cover the back, action, retry and cancel buttons, the description and empty texts, a loading
 * indicator, and the recycler of contact fields. They also include two Group views that show or
 * hide sets of widgets together. inflate builds the binding, and getRoot returns the
 * ConstraintLayout for the screen to use as its content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton;

/**
 * View binding of contact_info: the teacher's platforms with the student's fields after scheduling.
 */
public final class ContactInfoBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageButton backButton;
  @NonNull public final TextView descriptionText;
  @NonNull public final TextView emptyText;
  @NonNull public final ProgressBar loadingIndicator;
  @NonNull public final RecyclerView contactFieldsRecycler;
  @NonNull public final CosmosButton actionButton;
  @NonNull public final CosmosButton retryButton;
  @NonNull public final Button cancelButton;
  /**
   * A Group changes the visibility of every view it references at once, so one call toggles a
   * whole block of the screen.
   */
  @NonNull public final Group contactInfoGroup;
  @NonNull public final Group addContactInfoSuggestionGroup;

  /**
   * All lookups run once, at construction, and later code reuses these references.
   */
  private ContactInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    backButton = rootView.findViewById(R.id.back_button);
    descriptionText = rootView.findViewById(R.id.description_text);
    emptyText = rootView.findViewById(R.id.empty_text);
    loadingIndicator = rootView.findViewById(R.id.loading_indicator);
    contactFieldsRecycler = rootView.findViewById(R.id.contact_fields_recycler);
    actionButton = rootView.findViewById(R.id.action_button);
    retryButton = rootView.findViewById(R.id.retry_button);
    cancelButton = rootView.findViewById(R.id.cancel_button);
    contactInfoGroup = rootView.findViewById(R.id.contact_info_group);
    addContactInfoSuggestionGroup = rootView.findViewById(R.id.add_contact_info_suggestion_group);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout's own root. It
    // is then added to parent by hand when asked, and the cast relies on that root being a
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.contact_info, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) parent.addView(root);
    return new ContactInfoBinding((ConstraintLayout) root);
  }
}

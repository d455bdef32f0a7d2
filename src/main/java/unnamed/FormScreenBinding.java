/*
 * Binds the views of the form_screen layout to typed final fields. inflate creates the layout and
 * passes its root to bind, which looks up 46 required views by id in a fixed order, each lookup
 * nested inside the success of the one before, and then builds the binding. The shared id local
 * holds the id of the latest lookup, so when a lookup returns null the thrown exception names that
 * view and no later lookup runs. The root view fills both rootLayout and addCreditCardView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView;
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton;
import com.talmeto.cosmosdesignsystem.customviews.CosmosTextInputLayout;
import com.talmeto.cosmosdesignsystem.customviews.MaskedTextInputEditText;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; every field is final
 * and is written only in the constructor.
 */
public final class FormScreenBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns. Bind passes this same view again
     * as addCreditCardView.
     */
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * Found by the first lookup in bind, before the root is even cast, so when it is absent its id
     * is the one reported, whatever else is missing.
     */
    @NonNull public final CosmosButton confirmButton;
    /**
     * This is not a separate child. Bind passes the root view here, so addCreditCardView and rootLayout
     * are the same object and a change made through one shows through the other.
     */
    @NonNull public final ConstraintLayout addCreditCardView;
    /**
     * Second lookup, and the first one made after the root is cast to ConstraintLayout.
     */
    @NonNull public final CosmosTextInputLayout addressInputLayout;
    /**
     * Declared as TextInputEditText. The class in the layout must be compatible, because bind
     * assigns the generic lookup result straight to this type and a mismatch throws
     * ClassCastException.
     */
    @NonNull public final TextInputEditText addressNumberEditText;
    /**
     * Looked up right after addressNumberEditText; the edit text and this layout are separate
     * required views, and either one missing stops the binding.
     */
    @NonNull public final CosmosTextInputLayout addressNumberInputLayout;
    /**
     * Image views are as required as the inputs: an absent one makes bind throw, and the field is
     * never left null.
     */
    @NonNull public final AppCompatImageView firstIcon;
    /**
     * appBar, appBarShadow and toolbar are each found by their own id; the binding keeps the
     * references and does not relate them to one another.
     */
    @NonNull public final AppBarLayout appBar;
    /**
     * Held as AppBarShadowView, so the view with this id must be of that class or a subclass.
     */
    @NonNull public final AppBarShadowView appBarShadow;
    /**
     * Like every field here, found by id anywhere under the root, so moving it to another parent
     * in the layout does not affect binding as long as the id stays.
     */
    @NonNull public final AppCompatImageView backIcon;
    /**
     * One of five MaskedTextInputEditText fields; the others are cellphoneEditText, cepEditText,
     * cpfEditText and expirationEditText.
     */
    @NonNull public final MaskedTextInputEditText cardNumberEditText;
    @NonNull public final CosmosTextInputLayout cardNumberInputLayout;
    /**
     * A ConstraintLayout separate from the root, unlike addCreditCardView; views nested in it are
     * still found by later lookups, because each search covers the whole tree under the root.
     */
    @NonNull public final ConstraintLayout groupLayout;
    /**
     * Masked field, found just before cellphoneInputLayout.
     */
    @NonNull public final MaskedTextInputEditText cellphoneEditText;
    @NonNull public final CosmosTextInputLayout cellphoneInputLayout;
    /**
     * Masked field, paired with cepInputLayout in consecutive lookups.
     */
    @NonNull public final MaskedTextInputEditText cepEditText;
    @NonNull public final CosmosTextInputLayout cepInputLayout;
    @NonNull public final TextInputEditText cityEditText;
    @NonNull public final CosmosTextInputLayout cityInputLayout;
    /**
     * Masked field, paired with cpfInputLayout in consecutive lookups.
     */
    @NonNull public final MaskedTextInputEditText cpfEditText;
    @NonNull public final CosmosTextInputLayout cpfInputLayout;
    /**
     * A plain TextInputEditText, while cardNumberEditText and expirationEditText are masked; each
     * field's type must match the class used in the layout.
     */
    @NonNull public final TextInputEditText cvvEditText;
    @NonNull public final CosmosTextInputLayout cvvInputLayout;
    @NonNull public final TextInputEditText detailsEditText;
    @NonNull public final CosmosTextInputLayout detailsInputLayout;
    /**
     * leadIcon and trailIcon are looked up one after the other, between detailsInputLayout and
     * districtEditText.
     */
    @NonNull public final AppCompatImageView leadIcon;
    @NonNull public final AppCompatImageView trailIcon;
    @NonNull public final TextInputEditText districtEditText;
    @NonNull public final CosmosTextInputLayout districtInputLayout;
    @NonNull public final AppCompatImageView clearIcon;
    @NonNull public final TextInputEditText emailEditText;
    @NonNull public final CosmosTextInputLayout emailInputLayout;
    @NonNull public final MaskedTextInputEditText expirationEditText;
    @NonNull public final CosmosTextInputLayout expirationInputLayout;
    /**
     * The only AppCompatTextView field.
     */
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatImageView helpIcon;
    /**
     * A second ConstraintLayout child besides groupLayout, found by its own id.
     */
    @NonNull public final ConstraintLayout extraLayout;
    /**
     * infoIcon and warningIcon are consecutive lookups that follow extraLayout.
     */
    @NonNull public final AppCompatImageView infoIcon;
    @NonNull public final AppCompatImageView warningIcon;
    @NonNull public final TextInputEditText nameEditText;
    @NonNull public final CosmosTextInputLayout nameInputLayout;
    /**
     * Declared as a plain ScrollView, so the view with this id must be a ScrollView or a subclass
     * for the assignment in bind to pass.
     */
    @NonNull public final ScrollView nestedScrollview;
    /**
     * A second CosmosButton besides confirmButton, found by a different id and much later in the
     * lookup order.
     */
    @NonNull public final CosmosButton submitButton;
    @NonNull public final TextInputEditText stateEditText;
    @NonNull public final CosmosTextInputLayout stateInputLayout;
    @NonNull public final TextInputEditText streetEditText;
    /**
     * Held only as a reference; nothing in this binding configures it.
     */
    @NonNull public final MaterialToolbar toolbar;
    /**
     * Last view looked up in bind; a binding exists only once this one is found.
     */
    @NonNull public final AppCompatImageView closeIcon;

    public FormScreenBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull CosmosButton confirmButton,
                             @NonNull ConstraintLayout addCreditCardView,
                             @NonNull CosmosTextInputLayout addressInputLayout,
                             @NonNull TextInputEditText addressNumberEditText,
                             @NonNull CosmosTextInputLayout addressNumberInputLayout,
                             @NonNull AppCompatImageView firstIcon,
                             @NonNull AppBarLayout appBar,
                             @NonNull AppBarShadowView appBarShadow,
                             @NonNull AppCompatImageView backIcon,
                             @NonNull MaskedTextInputEditText cardNumberEditText,
                             @NonNull CosmosTextInputLayout cardNumberInputLayout,
                             @NonNull ConstraintLayout groupLayout,
                             @NonNull MaskedTextInputEditText cellphoneEditText,
                             @NonNull CosmosTextInputLayout cellphoneInputLayout,
                             @NonNull MaskedTextInputEditText cepEditText,
                             @NonNull CosmosTextInputLayout cepInputLayout,
                             @NonNull TextInputEditText cityEditText,
                             @NonNull CosmosTextInputLayout cityInputLayout,
                             @NonNull MaskedTextInputEditText cpfEditText,
                             @NonNull CosmosTextInputLayout cpfInputLayout,
                             @NonNull TextInputEditText cvvEditText,
                             @NonNull CosmosTextInputLayout cvvInputLayout,
                             @NonNull TextInputEditText detailsEditText,
                             @NonNull CosmosTextInputLayout detailsInputLayout,
                             @NonNull AppCompatImageView leadIcon,
                             @NonNull AppCompatImageView trailIcon,
                             @NonNull TextInputEditText districtEditText,
                             @NonNull CosmosTextInputLayout districtInputLayout,
                             @NonNull AppCompatImageView clearIcon,
                             @NonNull TextInputEditText emailEditText,
                             @NonNull CosmosTextInputLayout emailInputLayout,
                             @NonNull MaskedTextInputEditText expirationEditText,
                             @NonNull CosmosTextInputLayout expirationInputLayout,
                             @NonNull AppCompatTextView titleText,
                             @NonNull AppCompatImageView helpIcon,
                             @NonNull ConstraintLayout extraLayout,
                             @NonNull AppCompatImageView infoIcon,
                             @NonNull AppCompatImageView warningIcon,
                             @NonNull TextInputEditText nameEditText,
                             @NonNull CosmosTextInputLayout nameInputLayout,
                             @NonNull ScrollView nestedScrollview,
                             @NonNull CosmosButton submitButton,
                             @NonNull TextInputEditText stateEditText,
                             @NonNull CosmosTextInputLayout stateInputLayout,
                             @NonNull TextInputEditText streetEditText,
                             @NonNull MaterialToolbar toolbar,
                             @NonNull AppCompatImageView closeIcon) {
        // All 48 assignments are independent and each field is written once, so their order has no
        // effect.
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.addCreditCardView = addCreditCardView;
        this.addressInputLayout = addressInputLayout;
        this.addressNumberEditText = addressNumberEditText;
        this.addressNumberInputLayout = addressNumberInputLayout;
        this.firstIcon = firstIcon;
        this.appBar = appBar;
        this.appBarShadow = appBarShadow;
        this.backIcon = backIcon;
        this.cardNumberEditText = cardNumberEditText;
        this.cardNumberInputLayout = cardNumberInputLayout;
        this.groupLayout = groupLayout;
        this.cellphoneEditText = cellphoneEditText;
        this.cellphoneInputLayout = cellphoneInputLayout;
        this.cepEditText = cepEditText;
        this.cepInputLayout = cepInputLayout;
        this.cityEditText = cityEditText;
        this.cityInputLayout = cityInputLayout;
        this.cpfEditText = cpfEditText;
        this.cpfInputLayout = cpfInputLayout;
        this.cvvEditText = cvvEditText;
        this.cvvInputLayout = cvvInputLayout;
        this.detailsEditText = detailsEditText;
        this.detailsInputLayout = detailsInputLayout;
        this.leadIcon = leadIcon;
        this.trailIcon = trailIcon;
        this.districtEditText = districtEditText;
        this.districtInputLayout = districtInputLayout;
        this.clearIcon = clearIcon;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.expirationEditText = expirationEditText;
        this.expirationInputLayout = expirationInputLayout;
        this.titleText = titleText;
        this.helpIcon = helpIcon;
        this.extraLayout = extraLayout;
        this.infoIcon = infoIcon;
        this.warningIcon = warningIcon;
        this.nameEditText = nameEditText;
        this.nameInputLayout = nameInputLayout;
        this.nestedScrollview = nestedScrollview;
        this.submitButton = submitButton;
        this.stateEditText = stateEditText;
        this.stateInputLayout = stateInputLayout;
        this.streetEditText = streetEditText;
        this.toolbar = toolbar;
        this.closeIcon = closeIcon;
    }

    /**
     * Inflates form_screen and binds it. Example: inflate(inflater, container, true) adds the new
     * root as the last child of container and returns the binding; with false the root is returned
     * unattached and the caller must add getRoot itself. A null parent with true throws
     * NullPointerException at addView.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of parent, which bind needs;
        // a non-null parent still supplies the layout parameters.
        View view = inflater.inflate(R.layout.form_screen, parent, false);
        // The view is added before bind runs, so if bind throws, the view is already attached to
        // parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Binds an already inflated root. The root must be a ConstraintLayout whose descendants
     * include all 46 required ids. The nesting runs each lookup only after every earlier one
     * returned non-null, so one call reports at most one missing id.
     */
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Declared ahead of the nesting so the code after it, reached when any lookup fails, can
        // read the id that failed.
        int id;
        // id is assigned before its lookup, so a null result leaves it holding exactly this
        // failing id.
        id = R.id.confirmButton;
        // findChildViewById searches the root's children and their subtrees but not the root
        // itself, and returns null when the root is not a ViewGroup, so such a root is reported as
        // a missing confirmButton.
        CosmosButton confirmButton = ViewBindings.findChildViewById(rootView, id);
        // A null here skips all the remaining nesting and falls through to the exception, with id
        // equal to the confirmButton id.
        if (confirmButton != null) {
            // Unchecked cast: a root of another class throws ClassCastException, but only after
            // confirmButton was found, because the cast sits inside that check.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // The same three steps repeat for every later view: assign id, look up, test for null.
            id = R.id.addressInputLayout;
            // The generic result is cast to the local's declared type on assignment, so a view of
            // the wrong class with this id throws ClassCastException, not the missing-view
            // exception.
            CosmosTextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressInputLayout != null) {
                id = R.id.addressNumberEditText;
                // Example: a root lacking only addressNumberEditText passes the first two checks
                // and fails here, so the message names addressNumberEditText.
                TextInputEditText addressNumberEditText = ViewBindings.findChildViewById(rootView, id);
                if (addressNumberEditText != null) {
                    id = R.id.addressNumberInputLayout;
                    CosmosTextInputLayout addressNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (addressNumberInputLayout != null) {
                        id = R.id.firstIcon;
                        // Icons are required like the inputs; no lookup in this chain is optional.
                        AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                        if (firstIcon != null) {
                            id = R.id.appBar;
                            // appBar is searched from the root too, not from its own parent.
                            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
                            if (appBar != null) {
                                id = R.id.appBarShadow;
                                AppBarShadowView appBarShadow = ViewBindings.findChildViewById(rootView, id);
                                if (appBarShadow != null) {
                                    id = R.id.backIcon;
                                    // If two descendants share an id, the first one found wins:
                                    // children are tried in index order, and each child's subtree
                                    // is searched depth-first by findViewById.
                                    AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (backIcon != null) {
                                        id = R.id.cardNumberEditText;
                                        // cardNumberEditText and cardNumberInputLayout are looked
                                        // up as a pair, edit text first.
                                        MaskedTextInputEditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
                                        if (cardNumberEditText != null) {
                                            id = R.id.cardNumberInputLayout;
                                            // A missing input layout is reported even when its
                                            // edit text was found, since both are checked
                                            // separately.
                                            CosmosTextInputLayout cardNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (cardNumberInputLayout != null) {
                                                id = R.id.groupLayout;
                                                // groupLayout is only found here and is never used
                                                // as a search root; later views inside it are still
                                                // reached through the root.
                                                ConstraintLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (groupLayout != null) {
                                                    id = R.id.cellphoneEditText;
                                                    // Masked fields are assigned to
                                                    // MaskedTextInputEditText locals, so a plain
                                                    // TextInputEditText with this id in the layout would
                                                    // fail the cast here.
                                                    MaskedTextInputEditText cellphoneEditText = ViewBindings.findChildViewById(rootView, id);
                                                    if (cellphoneEditText != null) {
                                                        id = R.id.cellphoneInputLayout;
                                                        CosmosTextInputLayout cellphoneInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (cellphoneInputLayout != null) {
                                                            id = R.id.cepEditText;
                                                            MaskedTextInputEditText cepEditText = ViewBindings.findChildViewById(rootView, id);
                                                            if (cepEditText != null) {
                                                                id = R.id.cepInputLayout;
                                                                CosmosTextInputLayout cepInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (cepInputLayout != null) {
                                                                    id = R.id.cityEditText;
                                                                    TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
                                                                    // Example: with both cityEditText and emailEditText
                                                                    // absent, the exception names cityEditText, because
                                                                    // the emailEditText lookup is never reached.
                                                                    if (cityEditText != null) {
                                                                        id = R.id.cityInputLayout;
                                                                        CosmosTextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (cityInputLayout != null) {
                                                                            id = R.id.cpfEditText;
                                                                            MaskedTextInputEditText cpfEditText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (cpfEditText != null) {
                                                                                id = R.id.cpfInputLayout;
                                                                                CosmosTextInputLayout cpfInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (cpfInputLayout != null) {
                                                                                    id = R.id.cvvEditText;
                                                                                    // Looked up as a plain TextInputEditText, unlike the
                                                                                    // masked card number field checked earlier.
                                                                                    TextInputEditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (cvvEditText != null) {
                                                                                        id = R.id.cvvInputLayout;
                                                                                        CosmosTextInputLayout cvvInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (cvvInputLayout != null) {
                                                                                            id = R.id.detailsEditText;
                                                                                            TextInputEditText detailsEditText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (detailsEditText != null) {
                                                                                                id = R.id.detailsInputLayout;
                                                                                                CosmosTextInputLayout detailsInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (detailsInputLayout != null) {
                                                                                                    id = R.id.leadIcon;
                                                                                                    // leadIcon and trailIcon come next, after the
                                                                                                    // details pair and before the district pair.
                                                                                                    AppCompatImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (leadIcon != null) {
                                                                                                        id = R.id.trailIcon;
                                                                                                        AppCompatImageView trailIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (trailIcon != null) {
                                                                                                            id = R.id.districtEditText;
                                                                                                            TextInputEditText districtEditText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (districtEditText != null) {
                                                                                                                id = R.id.districtInputLayout;
                                                                                                                CosmosTextInputLayout districtInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (districtInputLayout != null) {
                                                                                                                    id = R.id.clearIcon;
                                                                                                                    AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (clearIcon != null) {
                                                                                                                        id = R.id.emailEditText;
                                                                                                                        // emailEditText starts the email pair, checked after
                                                                                                                        // clearIcon.
                                                                                                                        TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (emailEditText != null) {
                                                                                                                            id = R.id.emailInputLayout;
                                                                                                                            CosmosTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (emailInputLayout != null) {
                                                                                                                                id = R.id.expirationEditText;
                                                                                                                                // Masked lookup; expirationEditText and
                                                                                                                                // expirationInputLayout are checked back to back.
                                                                                                                                MaskedTextInputEditText expirationEditText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (expirationEditText != null) {
                                                                                                                                    id = R.id.expirationInputLayout;
                                                                                                                                    CosmosTextInputLayout expirationInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (expirationInputLayout != null) {
                                                                                                                                        id = R.id.titleText;
                                                                                                                                        // titleText is the only view assigned to an
                                                                                                                                        // AppCompatTextView local.
                                                                                                                                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (titleText != null) {
                                                                                                                                            id = R.id.helpIcon;
                                                                                                                                            AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (helpIcon != null) {
                                                                                                                                                id = R.id.extraLayout;
                                                                                                                                                // extraLayout, like groupLayout, is a
                                                                                                                                                // ConstraintLayout child found only by id.
                                                                                                                                                ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (extraLayout != null) {
                                                                                                                                                    id = R.id.infoIcon;
                                                                                                                                                    AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (infoIcon != null) {
                                                                                                                                                        id = R.id.warningIcon;
                                                                                                                                                        AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (warningIcon != null) {
                                                                                                                                                            id = R.id.nameEditText;
                                                                                                                                                            // nameEditText and nameInputLayout are the last
                                                                                                                                                            // input pair before the scroll view.
                                                                                                                                                            TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (nameEditText != null) {
                                                                                                                                                                id = R.id.nameInputLayout;
                                                                                                                                                                CosmosTextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (nameInputLayout != null) {
                                                                                                                                                                    id = R.id.nestedScrollview;
                                                                                                                                                                    // nestedScrollview is found under the root and is not
                                                                                                                                                                    // used as the search root. Views placed inside it
                                                                                                                                                                    // are still reached, because each lookup searches
                                                                                                                                                                    // whole subtrees.
                                                                                                                                                                    ScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (nestedScrollview != null) {
                                                                                                                                                                        id = R.id.submitButton;
                                                                                                                                                                        // submitButton is the second button; confirmButton
                                                                                                                                                                        // was the very first view checked, so the two sit at
                                                                                                                                                                        // opposite ends of the failure order.
                                                                                                                                                                        CosmosButton submitButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (submitButton != null) {
                                                                                                                                                                            id = R.id.stateEditText;
                                                                                                                                                                            // stateEditText and stateInputLayout are the last
                                                                                                                                                                            // pair checked.
                                                                                                                                                                            TextInputEditText stateEditText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (stateEditText != null) {
                                                                                                                                                                                id = R.id.stateInputLayout;
                                                                                                                                                                                CosmosTextInputLayout stateInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (stateInputLayout != null) {
                                                                                                                                                                                    id = R.id.streetEditText;
                                                                                                                                                                                    // streetEditText is checked without a paired layout
                                                                                                                                                                                    // lookup.
                                                                                                                                                                                    TextInputEditText streetEditText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (streetEditText != null) {
                                                                                                                                                                                        id = R.id.toolbar;
                                                                                                                                                                                        // toolbar is checked near the end, although appBar
                                                                                                                                                                                        // was checked early; the order follows the nesting
                                                                                                                                                                                        // only.
                                                                                                                                                                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (toolbar != null) {
                                                                                                                                                                                            id = R.id.closeIcon;
                                                                                                                                                                                            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            // closeIcon is the 46th and last lookup; entering
                                                                                                                                                                                            // this block means every required view was found and
                                                                                                                                                                                            // the binding can be built.
                                                                                                                                                                                            if (closeIcon != null) {
                                                                                                                                                                                                // rootLayout appears twice here, first in the
                                                                                                                                                                                                // rootLayout slot and then in the addCreditCardView slot.
                                                                                                                                                                                                // Every other argument is the local found above, in
                                                                                                                                                                                                // the same order as the constructor parameters.
                                                                                                                                                                                                return new FormScreenBinding(rootLayout,
                                                                                                                                                                                                        confirmButton,
                                                                                                                                                                                                        rootLayout,
                                                                                                                                                                                                        addressInputLayout,
                                                                                                                                                                                                        addressNumberEditText,
                                                                                                                                                                                                        addressNumberInputLayout,
                                                                                                                                                                                                        firstIcon,
                                                                                                                                                                                                        appBar,
                                                                                                                                                                                                        appBarShadow,
                                                                                                                                                                                                        backIcon,
                                                                                                                                                                                                        cardNumberEditText,
                                                                                                                                                                                                        cardNumberInputLayout,
                                                                                                                                                                                                        groupLayout,
                                                                                                                                                                                                        cellphoneEditText,
                                                                                                                                                                                                        cellphoneInputLayout,
                                                                                                                                                                                                        cepEditText,
                                                                                                                                                                                                        cepInputLayout,
                                                                                                                                                                                                        cityEditText,
                                                                                                                                                                                                        cityInputLayout,
                                                                                                                                                                                                        cpfEditText,
                                                                                                                                                                                                        cpfInputLayout,
                                                                                                                                                                                                        cvvEditText,
                                                                                                                                                                                                        cvvInputLayout,
                                                                                                                                                                                                        detailsEditText,
                                                                                                                                                                                                        detailsInputLayout,
                                                                                                                                                                                                        leadIcon,
                                                                                                                                                                                                        trailIcon,
                                                                                                                                                                                                        districtEditText,
                                                                                                                                                                                                        districtInputLayout,
                                                                                                                                                                                                        clearIcon,
                                                                                                                                                                                                        emailEditText,
                                                                                                                                                                                                        emailInputLayout,
                                                                                                                                                                                                        expirationEditText,
                                                                                                                                                                                                        expirationInputLayout,
                                                                                                                                                                                                        titleText,
                                                                                                                                                                                                        helpIcon,
                                                                                                                                                                                                        extraLayout,
                                                                                                                                                                                                        infoIcon,
                                                                                                                                                                                                        warningIcon,
                                                                                                                                                                                                        nameEditText,
                                                                                                                                                                                                        nameInputLayout,
                                                                                                                                                                                                        nestedScrollview,
                                                                                                                                                                                                        submitButton,
                                                                                                                                                                                                        stateEditText,
                                                                                                                                                                                                        stateInputLayout,
                                                                                                                                                                                                        streetEditText,
                                                                                                                                                                                                        toolbar,
                                                                                                                                                                                                        closeIcon);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into
        // package:type/entry form, for example ending in id/cvvEditText when that view was the
        // first one missing.
        String missing = rootView.getResources().getResourceName(id);
        // The failure is thrown rather than returned as null, so callers of bind and inflate never
        // receive a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Fulfils ViewBinding by returning the root that inflate created or that was passed to bind.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns rootLayout, which is the same view as addCreditCardView.
        return rootLayout;
    }
}

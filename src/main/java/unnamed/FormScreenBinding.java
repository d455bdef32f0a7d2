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
 * View binding for the form screen layout. Every field is a view of that layout, and when built by
 * bind none is null, because bind throws before constructing if any lookup fails.
 */
public final class FormScreenBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns. Bind passes this same view again
     * as mainLayout.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final CosmosButton confirmButton;
    /**
     * This is not a separate child. Bind passes the root view here, so mainLayout and rootLayout
     * are the same object and a change made through one shows through the other.
     */
    @NonNull public final ConstraintLayout mainLayout;
    @NonNull public final CosmosTextInputLayout firstInputLayout;
    @NonNull public final TextInputEditText firstInput;
    @NonNull public final CosmosTextInputLayout secondInputLayout;
    @NonNull public final AppCompatImageView firstIcon;
    @NonNull public final AppBarLayout appBar;
    @NonNull public final AppBarShadowView appBarShadow;
    @NonNull public final AppCompatImageView backIcon;
    /**
     * The masked inputs are looked up as MaskedTextInputEditText, so the layout must declare that
     * class, or a subclass of it, under this id or bind fails on the cast.
     */
    @NonNull public final MaskedTextInputEditText firstMaskedInput;
    @NonNull public final CosmosTextInputLayout firstMaskedInputLayout;
    @NonNull public final ConstraintLayout groupLayout;
    @NonNull public final MaskedTextInputEditText secondMaskedInput;
    @NonNull public final CosmosTextInputLayout secondMaskedInputLayout;
    /**
     * This field is declared as MaskedTextInputEditText, unlike most of the numbered inputs, which
     * are TextInputEditText. Code using it must go by this type, not by the name.
     */
    @NonNull public final MaskedTextInputEditText tenthInput;
    @NonNull public final CosmosTextInputLayout tenthInputLayout;
    @NonNull public final TextInputEditText secondInput;
    @NonNull public final CosmosTextInputLayout thirdInputLayout;
    @NonNull public final MaskedTextInputEditText thirdMaskedInput;
    @NonNull public final CosmosTextInputLayout fifthInputLayout3;
    @NonNull public final TextInputEditText fourthInput;
    @NonNull public final CosmosTextInputLayout sixthInputLayout;
    @NonNull public final TextInputEditText thirdInput;
    @NonNull public final CosmosTextInputLayout seventhInputLayout;
    @NonNull public final AppCompatImageView leadIcon;
    @NonNull public final AppCompatImageView trailIcon;
    @NonNull public final TextInputEditText sixthInput;
    @NonNull public final CosmosTextInputLayout eighthInputLayout;
    @NonNull public final AppCompatImageView clearIcon;
    @NonNull public final TextInputEditText ninthInput;
    @NonNull public final CosmosTextInputLayout ninthInputLayout;
    @NonNull public final MaskedTextInputEditText fourthMaskedInput;
    @NonNull public final CosmosTextInputLayout fourthMaskedInputLayout;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatImageView helpIcon;
    @NonNull public final ConstraintLayout extraLayout;
    @NonNull public final AppCompatImageView infoIcon;
    @NonNull public final AppCompatImageView warningIcon;
    @NonNull public final TextInputEditText eleventhInput;
    @NonNull public final CosmosTextInputLayout eleventhInputLayout;
    @NonNull public final ScrollView scrollContainer;
    /**
     * A second CosmosButton, required in the same way as confirmButton. Bind fails if either one
     * is absent.
     */
    @NonNull public final CosmosButton confirmButton2;
    @NonNull public final TextInputEditText twelfthInput;
    @NonNull public final CosmosTextInputLayout twelfthInputLayout;
    /**
     * This is the only numbered input with no matching layout field in this binding.
     */
    @NonNull public final TextInputEditText thirteenthInput;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final AppCompatImageView closeIcon;

    public FormScreenBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull CosmosButton confirmButton,
                             @NonNull ConstraintLayout mainLayout,
                             @NonNull CosmosTextInputLayout firstInputLayout,
                             @NonNull TextInputEditText firstInput,
                             @NonNull CosmosTextInputLayout secondInputLayout,
                             @NonNull AppCompatImageView firstIcon,
                             @NonNull AppBarLayout appBar,
                             @NonNull AppBarShadowView appBarShadow,
                             @NonNull AppCompatImageView backIcon,
                             @NonNull MaskedTextInputEditText firstMaskedInput,
                             @NonNull CosmosTextInputLayout firstMaskedInputLayout,
                             @NonNull ConstraintLayout groupLayout,
                             @NonNull MaskedTextInputEditText secondMaskedInput,
                             @NonNull CosmosTextInputLayout secondMaskedInputLayout,
                             @NonNull MaskedTextInputEditText tenthInput,
                             @NonNull CosmosTextInputLayout tenthInputLayout,
                             @NonNull TextInputEditText secondInput,
                             @NonNull CosmosTextInputLayout thirdInputLayout,
                             @NonNull MaskedTextInputEditText thirdMaskedInput,
                             @NonNull CosmosTextInputLayout fifthInputLayout3,
                             @NonNull TextInputEditText fourthInput,
                             @NonNull CosmosTextInputLayout sixthInputLayout,
                             @NonNull TextInputEditText thirdInput,
                             @NonNull CosmosTextInputLayout seventhInputLayout,
                             @NonNull AppCompatImageView leadIcon,
                             @NonNull AppCompatImageView trailIcon,
                             @NonNull TextInputEditText sixthInput,
                             @NonNull CosmosTextInputLayout eighthInputLayout,
                             @NonNull AppCompatImageView clearIcon,
                             @NonNull TextInputEditText ninthInput,
                             @NonNull CosmosTextInputLayout ninthInputLayout,
                             @NonNull MaskedTextInputEditText fourthMaskedInput,
                             @NonNull CosmosTextInputLayout fourthMaskedInputLayout,
                             @NonNull AppCompatTextView titleText,
                             @NonNull AppCompatImageView helpIcon,
                             @NonNull ConstraintLayout extraLayout,
                             @NonNull AppCompatImageView infoIcon,
                             @NonNull AppCompatImageView warningIcon,
                             @NonNull TextInputEditText eleventhInput,
                             @NonNull CosmosTextInputLayout eleventhInputLayout,
                             @NonNull ScrollView scrollContainer,
                             @NonNull CosmosButton confirmButton2,
                             @NonNull TextInputEditText twelfthInput,
                             @NonNull CosmosTextInputLayout twelfthInputLayout,
                             @NonNull TextInputEditText thirteenthInput,
                             @NonNull MaterialToolbar toolbar,
                             @NonNull AppCompatImageView closeIcon) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.mainLayout = mainLayout;
        this.firstInputLayout = firstInputLayout;
        this.firstInput = firstInput;
        this.secondInputLayout = secondInputLayout;
        this.firstIcon = firstIcon;
        this.appBar = appBar;
        this.appBarShadow = appBarShadow;
        this.backIcon = backIcon;
        this.firstMaskedInput = firstMaskedInput;
        this.firstMaskedInputLayout = firstMaskedInputLayout;
        this.groupLayout = groupLayout;
        this.secondMaskedInput = secondMaskedInput;
        this.secondMaskedInputLayout = secondMaskedInputLayout;
        this.tenthInput = tenthInput;
        this.tenthInputLayout = tenthInputLayout;
        this.secondInput = secondInput;
        this.thirdInputLayout = thirdInputLayout;
        this.thirdMaskedInput = thirdMaskedInput;
        this.fifthInputLayout3 = fifthInputLayout3;
        this.fourthInput = fourthInput;
        this.sixthInputLayout = sixthInputLayout;
        this.thirdInput = thirdInput;
        this.seventhInputLayout = seventhInputLayout;
        this.leadIcon = leadIcon;
        this.trailIcon = trailIcon;
        this.sixthInput = sixthInput;
        this.eighthInputLayout = eighthInputLayout;
        this.clearIcon = clearIcon;
        this.ninthInput = ninthInput;
        this.ninthInputLayout = ninthInputLayout;
        this.fourthMaskedInput = fourthMaskedInput;
        this.fourthMaskedInputLayout = fourthMaskedInputLayout;
        this.titleText = titleText;
        this.helpIcon = helpIcon;
        this.extraLayout = extraLayout;
        this.infoIcon = infoIcon;
        this.warningIcon = warningIcon;
        this.eleventhInput = eleventhInput;
        this.eleventhInputLayout = eleventhInputLayout;
        this.scrollContainer = scrollContainer;
        this.confirmButton2 = confirmButton2;
        this.twelfthInput = twelfthInput;
        this.twelfthInputLayout = twelfthInputLayout;
        this.thirteenthInput = thirteenthInput;
        this.toolbar = toolbar;
        this.closeIcon = closeIcon;
    }

    /**
     * Inflates the layout and binds it. The view is inflated with attach set to false and added by
     * hand afterwards, so the inflater returns the layout root that bind needs rather than the
     * parent. parent must be non-null when attachToParent is true, or addView throws.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching still lets the inflater build the root's layout
        // params from the parent's type.
        View view = inflater.inflate(LayoutRes.formScreen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Looks up every required view under rootView and returns a binding, or throws
     * NullPointerException naming a missing view. There are 46 lookups, run in a fixed order that
     * stops at the first null, so only one missing id is reported per call even when several are
     * absent. Each lookup searches the view tree, so call this once per inflated view and keep the
     * result.
     */
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is set before each lookup so that, after any
        // null, it still names the view that failed, for the message at the end.
        int id;
        id = ResourceIds2.confirmButton;
        // findChildViewById is generic, so the cast to the declared type happens at this
        // assignment. A view of a different class under the id throws ClassCastException here
        // instead of being reported as missing. The search covers only the subtrees of rootView's
        // children, and it returns null when rootView is not a ViewGroup.
        CosmosButton confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            // The root cast runs only after confirmButton is found. A root that is not a
            // ConstraintLayout throws ClassCastException here, while a root that lacks
            // confirmButton reports the missing button first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = ResourceIds2.firstInputLayout;
            CosmosTextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout != null) {
                id = ResourceIds2.firstInput;
                TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
                if (firstInput != null) {
                    id = ResourceIds2.secondInputLayout;
                    CosmosTextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (secondInputLayout != null) {
                        id = ResourceIds2.firstIcon;
                        AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                        if (firstIcon != null) {
                            id = ResourceIds2.appBar;
                            // appBar and appBarShadow are both required, so a layout without the
                            // shadow view fails bind rather than leaving that field empty.
                            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
                            if (appBar != null) {
                                id = ResourceIds2.appBarShadow;
                                AppBarShadowView appBarShadow = ViewBindings.findChildViewById(rootView, id);
                                if (appBarShadow != null) {
                                    id = ResourceIds2.backIcon;
                                    AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (backIcon != null) {
                                        id = ResourceIds2.firstMaskedInput;
                                        MaskedTextInputEditText firstMaskedInput = ViewBindings.findChildViewById(rootView, id);
                                        if (firstMaskedInput != null) {
                                            id = ResourceIds2.firstMaskedInputLayout;
                                            CosmosTextInputLayout firstMaskedInputLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (firstMaskedInputLayout != null) {
                                                id = ResourceIds2.groupLayout;
                                                // Nested ConstraintLayouts are looked up by id like
                                                // any other child. Only the root is taken from
                                                // rootView itself.
                                                ConstraintLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (groupLayout != null) {
                                                    id = ResourceIds2.secondMaskedInput;
                                                    MaskedTextInputEditText secondMaskedInput = ViewBindings.findChildViewById(rootView, id);
                                                    if (secondMaskedInput != null) {
                                                        id = ResourceIds2.secondMaskedInputLayout;
                                                        CosmosTextInputLayout secondMaskedInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (secondMaskedInputLayout != null) {
                                                            id = ResourceIds2.tenthInput;
                                                            MaskedTextInputEditText tenthInput = ViewBindings.findChildViewById(rootView, id);
                                                            if (tenthInput != null) {
                                                                id = ResourceIds2.tenthInputLayout;
                                                                CosmosTextInputLayout tenthInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (tenthInputLayout != null) {
                                                                    id = ResourceIds2.secondInput;
                                                                    TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
                                                                    if (secondInput != null) {
                                                                        id = ResourceIds2.thirdInputLayout;
                                                                        CosmosTextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (thirdInputLayout != null) {
                                                                            id = ResourceIds2.thirdMaskedInput;
                                                                            MaskedTextInputEditText thirdMaskedInput = ViewBindings.findChildViewById(rootView, id);
                                                                            if (thirdMaskedInput != null) {
                                                                                id = ResourceIds2.fifthInputLayout3;
                                                                                CosmosTextInputLayout fifthInputLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (fifthInputLayout3 != null) {
                                                                                    id = ResourceIds2.fourthInput;
                                                                                    TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (fourthInput != null) {
                                                                                        id = ResourceIds2.sixthInputLayout;
                                                                                        CosmosTextInputLayout sixthInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (sixthInputLayout != null) {
                                                                                            id = ResourceIds2.thirdInput;
                                                                                            TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (thirdInput != null) {
                                                                                                id = ResourceIds2.seventhInputLayout;
                                                                                                CosmosTextInputLayout seventhInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (seventhInputLayout != null) {
                                                                                                    id = ResourceIds2.leadIcon;
                                                                                                    AppCompatImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (leadIcon != null) {
                                                                                                        id = ResourceIds2.trailIcon;
                                                                                                        AppCompatImageView trailIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (trailIcon != null) {
                                                                                                            id = ResourceIds2.sixthInput;
                                                                                                            TextInputEditText sixthInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (sixthInput != null) {
                                                                                                                id = ResourceIds2.eighthInputLayout;
                                                                                                                CosmosTextInputLayout eighthInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (eighthInputLayout != null) {
                                                                                                                    id = ResourceIds2.clearIcon;
                                                                                                                    AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (clearIcon != null) {
                                                                                                                        id = ResourceIds2.ninthInput;
                                                                                                                        TextInputEditText ninthInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (ninthInput != null) {
                                                                                                                            id = ResourceIds2.ninthInputLayout;
                                                                                                                            CosmosTextInputLayout ninthInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (ninthInputLayout != null) {
                                                                                                                                id = ResourceIds2.fourthMaskedInput;
                                                                                                                                MaskedTextInputEditText fourthMaskedInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (fourthMaskedInput != null) {
                                                                                                                                    id = ResourceIds2.fourthMaskedInputLayout;
                                                                                                                                    CosmosTextInputLayout fourthMaskedInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (fourthMaskedInputLayout != null) {
                                                                                                                                        id = ResourceIds2.titleText;
                                                                                                                                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (titleText != null) {
                                                                                                                                            id = ResourceIds2.helpIcon;
                                                                                                                                            AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (helpIcon != null) {
                                                                                                                                                id = ResourceIds2.extraLayout;
                                                                                                                                                ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (extraLayout != null) {
                                                                                                                                                    id = ResourceIds2.infoIcon;
                                                                                                                                                    AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (infoIcon != null) {
                                                                                                                                                        id = ResourceIds2.warningIcon;
                                                                                                                                                        AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (warningIcon != null) {
                                                                                                                                                            id = ResourceIds2.eleventhInput;
                                                                                                                                                            TextInputEditText eleventhInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (eleventhInput != null) {
                                                                                                                                                                id = ResourceIds2.eleventhInputLayout;
                                                                                                                                                                CosmosTextInputLayout eleventhInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (eleventhInputLayout != null) {
                                                                                                                                                                    id = ResourceIds2.scrollContainer;
                                                                                                                                                                    // scrollContainer is found under the root and is not
                                                                                                                                                                    // used as the search root. Views placed inside it
                                                                                                                                                                    // are still reached, because each lookup searches
                                                                                                                                                                    // whole subtrees.
                                                                                                                                                                    ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (scrollContainer != null) {
                                                                                                                                                                        id = ResourceIds2.confirmButton2;
                                                                                                                                                                        CosmosButton confirmButton2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (confirmButton2 != null) {
                                                                                                                                                                            id = ResourceIds2.twelfthInput;
                                                                                                                                                                            TextInputEditText twelfthInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (twelfthInput != null) {
                                                                                                                                                                                id = ResourceIds2.twelfthInputLayout;
                                                                                                                                                                                CosmosTextInputLayout twelfthInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (twelfthInputLayout != null) {
                                                                                                                                                                                    id = ResourceIds2.thirteenthInput;
                                                                                                                                                                                    // thirteenthInput is checked without a paired layout
                                                                                                                                                                                    // lookup.
                                                                                                                                                                                    TextInputEditText thirteenthInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (thirteenthInput != null) {
                                                                                                                                                                                        id = ResourceIds2.toolbar;
                                                                                                                                                                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (toolbar != null) {
                                                                                                                                                                                            id = ResourceIds2.closeIcon;
                                                                                                                                                                                            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (closeIcon != null) {
                                                                                                                                                                                                // rootLayout appears twice here, first in the
                                                                                                                                                                                                // rootLayout slot and then in the mainLayout slot.
                                                                                                                                                                                                // Every other argument is the local found above, in
                                                                                                                                                                                                // the same order as the constructor parameters.
                                                                                                                                                                                                return new FormScreenBinding(rootLayout,
                                                                                                                                                                                                        confirmButton,
                                                                                                                                                                                                        rootLayout,
                                                                                                                                                                                                        firstInputLayout,
                                                                                                                                                                                                        firstInput,
                                                                                                                                                                                                        secondInputLayout,
                                                                                                                                                                                                        firstIcon,
                                                                                                                                                                                                        appBar,
                                                                                                                                                                                                        appBarShadow,
                                                                                                                                                                                                        backIcon,
                                                                                                                                                                                                        firstMaskedInput,
                                                                                                                                                                                                        firstMaskedInputLayout,
                                                                                                                                                                                                        groupLayout,
                                                                                                                                                                                                        secondMaskedInput,
                                                                                                                                                                                                        secondMaskedInputLayout,
                                                                                                                                                                                                        tenthInput,
                                                                                                                                                                                                        tenthInputLayout,
                                                                                                                                                                                                        secondInput,
                                                                                                                                                                                                        thirdInputLayout,
                                                                                                                                                                                                        thirdMaskedInput,
                                                                                                                                                                                                        fifthInputLayout3,
                                                                                                                                                                                                        fourthInput,
                                                                                                                                                                                                        sixthInputLayout,
                                                                                                                                                                                                        thirdInput,
                                                                                                                                                                                                        seventhInputLayout,
                                                                                                                                                                                                        leadIcon,
                                                                                                                                                                                                        trailIcon,
                                                                                                                                                                                                        sixthInput,
                                                                                                                                                                                                        eighthInputLayout,
                                                                                                                                                                                                        clearIcon,
                                                                                                                                                                                                        ninthInput,
                                                                                                                                                                                                        ninthInputLayout,
                                                                                                                                                                                                        fourthMaskedInput,
                                                                                                                                                                                                        fourthMaskedInputLayout,
                                                                                                                                                                                                        titleText,
                                                                                                                                                                                                        helpIcon,
                                                                                                                                                                                                        extraLayout,
                                                                                                                                                                                                        infoIcon,
                                                                                                                                                                                                        warningIcon,
                                                                                                                                                                                                        eleventhInput,
                                                                                                                                                                                                        eleventhInputLayout,
                                                                                                                                                                                                        scrollContainer,
                                                                                                                                                                                                        confirmButton2,
                                                                                                                                                                                                        twelfthInput,
                                                                                                                                                                                                        twelfthInputLayout,
                                                                                                                                                                                                        thirteenthInput,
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
        // Reached only when some lookup returned null, and id still holds that lookup's id.
        // getResourceName gives the full name, such as package:id/entry, and throws
        // Resources.NotFoundException if the id is not a known resource.
        String missing = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, not as a resource exception, so callers
        // guarding bind must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns rootLayout, which is the same view as mainLayout.
        return rootLayout;
    }
}

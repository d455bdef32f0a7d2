/*
 * Binds the subscription sign-up form. It holds name, email, password, repeated password and city
 * fields, each split into a TextInputLayout that carries hints and errors and a TextInputEditText
 * that holds the text. It also holds the terms checkbox with its separate label and terms text,
 * the continue button, Google and Facebook sign-up buttons and a login text. inflate alone builds
 * it, inflating the layout and resolving every view by id once, so the screen reads values from
 * the edit texts and shows validation on the matching layouts. The checkbox label is its own
 * TextView, so tapping it does not toggle the checkbox unless the screen wires that up.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.teachers.subscription.ccid.customviews.AcademyFacebookLoginButton
import com.talmeto.teachers.subscription.ccid.customviews.AcademyGoogleLoginButton

/**
 * View binding of layout fragment_subscription_signup.
 */
class FragmentSubscriptionSignupBinding private constructor(
    val root: View,
    val appBarShadow: AppBarShadowView,
    val contentScrollView: ScrollView,
    val titleText: TextView,
    val nameInput: TextInputLayout,
    val nameEditText: TextInputEditText,
    val emailInput: TextInputLayout,
    val emailEditText: TextInputEditText,
    val passwordInput: TextInputLayout,
    val passwordEditText: TextInputEditText,
    val repeatPasswordInput: TextInputLayout,
    val repeatPasswordEditText: TextInputEditText,
    val cityInput: TextInputLayout,
    val cityEditText: TextInputEditText,
    val termsCheckBox: CheckBox,
    val termsCheckBoxLabel: TextView,
    val termsText: TextView,
    val continueButton: CosmosButton,
    val googleLoginButton: AcademyGoogleLoginButton,
    val facebookLoginButton: AcademyFacebookLoginButton,
    val loginText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSubscriptionSignupBinding {
            // If attachToParent is true, LayoutInflater returns the parent, and root and all
            // lookups then refer to the parent's tree.
            val root = inflater.inflate(R.layout.fragment_subscription_signup, parent, attachToParent)
            // Arguments go in constructor order, and each lookup's type comes from the parameter
            // it fills. Input layouts and edit texts alternate in pairs, so swapping one breaks
            // the pairing.
            return FragmentSubscriptionSignupBinding(
                root,
                root.findViewById(R.id.app_bar_shadow),
                root.findViewById(R.id.content_scroll_view),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.name_input),
                root.findViewById(R.id.name_edit_text),
                root.findViewById(R.id.email_input),
                root.findViewById(R.id.email_edit_text),
                root.findViewById(R.id.password_input),
                root.findViewById(R.id.password_edit_text),
                root.findViewById(R.id.repeat_password_input),
                root.findViewById(R.id.repeat_password_edit_text),
                root.findViewById(R.id.city_input),
                root.findViewById(R.id.city_edit_text),
                root.findViewById(R.id.terms_check_box),
                root.findViewById(R.id.terms_check_box_label),
                root.findViewById(R.id.terms_text),
                root.findViewById(R.id.continue_button),
                root.findViewById(R.id.google_login_button),
                root.findViewById(R.id.facebook_login_button),
                root.findViewById(R.id.login_text)
            )
        }
    }
}

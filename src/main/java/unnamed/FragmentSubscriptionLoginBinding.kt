/*
 * Binds the subscription login form. It holds email and password fields, each as a TextInputLayout
 * for hints and errors plus a TextInputEditText for the text, along with the forgot-password and
 * sign-up texts, the login button, Google and Facebook login buttons, a link text and a loading
 * indicator. The only way in is inflate, which inflates the layout and looks each view up by id
 * once. A screen can then validate fields, show errors on the layouts and toggle the loading view
 * without further searches.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.teachers.subscription.ccid.customviews.AcademyFacebookLoginButton
import com.talmeto.teachers.subscription.ccid.customviews.AcademyGoogleLoginButton

/**
 * View binding of layout fragment_subscription_login.
 */
class FragmentSubscriptionLoginBinding private constructor(
    val root: View,
    val appBarShadowView: AppBarShadowView,
    val contentScrollView: ScrollView,
    val titleTextView: TextView,
    val emailInputLayout: TextInputLayout,
    val emailEditText: TextInputEditText,
    val passwordInputLayout: TextInputLayout,
    val passwordEditText: TextInputEditText,
    val forgotPasswordButton: TextView,
    val loginButton: CosmosButton,
    val googleLoginButton: AcademyGoogleLoginButton,
    val facebookLoginButton: AcademyFacebookLoginButton,
    val signUpTextView: TextView,
    val linkView: TextView,
    val loadingView: ContentLoadingProgressBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSubscriptionLoginBinding {
            // When attachToParent is true, LayoutInflater returns the parent, so root is the
            // parent and not the form's own root view.
            val root = inflater.inflate(R.layout.fragment_subscription_login, parent, attachToParent)
            // Fifteen lookups fill fifteen parameters in order, and each findViewById takes its
            // view type from its parameter. Adding a view to the layout means adding it in the
            // same place in both lists.
            return FragmentSubscriptionLoginBinding(
                root,
                root.findViewById(R.id.app_bar_shadow),
                root.findViewById(R.id.content_scroll_view),
                root.findViewById(R.id.title_text_view),
                root.findViewById(R.id.email_input_layout),
                root.findViewById(R.id.email_edit_text),
                root.findViewById(R.id.password_input_layout),
                root.findViewById(R.id.password_edit_text),
                root.findViewById(R.id.forgot_password_button),
                root.findViewById(R.id.login_button),
                root.findViewById(R.id.google_login_button),
                root.findViewById(R.id.facebook_login_button),
                root.findViewById(R.id.sign_up_text_view),
                root.findViewById(R.id.link_view),
                root.findViewById(R.id.loading_view)
            )
        }
    }
}

/*
 * Provides BaseLoginFragment with the fragment_login layout, a theme colour and each view it
 * needs. Every view is looked up by ID from rootView. Each finder calls findViewById again on
 * every call, so rootView must already be inflated, and every ID must exist in that layout with
 * the declared view type.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.CustomView.CustomLoadButton

/**
 * Contains only overrides. The login behaviour itself comes from BaseLoginFragment.
 */
class LoginViewHolder : BaseLoginFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    /**
     * Returns the colour value resolved from R.color.login_theme through ContextColors, not a
     * style resource.
     */
    override fun getThemeResId(context: Context): Int {
        return ContextColors.getColor(context, R.color.login_theme)
    }

    /**
     * Looked up from rootView, so it fails if called before the layout is inflated.
     */
    override fun findBackgroundView(): View {
        return rootView.findViewById<View>(R.id.background_view)
    }

    /**
     * The default login button is a CustomLoadButton, the same type as the Facebook and Google
     * buttons.
     */
    override fun findDefaultLoginButton(): CustomLoadButton {
        return rootView.findViewById<CustomLoadButton>(R.id.enter_default)
    }

    override fun findEmailEditTextView(): CustomInputText {
        return rootView.findViewById<CustomInputText>(R.id.email_edit_text)
    }

    override fun findErrorTextView(): TextView {
        return rootView.findViewById<TextView>(R.id.error)
    }

    override fun findExitButton(): ImageView {
        return rootView.findViewById<ImageView>(R.id.exit)
    }

    /**
     * The Facebook button and its text label are separate views with separate IDs.
     */
    override fun findFacebookLoginButton(): CustomLoadButton {
        return rootView.findViewById<CustomLoadButton>(R.id.enter_facebook)
    }

    /**
     * Returns the text view enter_facebook_text, which is distinct from the enter_facebook button.
     */
    override fun findFacebookLoginTextView(): TextView {
        return rootView.findViewById<TextView>(R.id.enter_facebook_text)
    }

    /**
     * footer_image and footer_old_images are two separate LinearLayout containers.
     */
    override fun findFooterImage(): LinearLayout {
        return rootView.findViewById<LinearLayout>(R.id.footer_image)
    }

    override fun findFooterOldImages(): LinearLayout {
        return rootView.findViewById<LinearLayout>(R.id.footer_old_images)
    }

    /**
     * Same pattern as the Facebook finder, using the enter_google ID.
     */
    override fun findGoogleLoginButton(): CustomLoadButton {
        return rootView.findViewById<CustomLoadButton>(R.id.enter_google)
    }

    override fun findGoogleLoginTextView(): TextView {
        return rootView.findViewById<TextView>(R.id.enter_google_text)
    }

    override fun findPasswordEditTextView(): CustomInputText {
        return rootView.findViewById<CustomInputText>(R.id.password_edit_text)
    }

    override fun findRecoverPasswordTextView(): TextView {
        return rootView.findViewById<TextView>(R.id.recover_password)
    }

    /**
     * The sign-up control is returned as a TextView rather than a button type.
     */
    override fun findSignUpButton(): TextView {
        return rootView.findViewById<TextView>(R.id.signup)
    }

    override fun findTermsTextView(): TextView {
        return rootView.findViewById<TextView>(R.id.terms_of_use)
    }

    override fun findTitleImageView(): ImageView {
        return rootView.findViewById<ImageView>(R.id.titleImage)
    }
}

/*
 * Binds the password-recovery form: toolbar, app bar shadow, scrollable container, the email field
 * as a layout plus its edit text, the submit button and a contact text. The field is split in two
 * because errors and hints go on the TextInputLayout while the typed text is read from the
 * EditText. inflate is the only entry point and resolves all views by id at once, so a screen gets
 * every reference after a single call.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

/**
 * View binding of layout fragment_forgot_password.
 */
class FragmentForgotPasswordBinding private constructor(
    val root: View,
    val toolbar: Toolbar,
    val appBarShadowView: AppBarShadowView,
    val containerScrollable: ScrollView,
    val emailInputLayout: TextInputLayout,
    val emailEditText: EditText,
    val submitButton: CosmosButton,
    val contactText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentForgotPasswordBinding {
            // If attachToParent is true, LayoutInflater hands back the parent, and the lookups
            // below then search the parent's whole tree.
            val root = inflater.inflate(R.layout.fragment_forgot_password, parent, attachToParent)
            // The type arguments match the constructor's parameter types one for one, so this list
            // and the parameter list must keep the same order.
            return FragmentForgotPasswordBinding(
                root,
                root.findViewById<Toolbar>(R.id.toolbar),
                root.findViewById<AppBarShadowView>(R.id.app_bar_shadow),
                root.findViewById<ScrollView>(R.id.container_scrollable),
                root.findViewById<TextInputLayout>(R.id.email_input_layout),
                root.findViewById<EditText>(R.id.email_edit_text),
                root.findViewById<CosmosButton>(R.id.submit_button),
                root.findViewById<TextView>(R.id.contact_text)
            )
        }
    }
}

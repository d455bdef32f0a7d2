/*
 * Binds the confirmation screen shown after a recovery email: its toolbar and the contact-us text.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * View binding of layout fragment_email_sent.
 */
class FragmentEmailSentBinding private constructor(
    val root: View,
    val toolbar: Toolbar,
    val contactUs: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEmailSentBinding {
            val root = inflater.inflate(R.layout.fragment_email_sent, parent, attachToParent)
            // The explicit type arguments repeat the constructor's field types, so each lookup
            // returns the type its field expects.
            return FragmentEmailSentBinding(root, root.findViewById<Toolbar>(R.id.toolbar), root.findViewById<TextView>(R.id.contact_us))
        }
    }
}

package unnamed

import android.content.Context
import android.widget.Toast

/** The design system's short message: a string resource shown as a toast. */
object CosmosToast {
    fun makeText(messageId: Int, context: Context): Toast = Toast.makeText(context, messageId, Toast.LENGTH_SHORT)
}

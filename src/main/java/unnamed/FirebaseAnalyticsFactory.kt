/*
 * Returns the library's single FirebaseAnalytics instance for the given context.
 */
package unnamed

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsFactory {
    fun create(app: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(app)
}

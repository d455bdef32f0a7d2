// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// unnamed/AcademySubscriptionRepository.kt is not in the build; delete this file when that one comes in.
package unnamed

import android.content.Context

/** The Academy subscription; billing is not in the build, so there is none (unpaid). */
class AcademySubscriptionRepository(val context: Context) {
    fun hasSubscription(): Boolean = false
}

package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr

/** Analytics events of the first-run onboarding (OnboardRequestImpl's Spotify sign-in start). */
object OnboardingAnalytics {
    object Spotify {
        object LoginStart {
            fun track(context: Context) {
                AnalyticsMgr.sendEvent(object : AnalyticsEvent("onboarding_spotify_login_start", emptyList()) {})
            }
        }
    }
}

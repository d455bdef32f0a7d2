/*
 * Implements the academy bridge by forwarding to app-wide services: CCIDManager supplies the
 * token, remote config supplies the video base URL, loaded contracts stand for the login state,
 * and both open calls show the lyrics screen tagged with a course-academy analytics source.
 */
package unnamed

import android.content.Context
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon

class AcademyActions : AcademyBridge {
    override fun getAuthToken(): String {
        return CCIDManager.idToken
    }

    override fun getVideoUrl(): String {
        return AppRemoteConfigRepository.getOrCreate().getVideoBaseUrl()
    }

    override fun openCompanion(context: Context, id: String) {
        openLyricsById(context, id, AnalyticsMgrCommon.LyricsSourceAction.COURSES_ACADEMY_EXTRA_VIDEOS, showTab = true)
    }

    override fun openAid(context: Context, url: String) {
        // Opens by URL with the lyrics hidden, unlike openCompanion, which opens by id.
        openLyricsByUrl(context, url, AnalyticsMgrCommon.LyricsSourceAction.COURSES_ACADEMY_STUDY_AID, showLyrics = false, showTab = true)
    }

    override fun isLogged(): Boolean {
        return ApiSuperUser.isContractsLoaded
    }
}

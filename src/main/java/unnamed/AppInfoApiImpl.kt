/*
 * Fetches the academy versions from the API and reports an update as required when their minimum
 * build exceeds the fixed build number.
 */
package unnamed

import com.fennenex.player.letras.academy.clean.data.models.app.AcademyVersions

class AppInfoApiImpl(
    private val apiRequest: AppInfoApiRequest
) : AppInfoApi {
    override suspend fun isUpdateAppRequired(): Boolean {
        val academyVersions: AcademyVersions = apiRequest.getAcademyVersions()
        // 260000008 is the app's own build version
        return academyVersions.requiredMinBuildVersion > 260000008
    }
}

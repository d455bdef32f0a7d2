/*
 * Adapts the app's injected user-info and Academy subscription repositories to
 * AcademyContainerAppBridge, under the name "letras" with the user agent as its token. The city
 * source comes from AcademyRemoteConfigRepository.getOrCreate. searchCities turns the
 * callback-based CityApiSearch into a suspend call on the IO dispatcher.
 */
package unnamed

import android.content.Context
import com.fennenex.loginccid.Backend.API.CityApiSearch
import com.fennenex.loginccid.Backend.CityData
import com.fennenex.loginccid.Backend.API.ApiCode
import com.talmeto.teachers.backend.IBasicUserInfoRepository
import com.talmeto.teachers.teachers.searchCityPage.AcademyCity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The bridge that LetrasApp builds from its injected Academy dependencies; cities come from the
 * account server's city search.
 */
class LetrasAppAcademyContainerAppBridge(
    val basicUserInfoRepository: IBasicUserInfoRepository,
    val academySubscriptionRepository: AcademySubscriptionRepository,
    val userAgent: String,
) : AcademyContainerAppBridge {
    override fun getBridgeName() = "letras"

    override fun getSessionManager() = academySubscriptionRepository

    override fun getBridgeToken() = userAgent

    override fun getUserInfoRepository() = basicUserInfoRepository

    /**
     * The Context argument is not used here.
     */
    override fun getCityRepository(context: Context): AcademyConfigSource = AcademyRemoteConfigRepository.getOrCreate()

    override suspend fun searchCities(city: String): List<AcademyCity> = withContext(Dispatchers.IO) {
        // The listener's ApiCode is not checked; the coroutine resumes with whatever list arrives,
        // mapped field by field to AcademyCity (id, name, state id, acronym).
        suspendCoroutine { continuation ->
            CityApiSearch(city, object : CityApiSearch.OnCitySearchListener {
                override fun onCitySearchResult(results: ArrayList<CityData>, code: ApiCode) {
                    continuation.resume(results.map { AcademyCity(it.id, it.name, it.id_state, it.acronym) })
                }
            }).run()
        }
    }
}

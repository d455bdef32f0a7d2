package unnamed

import android.content.Context
import com.talmeto.teachers.backend.IBasicUserInfoRepository
import com.talmeto.teachers.teachers.searchCityPage.AcademyCity

/**
 * What the app hands to the Academy screens (through AppBridge): its user and subscription state,
 * its Academy settings and the city search.
 */
interface AcademyContainerAppBridge {
    fun getBridgeName(): String
    fun getSessionManager(): AcademySubscriptionRepository
    fun getBridgeToken(): String
    fun getUserInfoRepository(): IBasicUserInfoRepository
    fun getCityRepository(context: Context): AcademyConfigSource
    suspend fun searchCities(city: String): List<AcademyCity>
}

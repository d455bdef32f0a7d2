package unnamed

import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer

/**
 * Device checks are plain calls, while stored settings and course data are suspend calls that need
 * a coroutine.
 */
interface DeviceFeatureRepository {
    fun isLowEndDevice(): Boolean
    fun isTablet(): Boolean
    fun isEmulator(): Boolean
    val deviceManufacturer: DeviceManufacturer
    fun isDeviceSupported(): Boolean
    fun isPremiumUser(): Boolean
    suspend fun fetchCachedCourses(): ApiResult<List<Genre>>
    suspend fun getMyGenres(): List<String>
    /**
     * Genres are read and stored as slugs.
     */
    suspend fun setMyGenres(myGenresSlugs: List<String>)
    suspend fun isSoundEnabled(): Boolean
    suspend fun isVibrationEnabled(): Boolean
    suspend fun isNotificationsEnabled(): Boolean
    suspend fun isDarkModeEnabled(): Boolean
    suspend fun isOnboardingCompleted(): Boolean
    suspend fun setOnboardingCompleted(value: Boolean)

    suspend fun setSoundEnabled(isEnabled: Boolean)
    suspend fun setNotificationsEnabled(isEnabled: Boolean)
    suspend fun setDarkModeEnabled(isEnabled: Boolean)
}

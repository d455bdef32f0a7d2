/*
 * Groups device facts and user settings behind one contract. Checks for installed apps, connection
 * state, restrictions and the manufacturer answer without suspending. Genre lists, onboarding,
 * notification, floating-video and foreground state are read and written through suspending calls.
 */
package unnamed

import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer

interface DeviceFeatureRepository {
    /**
     * Reading this flag does not suspend, but its setter further down does.
     */
    fun isGenericPlayerIntegrationEnabled(): Boolean
    fun isSpotifyInstalled(): Boolean
    fun shouldApplyPipWorkaround(): Boolean
    val deviceManufacturer: DeviceManufacturer
    fun isDeviceRestricted(): Boolean
    fun isSpotifyConnected(): Boolean
    suspend fun fetchGenres(): ApiResult<List<Genre>>
    suspend fun getMyGenres(): List<String>
    suspend fun setMyGenres(myGenresSlugs: List<String>)
    suspend fun areNotificationsEnabled(): Boolean
    suspend fun isOnboardingCompleted(): Boolean
    suspend fun isLyricsNotificationsEnabled(): Boolean
    suspend fun isFloatingVideoEnabled(): Boolean
    suspend fun isAppInForeground(): Boolean
    suspend fun setOnboardingCompleted(value: Boolean)

    suspend fun setLyricsNotificationsEnabled(isEnabled: Boolean)
    suspend fun setFloatingVideoEnabled(isEnabled: Boolean)
    suspend fun setGenericPlayerIntegrationEnabled(isEnabled: Boolean)
}

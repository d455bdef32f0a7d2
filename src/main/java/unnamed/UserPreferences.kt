package unnamed

import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer

/**
 * The first-run onboarding's device and settings source (OnboardApiImpl). Plain checks are plain
 * calls, while reads and writes that may wait are suspend functions.
 */
interface UserPreferences {

    /**
     * Used to get device manufacturer
     */
    val deviceManufacturer: DeviceManufacturer

    /** Whether the Spotify connection is up. */
    fun isSpotifyConnected(): Boolean

    /** Whether the device is restricted from following other players. */
    fun isDeviceRestricted(): Boolean

    /** Whether following other players is switched on. */
    fun isGenericPlayerIntegrationEnabled(): Boolean

    /** Whether the Spotify app is installed. */
    fun isSpotifyInstalled(): Boolean

    /** Whether this device needs the picture-in-picture workaround and its maker's instructions. */
    fun shouldApplyPipWorkaround(): Boolean

    suspend fun setGenericPlayerIntegrationEnabled(isEnabled: Boolean)

    /** Whether the lyrics notification is switched on. */
    suspend fun isLyricsNotificationsEnabled(): Boolean

    /** Whether the floating video may be shown. */
    suspend fun isFloatingVideoEnabled(): Boolean

    suspend fun setLyricsNotificationsEnabled(isEnabled: Boolean)

    suspend fun setFloatingVideoEnabled(isEnabled: Boolean)

    /** Whether the app is in the foreground. */
    suspend fun isAppInForeground(): Boolean

    /** Whether the app may post notifications. */
    suspend fun areNotificationsEnabled(): Boolean

    /**
     * Used to get user selected genres.
     */
    suspend fun getGenreSlugs(): List<String>

    /**
     * Used to save user selected genres
     */
    suspend fun saveGenreSlugs(myGenresSlugs: List<String>)

    /**
     * Used to fetch available genres
     */
    suspend fun fetchGenres(): ApiResult<List<Genre>>
}

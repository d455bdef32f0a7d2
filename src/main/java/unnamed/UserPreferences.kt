package unnamed

import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer

/**
 * Plain settings are exposed as properties, while reads and writes that may wait are suspend
 * functions.
 */
interface UserPreferences {

    val isDarkMode: Boolean

    /**
     * Whether user is premium user or not.
     */
    val isPremium: Boolean

    /**
     * Is Device Tablet?
     */
    val isTablet: Boolean

    val isNotificationsEnabled: Boolean

    /**
     * check application first open
     */
    val isFirstLaunch: Boolean

    /**
     * Used to get device manufacturer
     */
    val deviceManufacturer: DeviceManufacturer

    suspend fun setDarkMode(isEnabled: Boolean)

    /**
     * Read and written as a pair with setTrackingEnabled.
     */
    suspend fun isTrackingEnabled(): Boolean

    suspend fun isOffline(): Boolean

    suspend fun setTrackingEnabled(isEnabled: Boolean)

    /**
     * Read and written as a pair with setSyncEnabled.
     */
    suspend fun isSyncEnabled(): Boolean

    suspend fun setSyncEnabled(isEnabled: Boolean)

    /**
     * Has seen tutorial for the user
     */
    suspend fun hasSeenTutorial(): Boolean

    /**
     * Used to get user selected genres.
     */
    suspend fun getGenreSlugs(): MutableList<String>

    /**
     * Used to save user selected genres
     */
    suspend fun saveGenreSlugs(myGenresSlugs: MutableList<String>)

    /**
     * Used to fetch available genres
     */
    suspend fun fetchGenres(): Resource<MutableList<Genre>>
}

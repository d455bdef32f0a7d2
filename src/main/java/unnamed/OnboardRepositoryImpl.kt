/*
 * Implements DeviceFeatureRepository as a pure pass-through. Each member forwards its arguments
 * and returns the delegate's result unchanged, with no caching, mapping or error handling, so any
 * failure from a dependency reaches the caller as it is.
 */
package unnamed

import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer

/**
 * Every member goes through onboardApi except setOnboardingCompleted and isOnboardingCompleted, which
 * use onboardLetrasDataStore.
 */
class OnboardRepositoryImpl(
    private val onboardApi: UserPreferences,
    private val onboardLetrasDataStore: OnboardLetrasDataStore,
) : DeviceFeatureRepository {
    /**
     * Expression-bodied overrides take their return types from onboardApi, so its signatures must
     * stay compatible with the interface.
     */
    override suspend fun fetchGenres() = onboardApi.fetchGenres()

    /**
     * Genre choices are read and saved as slug strings.
     */
    override suspend fun getMyGenres() = onboardApi.getGenreSlugs()

    override suspend fun setMyGenres(myGenresSlugs: List<String>) {
        onboardApi.saveGenreSlugs(myGenresSlugs)
    }

    override suspend fun setLyricsNotificationsEnabled(isEnabled: Boolean) {
        onboardApi.setLyricsNotificationsEnabled(isEnabled)
    }

    /**
     * Members without suspend, such as this one and deviceManufacturer, run on the caller's
     * thread, so the onboardApi calls they make cannot suspend.
     */
    override fun isSpotifyConnected() = onboardApi.isSpotifyConnected()

    override fun isDeviceRestricted() = onboardApi.isDeviceRestricted()

    override suspend fun areNotificationsEnabled() = onboardApi.areNotificationsEnabled()

    override suspend fun isLyricsNotificationsEnabled() = onboardApi.isLyricsNotificationsEnabled()

    override suspend fun isFloatingVideoEnabled() = onboardApi.isFloatingVideoEnabled()

    override suspend fun setFloatingVideoEnabled(isEnabled: Boolean) {
        onboardApi.setFloatingVideoEnabled(isEnabled)
    }

    /**
     * Read from onboardApi on every access, never stored here.
     */
    override val deviceManufacturer: DeviceManufacturer
        get() = onboardApi.deviceManufacturer

    override fun isGenericPlayerIntegrationEnabled(): Boolean {
        return onboardApi.isGenericPlayerIntegrationEnabled()
    }
    override fun isSpotifyInstalled() = onboardApi.isSpotifyInstalled()
    override suspend fun isAppInForeground() = onboardApi.isAppInForeground()
    override suspend fun setGenericPlayerIntegrationEnabled(isEnabled: Boolean) {
        onboardApi.setGenericPlayerIntegrationEnabled(isEnabled)
    }
    override fun shouldApplyPipWorkaround() = onboardApi.shouldApplyPipWorkaround()
    override suspend fun setOnboardingCompleted(value: Boolean) {
        onboardLetrasDataStore.setOnboardingCompleted(value)
    }
    override suspend fun isOnboardingCompleted() = onboardLetrasDataStore.isOnboardingCompleted()
}

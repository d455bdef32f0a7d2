package unnamed

/**
 * The full-screen ads' settings, read from remote config: the app-start wait, and the app-open and
 * lyrics-interstitial placements.
 */
class FullScreenAdsRepository(
    private val remoteConfigRepository: AppRemoteConfigRepository = AppRemoteConfigRepository.getOrCreate()
) {
    suspend fun fetchStartAdsConfig(): AppStartAdsConfig? = remoteConfigRepository.getAppStartAdsConfig()

    suspend fun fetchAdInfo(): AppOpenAdInfo? =
        remoteConfigRepository.getInterstitialConfig().appOpenAd?.let(AppOpenAdInfo::from)

    suspend fun loadInterstitialInfo(): InterstitialInfo? =
        remoteConfigRepository.getInterstitialConfig().lyricsInterstitial?.let(InterstitialInfo::from)
}

/*
 * Turns remote-config entries into typed settings. URLs and tokens come back as raw strings, flags
 * go through String.toBoolean(), where only a case-insensitive "true" is true, and JSON blobs go
 * through each config type's parse. Most getters are synchronous. The chatbot getter suspends, and
 * the two fetch methods deliver their result later through a callback. Some getters read the
 * constructor's remoteConfig and others call the RemoteConfig object directly, so passing a
 * different constructor argument changes only the former.
 */
package unnamed

import com.talmeto.teachers.entities.TranslationButtonAction
import com.fennenex.player.letras.enums.PlaylistPeriod
import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import org.json.JSONObject

class AppRemoteConfigRepository(
    private val remoteConfig: RemoteConfig = RemoteConfig
) {

    companion object {
        /**
         * Filled by getOrCreate and stays null until its first call.
         */
        private var INSTANCE: AppRemoteConfigRepository? = null

        /**
         * The first call builds the repository with the default RemoteConfig, stores it in
         * INSTANCE and returns it; later calls return that same instance. Constructing the class
         * directly does not touch this cache.
         */
        fun getOrCreate() =
            INSTANCE ?: run {
                val newInstance = AppRemoteConfigRepository()
                INSTANCE = newInstance
                newInstance
            }
    }


    fun getAppStartAdsConfig(): AppStartAdsConfig {
        val stringValue =
            RemoteConfig.getValueOrDefault(RemoteConfigValue.APP_START_ADS_CONFIG)
        return AppStartAdsConfig.parse(stringValue)
    }

    fun getBannersAdConfig(): List<BannerAdConfig>? {
        val stringValue = RemoteConfig.getValueOrDefault(
            RemoteConfigValue.BANNERS_AD_CONFIG
        )
        // Returns null when BannersAdConfig.parse yields null, so callers must handle a missing
        // list and not only an empty one.
        return BannersAdConfig.parse(stringValue)?.banners
    }

    fun getApiV3BaseUrl() =
        remoteConfig.getValueOrDefault(RemoteConfigValue.API_V3_BASE_URL)

    fun getSolrBaseUrl() =
        remoteConfig.getValueOrDefault(RemoteConfigValue.SOLR_BASE_URL)

    fun getVideoBaseUrl() =
        RemoteConfig.getValueOrDefault(RemoteConfigValue.VIDEO_BASE_URL)

    fun getYoutubeApiBaseUrl() =
        remoteConfig.getValueOrDefault(RemoteConfigValue.YOUTUBE_API_BASE_URL)

    suspend fun getChatBotConfig(): KeyValuePair<Boolean, String> {
        val value = RemoteConfig.getValue(RemoteConfigValue.CHATBOT_CONFIG, true)
        // Any failure, such as non-JSON text or a missing isEnabled or url key, falls back to
        // (false, ""), which turns the chatbot off. For example, {"isEnabled":true} without url
        // makes getString throw and yields that fallback.
        return try {
            val jsonObject = JSONObject(value)
            val isEnabled = jsonObject.getBoolean("isEnabled")
            val url = jsonObject.getString("url")
            KeyValuePair(isEnabled, url)
        } catch (exception: Exception) {
            KeyValuePair(false, "")
        }
    }

    fun isCollapsedLocalSearchResultsEnabled() =
        remoteConfig.getValueOrDefault(RemoteConfigValue.COLLAPSED_LOCAL_SEARCH_RESULTS_ENABLED)
            .toBoolean()

    /**
     * The result arrives through the callback, not a return value. useCache is forwarded
     * unchanged, and the fetched text is mapped with toBoolean() before the callback runs.
     */
    fun fetchEndlessLoadingSafeCheck(callback: (Boolean) -> Unit, useCache: Boolean) =
        RemoteConfig.getValueAsync(
            RemoteConfigValue.ENDLESS_LOADING_SAFE_CHECK_ENABLED,
            useCache,
            { newValue -> callback(newValue.toBoolean()) })

    fun isFloatingVideoOutsideAppEnabled() =
        RemoteConfig.getValueOrDefault(RemoteConfigValue.FLOATING_VIDEO_FEATURE_OUTSIDE_APP_ENABLED).toBoolean()

    fun getInterstitialConfig(): InterstitialConfig {
        val stringValue = RemoteConfig.getValueOrDefault(RemoteConfigValue.INTERSTITIAL_CONFIG_V2)
        return InterstitialConfig.parse(stringValue)
    }

    fun getLetrasBaseUrl() = remoteConfig.getValueOrDefault(RemoteConfigValue.LETRAS_BASE_URL)

    fun getLyricsTranslationButtonAction(): TranslationButtonAction {
        val actionName = RemoteConfig.getValueOrDefault(RemoteConfigValue.LYRICS_TRANSLATION_BUTTON_ACTION)
        return TranslationButtonAction.fromRemoteConfigId(actionName)
    }

    fun isMixPanelEnabled() =
        RemoteConfig.getValueOrDefault(RemoteConfigValue.MIX_PANEL_ENABLED).toBoolean()

    fun getMixPanelToken() = RemoteConfig.getValueOrDefault(RemoteConfigValue.MIX_PANEL_TOKEN)

    fun getPlaylistsOrder(): PlaylistPeriod {
        val stringValue = RemoteConfig.getValueOrDefault(RemoteConfigValue.PLAYLISTS_ORDER)
        return PlaylistPeriod.getPeriodBySlug(stringValue)
    }

    fun getRateAppConfig() = RemoteConfig.getValueOrDefault(RemoteConfigValue.RATE_APP_CONFIG)

    fun getRegions(): List<Region>? {
        val stringValue = RemoteConfig.getValueOrDefault(RemoteConfigValue.REGIONS)
        return RegionsResponse.parse(stringValue)?.regions
    }

    fun isShazamKitEnabled() =
        RemoteConfig.getValueOrDefault(RemoteConfigValue.SHAZAM_KIT_ENABLED).toBoolean()

    /**
     * The callback's flag is false for a null or empty token and true otherwise; the raw token is
     * passed alongside in both cases.
     */
    fun fetchShazamKitToken(callback: (Boolean, String?) -> Unit) =
        RemoteConfig.getValueAsync(RemoteConfigValue.SHAZAM_KIT_TOKEN) { tokenValue ->
            callback.invoke(!tokenValue.isNullOrEmpty(), tokenValue)
        }

    fun getSkipCacheBaseUrl(): String =
        remoteConfig.getValueOrDefault(RemoteConfigValue.SKIP_CACHE_BASE_URL)

    /**
     * toInt() throws NumberFormatException when the stored text is not a plain integer, for
     * example "5.0".
     */
    fun getSolrMaxErrors() =
        RemoteConfig.getValueOrDefault(RemoteConfigValue.SOLR_MAX_ERRORS).toInt()

}

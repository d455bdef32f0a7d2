/*
 * Central store for user and device settings. Most values live in the default shared preferences.
 * The on/off toggles live in a preferences DataStore that takes over their older shared-preference
 * values, and a few flags are handed to ApiSuperUser or GlobalSettingsClient. Enums carry each
 * setting's key and default, and the getters combine stored choices with system permissions,
 * remote config and device checks. Floating video shows this most clearly: the stored, system and
 * remote-config permissions are merged by taking the most restrictive, and the Video object turns
 * that result plus the app's session state into a display mode. Most reads and writes first call
 * ensureMainProcess, so calling them from another process throws.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.talmeto.teachers.entities.TranslationButtonAction
import com.talmeto.utilccid.CCIDManager
import com.talmeto.teachers.AppLifecycleObserver
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.utils.Language
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType
import unnamed.ApiSuperUser
import unnamed.AppContextHolder
import unnamed.AppRemoteConfigRepository
import unnamed.ClearSettingsOperation
import unnamed.DeviceSupport
import unnamed.ListenerCollection
import unnamed.MigratedSettingsKeys
import unnamed.PermissionHelper
import unnamed.ProcessUtils
import unnamed.Region
import unnamed.RegionDefaults
import unnamed.SettingsImplementation
import unnamed.capitalizeFirst
import unnamed.clearAll
import unnamed.editDefaultPreferences
import unnamed.getDefaultSharedPreferences
import unnamed.getDataSnapshot
import unnamed.putInt
import unnamed.putString
import unnamed.remove
import java.util.Locale

/**
 * Singleton implementing SettingsImplementation; its isEnabled answer is the academy state from
 * isAcademyEnabled.
 */
object Settings : SettingsImplementation {

    /**
     * These key names are also the shared-preference names listed in the migration below, so
     * renaming one would stop its old stored value from being carried over into the DataStore.
     */
    @JvmStatic
    val pauseWhenDefocusKey = booleanPreferencesKey("pause_player_when_defocus")
    @JvmStatic
    val videoAlbumAutoplayKey = booleanPreferencesKey("video_album_autoplay")
    @JvmStatic
    val videoArtistAutoplayKey = booleanPreferencesKey("video_artist_autoplay")
    @JvmStatic
    val videoPlaylistAutoplayKey = booleanPreferencesKey("video_playlist_autoplay")
    @JvmStatic
    val videoSearchAutoplayKey = booleanPreferencesKey("video_search_autoplay")
    @JvmStatic
    val spotifyPlayerConnectKey = booleanPreferencesKey("spotify_player_connect")
    @JvmStatic
    val suggestionsNotificationKey = booleanPreferencesKey("suggestions_notification")
    @JvmStatic
    val youtubeLockScreenWarningKey = booleanPreferencesKey("youtube_lock_screen_warning")
    @JvmStatic
    val advancedSearchEnabledKey = booleanPreferencesKey("advanced_search_enabled")

    // values stored before the data store existed are migrated from the default shared preferences
    val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings_storage",
        produceMigrations = { context ->
            listOf(
                SharedPreferencesMigration(
                    context,
                    context.packageName + "_preferences",
                    setOf(
                        pauseWhenDefocusKey.name,
                        videoAlbumAutoplayKey.name,
                        videoArtistAutoplayKey.name,
                        videoPlaylistAutoplayKey.name,
                        videoSearchAutoplayKey.name,
                        spotifyPlayerConnectKey.name,
                        suggestionsNotificationKey.name,
                        youtubeLockScreenWarningKey.name,
                        advancedSearchEnabledKey.name,
                        MigratedSettingsKeys.secondKey.name,
                        MigratedSettingsKeys.firstKey.name,
                        MigratedSettingsKeys.thirdKey.name
                    )
                )
            )
        }
    )

    /**
     * Toggles held in settingsDataStore under their key. When nothing is stored,
     * getOnOffSettingAsync returns defaultValue, so only two entries start out true.
     */
    enum class OnOffSetting (val key: Preferences.Key<Boolean>, val defaultValue: Boolean) {

        PAUSE_PLAYER_WHEN_DEFOCUS(pauseWhenDefocusKey, false),
        ALBUM_VIDEO_AUTO_PLAY(videoAlbumAutoplayKey, false),
        ARTIST_VIDEO_AUTO_PLAY(videoArtistAutoplayKey, false),
        PLAYLIST_VIDEO_AUTO_PLAY(videoPlaylistAutoplayKey, false),
        SEARCH_VIDEO_AUTO_PLAY(videoSearchAutoplayKey, false),
        SPOTIFY_AUTO_CONNECT(spotifyPlayerConnectKey, false),
        SUGGESTION_NOTIFICATION(suggestionsNotificationKey, true),
        YOU_TUBE_LOCK_SCREEN_WARNING(youtubeLockScreenWarningKey, true),
        ADVANCED_SEARCH_ENABLED(advancedSearchEnabledKey, defaultValue = false)
    }

    /**
     * Unlike OnOffSetting, these are stored in the default shared preferences under key.name, and
     * their effective state also needs a system permission (see isSystemOnOffEnabled). The
     * exhaustive when in defaultValue forces a default to be chosen for every new entry.
     */
    enum class SystemOnOffSetting(val key: Preferences.Key<Boolean>) {
        GENERIC_PLAYER_APPS_INTEGRATION(booleanPreferencesKey("generic_player_apps_integration"));

        val defaultValue : Boolean
            get() = when(this){
                GENERIC_PLAYER_APPS_INTEGRATION -> false
            }
    }

    /**
     * Keys handed to GlobalSettingsClient rather than to local storage. Whether the feature can
     * work at all is answered separately by isGlobalSettingEnabled.
     */
    enum class GlobalBooleanSetting(val spkKey: String) {

        LYRICS_NOTIFICATIONS("are_lyrics_notifications_enabled")
    }

    /**
     * value is the persisted string and nightMode is passed to AppCompatDelegate. minVersion is
     * the lowest SDK on which getDefaultUIThemeSetting may pick the entry as the default.
     */
    enum class UIThemeSetting(val nightMode: Int, val minVersion: Int, val value: String) {

        LIGHT(AppCompatDelegate.MODE_NIGHT_NO, Build.VERSION_CODES.JELLY_BEAN, "light"),
        DARK(AppCompatDelegate.MODE_NIGHT_YES, Build.VERSION_CODES.JELLY_BEAN, "dark"),
        FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, Build.VERSION_CODES.Q, "system")
    }

    enum class UIThemeStringSetting(val key: String, val defaultValue: String) {

        /**
         * The default is computed once, when this enum is first loaded, from the running SDK:
         * FOLLOW_SYSTEM's value on API 29 and up, LIGHT's value below that.
         */
        DARK_THEME_AS_DEFAULT("dark_mode", defaultValue = getDefaultUIThemeSetting().value)
    }

    enum class StringSetting (val key: String, val defaultValue: String) {

        LAST_PROMOTION_ID("last_promotion_id", defaultValue = ""),
        PROMOTION_POPUP_REJECTED("promotion_popup_rejected", defaultValue = "")
    }

    /**
     * Defaults are LyricsViewType ids. The getters below return null while a key is unwritten, so
     * these defaults only serve as getInt fallbacks.
     */
    enum class IntSetting (val key: String, val defaultValue: Int) {

        TRANSLATION_VIEW_TYPE("translation_view_type", LyricsViewType.DEFAULT_TRANSLATED.id),
        ORIGINAL_VIEW_TYPE("original_view_type", LyricsViewType.ORIGINAL.id)
    }

    /**
     * Both defaults are sentinels, the automatic-language value and the unknown region's sid. The
     * getters map them back to AutomaticLanguage and the unknown Region.
     */
    enum class LanguageAndLocationSetting(val key: String, val defaultValue: String) {

        APP_LANGUAGE("app_language", defaultValue = TranslationLanguageSetting.AutomaticLanguage.value),
        REGION("region", defaultValue = RegionDefaults.getUnknownRegion().sid)
    }

    /**
     * key names the current string-valued entry, and getStoredFloatingPermission upgrades the
     * older boolean entry into it. defaultUserValue is returned when nothing parseable is stored.
     */
    enum class FloatingSetting(val key: String, val defaultUserValue: FloatingPermission) {

        VIDEO(
            key = "floating_video_v2",
            defaultUserValue = FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN
        )
    }

    /**
     * value is the string persisted under APP_LANGUAGE: the automatic literal, or the ISO 639-1
     * code of a chosen language.
     */
    sealed class TranslationLanguageSetting(val value: String) {

        abstract fun getDisplayName(resources: Resources): String

        object AutomaticLanguage : TranslationLanguageSetting("automatic") {

            override fun getDisplayName(resources: Resources): String {
                return resources.getString(R.string.settings_language_automatic_option)
            }
        }

        data class ChosenLanguage(val language: Language) : TranslationLanguageSetting(language.iso639_1Code) {

            val selectedLanguage get() = language

            override fun getDisplayName(resources: Resources): String {
                // Renders the language's name in the locale named by a string resource, then
                // capitalizes the first letter. For example, code es shown with an en locale
                // yields Spanish.
                val loadedLanguageLocale = Locale(resources.getString(R.string.settings_loaded_language_locale))
                return Locale(language.iso639_1Code).getDisplayName(loadedLanguageLocale).capitalizeFirst()
            }
        }

        companion object {

            /**
             * Scans the supported languages in order and returns the first one whose
             * isSameLanguage accepts the value. Any value that no supported language accepts falls
             * back to AutomaticLanguage.
             */
            fun fromValue(value: String): TranslationLanguageSetting {
                for (language in Language.getSupportedLanguages()) {
                    if (language.isSameLanguage(value)) {
                        return ChosenLanguage(language)
                    }
                }
                return AutomaticLanguage
            }
        }
    }

    private val logTag = Settings::class.java.simpleName

    /**
     * Shared by the device checks below: the installed-app test and the low-RAM test.
     */
    val deviceInformation: DeviceInformation = DeviceInformation()
    /**
     * setValue notifies these listeners after every OnOffSetting write, for any setting, passing
     * the setting and its new value.
     */
    val floatingVideoListeners = ListenerCollection<OnOffSettingListener>()
    /**
     * Held in process memory only: it is not persisted, so it is false again after each process
     * start. While it is true, getFloatingVideoPermission reports NOT_ALLOWED.
     */
    private var floatingVideoTemporarilyDisabled = false

    /**
     * Indicates whether academy is available by default, read from the app resources.
     */
    val isAcademyEnabledByDefault: Boolean by lazy {
        // Read once, on first access through the lazy delegate, using the context from
        // AppContextHolder.
        AppContextHolder.getContext().resources.getBoolean(R.bool.academy_enabled_forced_default_value)
    }

    interface OnOffSettingListener {

        fun onOnOffSettingChanged(setting: OnOffSetting, value: Boolean)
    }

    /**
     * Single-callback interface used by the Java-friendly observeGlobalBooleanSetting overload.
     */
    interface SettingListener <T> {

        fun onSettingReceived(settingValue: T)
    }

    /**
     * Receives the result of runClear on the background thread that produced it.
     */
    interface BooleanCallback {

        fun onResult(result: Boolean)
    }

    /**
     * permissionLevel orders the entries from most restrictive (0) to least restrictive (2), and
     * the comparisons here use it rather than the ordinal.
     */
    enum class FloatingPermission(val strValue: String, private val permissionLevel: Int) {

        NOT_ALLOWED("not_allowed", 0),
        ALLOWED_ON_APP("allowed_on_app", 1),
        ALLOWED_ON_UNLOCKED_SCREEN("allowed_on_unlocked_screen", 2);

        /**
         * True when this level is equal or higher. For example, ALLOWED_ON_UNLOCKED_SCREEN (2)
         * isAtLeast ALLOWED_ON_APP (1), but not the reverse.
         */
        fun isAtLeast(permission: FloatingPermission): Boolean {
            return permissionLevel >= permission.permissionLevel
        }

        companion object {

            /**
             * Returns null for an unrecognised string so callers can fall back to a default.
             */
            fun fromStrValue(strValue: String): FloatingPermission? {
                return values().firstOrNull { it.strValue == strValue }
            }

            /**
             * Picks the lowest level; for example, levels (2, 0, 1) give NOT_ALLOWED. At least one
             * argument is required: with none, minByOrNull returns null and the !! throws.
             */
            fun getMostRestrictive(vararg permissions: FloatingPermission): FloatingPermission {
                return permissions.minByOrNull { it.permissionLevel }!!
            }
        }
    }

    @JvmStatic
    fun getAppFloatingPermission(setting: FloatingSetting): FloatingPermission {
        val remoteConfig = AppRemoteConfigRepository.getOrCreate()

        return when (setting) {
            FloatingSetting.VIDEO -> {
                if(remoteConfig.isFloatingVideoOutsideAppEnabled()){
                    FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN
                }else{
                    FloatingPermission.ALLOWED_ON_APP
                }
            }
        }
    }

    /**
     * These debug and override flags pass straight through to ApiSuperUser; this object adds no
     * storage and no process check of its own.
     */
    @JvmStatic
    fun isDebugModeEnabled() = ApiSuperUser.isDebugModeEnabled()

    @JvmStatic
    fun isLegacyFlagEnabled() = ApiSuperUser.isLegacyFlagEnabled()

    @JvmStatic
    fun isTestServerEnabled() = ApiSuperUser.isTestServerEnabled()

    @JvmStatic
    fun isPremiumSimulated() = ApiSuperUser.isPremiumSimulated()

    @JvmStatic
    fun isLoggingEnabled() = ApiSuperUser.isLoggingEnabled()

    @JvmStatic
    fun isAcademyAvailable(): Boolean = ApiSuperUser.isAcademyAvailable()

    @JvmStatic
    fun isAdsDisabled() = ApiSuperUser.isAdsDisabled()

    @JvmStatic
    fun setDebugModeEnabled(value: Boolean) {
        ApiSuperUser.setDebugModeEnabled(value)
    }

    @JvmStatic
    fun setAcademyEnabledOverride(value: Boolean) {
        ApiSuperUser.setAcademyEnabledOverride(value)
    }

    @JvmStatic
    fun setTestServerEnabled(value: Boolean) {
        ApiSuperUser.setTestServerEnabled(value)
    }

    fun setLegacyFlagEnabled(value: Boolean) {
        ApiSuperUser.setLegacyFlagEnabled(value)
    }

    @JvmStatic
    fun setAdsDisabled(value: Boolean) {
        ApiSuperUser.setAdsDisabled(value)
    }

    @JvmStatic
    fun setLoggingEnabled(value: Boolean) {
        ApiSuperUser.setLoggingEnabled(value)
    }

    @JvmStatic
    fun setPremiumSimulated(value: Boolean) {
        ApiSuperUser.setPremiumSimulated(value)
    }

    @JvmStatic
    fun setAcademyAvailable(value: Boolean) {
        ApiSuperUser.setAcademyAvailable(value)
    }

    fun isDeviceSupported(): Boolean = DeviceSupport.isSupported()

    override fun isEnabled(): Boolean = isAcademyEnabled()

    /**
     * A non-null override from ApiSuperUser wins, and only a null override falls back to the
     * resource default. So setAcademyEnabledOverride(false) disables academy even when the
     * resource enables it.
     */
    fun isAcademyEnabled(): Boolean {
        return ApiSuperUser.getAcademyEnabledOverride() ?: isAcademyEnabledByDefault
    }

    /**
     * Restricted means deviceInformation's installed-app check is false for the application
     * context's package manager.
     */
    @JvmStatic
    fun isDeviceRestricted() = !deviceInformation.isDeezerInstalled(AppContextHolder.getContext().packageManager)

    /**
     * Comparing with true makes a null or false result count as unavailable.
     */
    @JvmStatic
    fun isCcidAvailable() = CCIDManager.isInitialized() == true

    /**
     * In-memory flags with no persistence; they start as false in each process.
     */
    @JvmStatic
    var secondaryLyricsSettingFlag: Boolean = false

    @JvmStatic
    var lyricsSettingFlag: Boolean = false

    /**
     * Writes through the putInt helper on the default shared preferences. For both current entries
     * the stored int is a LyricsViewType id.
     */
    @JvmStatic
    fun setIntSetting(context: Context, setting: IntSetting, value: Int) {
        ensureMainProcess(context)

        context.getDefaultSharedPreferences().putInt(setting.key, value)
    }

    @JvmStatic
    fun setUIThemeString(context: Context, setting: UIThemeStringSetting, value: String) {
        ensureMainProcess(context)

        context.getDefaultSharedPreferences().putString(setting.key, value)
    }

    @JvmStatic
    fun getUIThemeString(context: Context, setting: UIThemeStringSetting): String {
        ensureMainProcess(context)

        // The elvis guarantees callers a non-null String even though getString is declared
        // nullable.
        return context.getDefaultSharedPreferences().run {
            getString(setting.key, setting.defaultValue) ?: setting.defaultValue
        }
    }

    @JvmStatic
    fun getUIThemeSetting(context: Context): UIThemeSetting? {
        // Returns null when the stored string matches no UIThemeSetting value, leaving the
        // fallback to the caller, as applyUITheme does.
        val storedValue = getUIThemeString(context, UIThemeStringSetting.DARK_THEME_AS_DEFAULT)
        return UIThemeSetting.values().firstOrNull { it.value == storedValue }
    }

    @JvmStatic
    fun getDefaultUIThemeSetting(): UIThemeSetting {
        // Drops DARK and any entry newer than the running SDK, then takes the newest remaining
        // one. On API 29 the candidates are LIGHT (16) and FOLLOW_SYSTEM (29), so FOLLOW_SYSTEM
        // wins; on API 28 only LIGHT remains. The elvis to LIGHT covers an empty candidate list.
        return UIThemeSetting.values()
            .filter { it != UIThemeSetting.DARK && it.minVersion <= Build.VERSION.SDK_INT }
            .maxByOrNull { it.minVersion } ?: UIThemeSetting.LIGHT
    }

    @JvmStatic
    fun applyUITheme(context: Context) {
        // Applying the theme also re-persists the resolved choice, so a stored value that matches
        // no theme is overwritten with the default.
        applyUIThemeSetting(context, getUIThemeSetting(context) ?: getDefaultUIThemeSetting())
    }

    @JvmStatic
    fun applyUIThemeSetting(context: Context, uiTheme: UIThemeSetting) {
        // The choice is persisted before the night mode is switched. setUIThemeString checks the
        // process first, so a call from another process throws before any theme change happens.
        setUIThemeString(context, UIThemeStringSetting.DARK_THEME_AS_DEFAULT, uiTheme.value)
        AppCompatDelegate.setDefaultNightMode(uiTheme.nightMode)
    }

    @JvmStatic
    fun setAppLanguage(context: Context, translationLanguageSetting: Settings.TranslationLanguageSetting) {
        ensureMainProcess(context)

        // Stores only the setting's value string; getTranslationLanguageSetting rebuilds the
        // object through fromValue.
        context.getDefaultSharedPreferences()
            .putString(LanguageAndLocationSetting.APP_LANGUAGE.key, translationLanguageSetting.value)
    }

    @JvmStatic
    fun getTranslationLanguageSetting(context: Context): TranslationLanguageSetting {
        return with(context.getDefaultSharedPreferences()) {
            val storedValue = getString(LanguageAndLocationSetting.APP_LANGUAGE.key, LanguageAndLocationSetting.APP_LANGUAGE.defaultValue)
            // Unlike the setter, this read does no process check. A null read and a string that
            // names no supported language both end as AutomaticLanguage.
            if (storedValue == null) {
                TranslationLanguageSetting.AutomaticLanguage
            } else {
                TranslationLanguageSetting.fromValue(storedValue)
            }
        }
    }

    @JvmStatic
    fun setRegion(context: Context, sid: String) {
        // The sid is stored as given, without checking it against getRegions. On read,
        // findRegionById maps an unmatched sid back to the unknown region.
        ensureMainProcess(context)

        context.getDefaultSharedPreferences().putString(LanguageAndLocationSetting.REGION.key, sid)
    }

    @JvmStatic
    suspend fun getRegionAsync(context: Context): Region {
        return with(context.getDefaultSharedPreferences()) {
            val storedRegionId = getString(LanguageAndLocationSetting.REGION.key, LanguageAndLocationSetting.REGION.defaultValue)
            if (storedRegionId == null) {
                RegionDefaults.getUnknownRegion()
            } else {
                findRegionById(storedRegionId)
            }
        }
    }

    fun findRegionById(sid: String): Region {
        // Linear search over getRegions, which always contains the unknown region, so an unmatched
        // sid and the unknown sid both return it.
        return getRegions().firstOrNull { it.sid == sid } ?: RegionDefaults.getUnknownRegion()
    }

    fun getRegions(): List<Region> {
        // Builds a mutable list from the remote-config regions (or starts empty when config
        // returns null) and puts the unknown region at index 0. For example, remote [A, B] becomes
        // [unknown, A, B].
        val regions = AppRemoteConfigRepository.getOrCreate().getRegions()?.toMutableList()
            ?: ArrayList()
        regions.add(0, RegionDefaults.getUnknownRegion())
        return regions
    }

    // keeps the unknown region first and sorts the others by their name in the device language
    fun sortRegions(context: Context, regions: List<Region>): List<Region> {
        val languageCode = LocationManager.getInstance(context).getSettingsLanguage(context) ?: ""

        // Both checks compare by sid, so every copy of the unknown region is kept out of the
        // sorted part, but only the first copy is placed at the head.
        val unknownRegion = regions.firstOrNull { it.sid == RegionDefaults.getUnknownRegion().sid }
        val otherRegions = regions.filter { it.sid != RegionDefaults.getUnknownRegion().sid }

        // The when is exhaustive over Language, and UNKNOWN sorts by the English name, the same as
        // EN.
        val sortedRegions = when (Language.fromCode(languageCode)) {
            Language.EN -> otherRegions.sortedBy { it.nameEn }
            Language.ES -> otherRegions.sortedBy { it.nameEs }
            Language.PT -> otherRegions.sortedBy { it.namePt }
            Language.UNKNOWN -> otherRegions.sortedBy { it.nameEn }
        }

        // listOfNotNull drops the head element when the input had no unknown region, so the result
        // never contains a region that was not in the input.
        return listOfNotNull(unknownRegion) + sortedRegions
    }

    @JvmStatic
    fun getSystemOnOffStoredValue(context: Context, setting: SystemOnOffSetting): Boolean {
        ensureMainProcess(context)

        // Returns the stored user choice only; isSystemOnOffEnabled gives the value that also
        // requires the system permission.
        return context.getDefaultSharedPreferences().getBoolean(setting.key.name, setting.defaultValue)
    }

    @JvmStatic
    fun setSystemOnOffSetting(context: Context, setting: SystemOnOffSetting, value: Boolean) {
        ensureMainProcess(context)

        // editDefaultPreferences receives an editor block, and the value is stored under the
        // DataStore key's name.
        editDefaultPreferences(context) {
            putBoolean(setting.key.name, value)
        }
    }

    @JvmStatic
    fun isSystemSettingEnabled(context: Context, setting: SystemOnOffSetting):  Boolean {
        ensureMainProcess(context)

        // System side of the setting: for the only entry, whether PermissionHelper reports the
        // notification listener as enabled.
        return when(setting){
            SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION ->
                PermissionHelper.isNotificationListenerEnabled(context)
        }
    }

    @JvmStatic
    fun isSystemOnOffEnabled(context: Context, setting: SystemOnOffSetting): Boolean {
        ensureMainProcess(context)

        // Both must hold; for example, a stored true with the notification listener disabled
        // reports false. Because of short-circuit evaluation, the permission is not queried when
        // the stored value is false.
        return getSystemOnOffStoredValue(context, setting) && isSystemSettingEnabled(context, setting)
    }

    @JvmStatic
    fun isGlobalSettingEnabled(context: Context, booleanSetting: GlobalBooleanSetting): Boolean {
        // Reports availability, not the stored value: lyrics notifications can work when the
        // notification listener is enabled or when deviceInformation's installed-app check
        // succeeds.
        return when(booleanSetting){
            GlobalBooleanSetting.LYRICS_NOTIFICATIONS ->
                PermissionHelper.isNotificationListenerEnabled(context) ||
                        deviceInformation.isDeezerInstalled(context.packageManager)
        }
    }

    @JvmStatic
    fun observeGlobalBooleanSetting(context: Context, booleanSetting: GlobalBooleanSetting, listener: SettingListener<Boolean>) {
        // Adapts the Java-style listener to the lambda overload further down.
        observeGlobalBooleanSetting(context, booleanSetting, listener::onSettingReceived)
    }

    @JvmStatic
    fun getFloatingPermissionFromSystem(context: Context,setting: FloatingSetting):
            FloatingPermission {
        return when(setting){
            // System-level cap for the only entry, taken from getFloatingVideoPermission.
            FloatingSetting.VIDEO -> getFloatingVideoPermission(context)
        }
    }

    @JvmStatic
    fun getCombinedFloatingPermission(context: Context, setting: FloatingSetting): FloatingPermission {
        // Merges three independent caps: the user's stored choice, the system state and the
        // remote-config ceiling. For example, stored ALLOWED_ON_UNLOCKED_SCREEN (2), system
        // NOT_ALLOWED (0) and app ALLOWED_ON_APP (1) combine to NOT_ALLOWED.
        val permissions = arrayOf(
            getStoredFloatingPermission(context, setting),
            getFloatingPermissionFromSystem(context, setting),
            getAppFloatingPermission(setting)
        )

        return FloatingPermission.getMostRestrictive(*permissions)
    }

    @JvmStatic
    fun getStoredFloatingPermission(context: Context, setting: FloatingSetting): FloatingPermission =
            with(context.getDefaultSharedPreferences()) {

                //converts the old boolean value into the new enum value
                if(contains("floating_video")){
                    // A legacy key that is present but unreadable counts as true and maps to the
                    // most permissive level, while false maps to NOT_ALLOWED. The legacy key is
                    // then removed, so the conversion runs only once. The converted value is
                    // always written to the VIDEO key, whichever setting was requested.
                    if(getBoolean("floating_video", true)) {
                        setFloatingPermission(context, FloatingSetting.VIDEO,
                                FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN)
                    } else {
                        setFloatingPermission(context, FloatingSetting.VIDEO,
                                FloatingPermission.NOT_ALLOWED)
                    }
                    remove("floating_video")
                }

                // A missing key and a stored string that fromStrValue cannot parse both leave
                // through the early return with defaultUserValue.
                getString(setting.key, null)?.let{
                    FloatingPermission.fromStrValue(it)
                } ?: return setting.defaultUserValue
            }

    @JvmStatic
    fun setFloatingPermission(context: Context, setting: FloatingSetting, permission: FloatingPermission) {
        // Uses the core-ktx edit extension, whose commit parameter defaults to false, so the write
        // is applied asynchronously.
        context.getDefaultSharedPreferences().edit {
            putString(setting.key, permission.strValue)
        }
    }

    @JvmStatic
    fun getOriginalLyricsViewType(context: Context): LyricsViewType? {
        // Same result as getOriginalViewType.
        return getOriginalViewType(context)
    }

    @JvmStatic
    fun setTranslationViewType(context: Context, viewType: LyricsViewType) {
        setIntSetting(context, IntSetting.TRANSLATION_VIEW_TYPE, viewType.id)
    }

    @JvmStatic
    fun getOriginalViewType(context: Context): LyricsViewType? =
            with(context.getDefaultSharedPreferences()) {
                // Returns null while the user has never chosen a type, so callers can tell that
                // case apart from a stored id; otherwise whatever fromId gives for the stored id
                // is passed through.
                if (contains(IntSetting.ORIGINAL_VIEW_TYPE.key).not()) {
                    return null
                }
                LyricsViewType.fromId(context.getDefaultSharedPreferences().getInt(IntSetting.ORIGINAL_VIEW_TYPE.key, IntSetting.ORIGINAL_VIEW_TYPE.defaultValue))
            }

    @JvmStatic
    fun setOriginalViewType(context: Context, viewType: LyricsViewType) {
        setIntSetting(context, IntSetting.ORIGINAL_VIEW_TYPE, viewType.id)
    }

    @JvmStatic
    fun getTranslationViewType(context: Context): LyricsViewType? =
            with(context.getDefaultSharedPreferences()) {
                // Same pattern as getOriginalViewType: null while the key is absent, otherwise the
                // fromId result.
                if (contains(IntSetting.TRANSLATION_VIEW_TYPE.key).not()) {
                    return null
                }
                LyricsViewType.fromId(context.getDefaultSharedPreferences().getInt(IntSetting.TRANSLATION_VIEW_TYPE.key, IntSetting.TRANSLATION_VIEW_TYPE.defaultValue))
            }

    /**
     * True once a translation view type has been written, until the preferences are cleared.
     */
    @JvmStatic
    fun hasTranslationViewType(context: Context) =
            context.getDefaultSharedPreferences().contains(IntSetting.TRANSLATION_VIEW_TYPE.key)

    // a stored translation view type wins over the one derived from the translation button action
    @JvmStatic
    suspend fun getLyricsViewTypeAsync(context: Context): LyricsViewType? {
        // Remote config decides the fallback. For example, with nothing stored,
        // SHOW_ONLY_TRANSLATION gives DEFAULT_TRANSLATED, while OPEN_POPUP_IF_NOT_DEFINED gives
        // null.
        val type = when (AppRemoteConfigRepository.getOrCreate().getLyricsTranslationButtonAction()) {
            TranslationButtonAction.SHOW_TRANSLATION_AND_ORIGINAL -> LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL
            TranslationButtonAction.SHOW_ONLY_TRANSLATION -> LyricsViewType.DEFAULT_TRANSLATED
            TranslationButtonAction.OPEN_POPUP_IF_NOT_DEFINED -> null
        }
        return getTranslationViewType(context) ?: type
    }

    @JvmStatic
    fun setFloatingVideoTemporarilyDisabled(value: Boolean) {
        floatingVideoTemporarilyDisabled = value
    }

    /**
     * Low-RAM devices are refused before anything else. Otherwise the overlay permission is
     * required and the in-memory temporary flag must be off. Only the two extremes come back,
     * never ALLOWED_ON_APP.
     */
    fun getFloatingVideoPermission(context: Context): FloatingPermission {
        if(deviceInformation.isLowRamDevice(context)){
            return FloatingPermission.NOT_ALLOWED
        }

        val hasOverlayPermission =
                PermissionHelper.canDrawOverlay(context)

        // Logs a warning whenever the temporary flag is holding back a granted overlay permission.
        if(floatingVideoTemporarilyDisabled && hasOverlayPermission){
            Log.w(logTag, "floatingVideoTemporaryDisabled is not equals " +
                    "(enabledFromSharedPreferences && hasOverlayPermission)")
        }

        return if(hasOverlayPermission && !floatingVideoTemporarilyDisabled){
            FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN
        }else{
            FloatingPermission.NOT_ALLOWED
        }
    }

    @JvmStatic
    suspend fun setValue(context: Context, setting: OnOffSetting, value: Boolean) {
        // The DataStore edit suspends until the change is persisted, and only then are listeners
        // notified. An edit that fails throws, so no notification is sent.
        ensureMainProcess(context)

        context.settingsDataStore.edit {
            it[setting.key] = value
        }

        floatingVideoListeners.notifyAll { it.onOnOffSettingChanged(setting, value) }
    }

    @JvmStatic
    suspend fun getOnOffSettingAsync(context: Context, setting: OnOffSetting): Boolean {
        ensureMainProcess(context)

        // The enum's defaultValue is passed as the fallback for an unset key.
        return context.settingsDataStore.getDataSnapshot(setting.key, setting.defaultValue)
    }

    @JvmStatic
    fun setGlobalBooleanSetting(context: Context, booleanSetting: GlobalBooleanSetting, value: Boolean) {
        ensureMainProcess(context)

        // A new GlobalSettingsClient is created for each call; this object keeps no instance.
        GlobalSettingsClient().setGlobalBooleanSetting(context, booleanSetting, value)
    }

    @JvmStatic
    fun observeGlobalBooleanSetting(context: Context, setting: GlobalBooleanSetting, callback: (Boolean) -> Unit) {
        // it == true turns a null result into false before the callback sees it.
        GlobalSettingsClient().getGlobalBooleanSetting(context, setting) { callback(it == true) }
    }

    @JvmStatic
    fun observeFilteredGlobalBooleanSetting(context: Context, booleanSetting: GlobalBooleanSetting, listener: (Boolean) -> Unit) {
        observeGlobalBooleanSetting(context, booleanSetting) {
            // Reports true only when the stored value is true and the setting is currently
            // available on this device; availability is re-checked on each delivery.
            listener(it == true && isGlobalSettingEnabled(context, booleanSetting))
        }
    }

    /**
     * Clears the stored settings
     *
     * @param context to be used by SharedPreferences
     * @param listener receives the result of the clear operation, which runs on a background thread
     */
    @JvmStatic
    fun clearSettings(context: Context, listener: BooleanCallback) {
        ensureMainProcess(context)

        // Default preferences are cleared synchronously, then runClear starts
        // ClearSettingsOperation on a new thread. The listener may therefore fire after this
        // method returns, and off the calling thread. The global-settings clear and the analytics
        // event follow without waiting for it.
        context.getDefaultSharedPreferences().clearAll()
        runClear(context, listener)
        GlobalSettingsClient().clear(context)
        AnalyticsMgr.trackSettings(AnalyticsMgrCommon.SettingsEvent.CLEAR_DATA)
    }

    fun runClear(context: Context, listener: BooleanCallback) {
        // Each call starts its own thread, and the listener runs on that thread.
        Thread { listener.onResult(ClearSettingsOperation().execute(context)) }
            .start()
    }

    fun  ensureMainProcess(context: Context){
        // check throws IllegalStateException with this message when ProcessUtils reports a process
        // other than the main one.
        check(ProcessUtils.isMainProcess(context)){
            "This class must only be used within the main process"
        }
    }

    /**
     * Maps a floating permission and the app's state to one of four video presentations.
     */
    object Video {

        enum class AllowedMode {

            EXPANDED,
            MINI,
            FLOATING,
            NONE;

            /**
             * Every mode except NONE lets the video be shown.
             */
            val isAllowed: Boolean
                get() = this != NONE
        }

        /**
         * Uses the session state at call time, because the default argument of
         * getAllowedModeForSession is evaluated on each call.
         */
        @JvmStatic
        fun getAllowedMode(permission: FloatingPermission): AllowedMode {
            return getAllowedModeForSession(permission)
        }

        @JvmStatic
        fun resolveAllowedMode(permission: FloatingPermission,
                               sessionState: AppLifecycleObserver.SessionState,
                               isOnLyricsActivity: Boolean): AllowedMode {

            // Checked in priority order: the lyrics screen first, then any non-background session,
            // and the permission matters only in the background. For example, in the background
            // ALLOWED_ON_APP gives NONE, while ALLOWED_ON_UNLOCKED_SCREEN gives FLOATING.
            return if(isOnLyricsActivity) {
                AllowedMode.EXPANDED
            } else if (sessionState != AppLifecycleObserver.SessionState.BACKGROUND) {
                AllowedMode.MINI
            } else if (permission == FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN) {
                AllowedMode.FLOATING
            } else {
                AllowedMode.NONE
            }
        }

        @JvmStatic
        fun getAllowedModeForSession(permission: FloatingPermission,
                                     sessionState: AppLifecycleObserver.SessionState =
                                                AppLifecycleObserver.getSessionState()): AllowedMode {

            // Assumes the lyrics screen is not showing, so EXPANDED is never returned from here.
            return resolveAllowedMode(permission, sessionState, isOnLyricsActivity = false)
        }

        @JvmStatic
        suspend fun resolveAllowedModeAsync(
                context: Context,
                sessionState: AppLifecycleObserver.SessionState = AppLifecycleObserver.getSessionState(),
                isOnLyricsActivity: Boolean = false
        ): AllowedMode {

            // The merged permission from all three sources is evaluated on every call, including
            // the legacy floating conversion. The same priority order as resolveAllowedMode is
            // then applied.
            val permission = getCombinedFloatingPermission(context, FloatingSetting.VIDEO)

            return if(isOnLyricsActivity) {
                AllowedMode.EXPANDED
            } else if (sessionState != AppLifecycleObserver.SessionState.BACKGROUND) {
                AllowedMode.MINI
            } else if (permission == FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN) {
                AllowedMode.FLOATING
            } else {
                AllowedMode.NONE
            }
        }
    }
}

/*
 * Sends the app's analytics events and user properties to Firebase Analytics, and writes a debug
 * log line for most of them. Nearly every tracking method reduces its typed event to a name
 * string, plus an optional Bundle, and passes it to the private logEvent. The FirebaseAnalytics
 * instance is created lazily by FirebaseAnalyticsProvider on first use. Creating it also resolves
 * the region into `locale`. In the main process only, it sets device, theme, build,
 * translation-mode and top-genre user properties, and the genre properties arrive later through an
 * async query callback. Push-notification events go to MessagingAnalytics instead of the analytics
 * instance.
 */
package com.fennenex.player.letras.backend.analytics

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.MessagingAnalytics
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType
import unnamed.AnalyticsEvent
import unnamed.AnalyticsEvents
import unnamed.AppContextHolder
import unnamed.FirebaseAnalyticsFactory
import unnamed.FirebaseAppHolder
import unnamed.GenreHitCount
import unnamed.KeyValuePair
import unnamed.LyricsMedia
import unnamed.ProcessUtils
import unnamed.SongRepository
import unnamed.ValueHolder5
import unnamed.putParams

object AnalyticsTracker {
    private val TAG = AnalyticsTracker::class.java.simpleName
    /**
     * Written only inside FirebaseAnalyticsProvider, so it stays null until the first call that
     * reaches getAnalytics().
     */
    private var locale: String? = null

    /**
     * Kotlin's lazy(initializer) defaults to synchronized mode, so the provider runs once even if
     * several threads ask for analytics at the same moment.
     */
    private val analyticsLazy = lazy(FirebaseAnalyticsProvider())

    @JvmStatic
    fun trackAutoplayAcceptance(event: AnalyticsMgrCommon.AutoplayAcceptance) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackContribVideoSubtitle(event: AnalyticsMgrCommon.ContribVideoSubtitleEvent) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackDatabaseEvent(event: AnalyticsMgrCommon.Database) {
        logEvent(event.value)
    }

    /**
     * The bundle is built from the params with putParams. The log line lists name and holder text
     * pairs instead of printing the Bundle, so the logged text can differ in format from what
     * Firebase receives.
     */
    @JvmStatic
    fun trackEventWithParams(event: AnalyticsEvent) {
        val name = event.eventName
        val bundle = toBundle(event.params)

        getAnalytics().logEvent(name, bundle)

        val extras = event.params.map { KeyValuePair(it.name, it.holder.toString()) }
        Log.d(TAG, "Analytics Event: $name | $extras")
    }

    /**
     * Common sink for the typed trackers. A null bundle logs the event with no parameters, and the
     * first call here triggers the lazy provider.
     */
    private fun logEvent(event: String, bundle: Bundle? = null) {
        getAnalytics().logEvent(event, bundle)
        Log.d(TAG, "Analytics Event: $event | $bundle")
    }

    @JvmStatic
    fun trackGenreItemClick(event: AnalyticsMgrCommon.GenresItemClick, genreSlug: String) {
        val eventValue = event.value

        val bundle = Bundle().apply {
           putString("genre", genreSlug)
        }

        logEvent(eventValue, bundle)
    }

    @JvmStatic
    fun trackHighlightClicked(highlight: Highlight, index: Int) {
        // The bundle is built before logEvent forces the lazy provider, so if this is the first
        // analytics call of the process, "locale" is sent as null.
        val bundle = bundleOf(
            "info" to "title: ${highlight.title}",
            "index" to index,
            "locale" to locale
        )

        logEvent(AnalyticsMgrCommon.HomeItemClick.HIGHLIGHT_CLICKED.value, bundle)
    }

    @JvmStatic
    fun trackHighlightDisplayed(highlight: Highlight, index: Int) {
        val bundle = bundleOf(
            "info" to "title: ${highlight.title}",
            "index" to index,
            "locale" to locale
        )

        logEvent(AnalyticsMgrCommon.HomeItemClick.HIGHLIGHT_DISPLAYED.value, bundle)
    }

    /**
     * Can log two events. When genreSlug is given, HOME_GENRE_CONSUMED_CONTENT with that genre
     * goes first, then the clicked event. For example, a click with genreSlug "rock" produces both
     * events, and a null genreSlug produces only the second.
     */
    @JvmStatic
    fun trackHomeItemClick(event: AnalyticsMgrCommon.HomeItemClick, extraInfo: String?, genreSlug: String?) {
        if (genreSlug != null) {
            // to track amount of genre consumed content
            val bundle = Bundle().apply {
                putString("genre", genreSlug)
            }

            logEvent(AnalyticsMgrCommon.HomeItemClick.HOME_GENRE_CONSUMED_CONTENT.value, bundle)
        }

        // to track the content user is consuming in the home screen
        val bundle = Bundle().apply {
            extraInfo?.let {
                putString("info", it)
            }
        }
        logEvent(event.value, bundle)
    }

    @JvmStatic
    fun trackInAppPurchaseEvent(event: AnalyticsMgrCommon.InAppPurchaseEvent) {
        logEvent(event.value)
    }

    fun trackInAppPurchaseSuccess(source: AnalyticsMgrCommon.ScreenSource) {
        val bundle = Bundle().apply {
            putString("source", source.value)
        }

        logEvent(AnalyticsMgrCommon.InAppPurchaseEvent.IN_APP_PURCHASE_SUCCESS.value, bundle)
    }

    @JvmStatic
    fun trackLockScreenEvent(event: AnalyticsMgrCommon.LockScreenEvent) {
       logEvent(event.value)
    }

    @JvmStatic
    fun trackLyrics(action: AnalyticsMgrCommon.Lyrics, bundle: Bundle? = null) {
        logEvent(action.value, bundle)
    }

    @JvmStatic
    fun trackLyricsFromAlbum(event: AnalyticsMgrCommon.LyricsFromAlbumEventType) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackLyricsFromArtist(event: AnalyticsMgrCommon.LyricsFromArtistEventType) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackLyricsFromPlaylist(event: AnalyticsMgrCommon.LyricsFromPlaylistEventType) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackLyricsFromPlaylistSource(event: AnalyticsMgrCommon.LyricsFromPlaylistSourceEventType) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackOtherPlayerSong(wasSongFound: Boolean, songAndArtistName: String?, serviceName: String) {
        // A null songAndArtistName is stored as a null string value under its key rather than
        // being omitted.
        val bundle = Bundle().apply {
            putString("Song_And_Artist_Name", songAndArtistName)
            putBoolean("Was_Found", wasSongFound)
            putString("Service_Name", serviceName)
        }
        logEvent("Other_Player_Song", bundle)
    }

    @JvmStatic
    fun trackPlayerEvent(event: AnalyticsMgrCommon.PlayerEventType) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackPlayerPackage(media: LyricsMedia?) {
        val bundle = Bundle().apply {
            // A null media still sends the event, with a null player_package.
            putString("player_package", media?.playerPackageName)
        }

        logEvent(AnalyticsMgrCommon.PlayerEventType.PLAYER_PLAY_GENERIC_INTEGRATION.value, bundle)
    }

    @JvmStatic
    fun trackPlaylistsEvent(event: AnalyticsMgrCommon.PlaylistsEvent, params : Bundle? = null) {
        // Uses firebaseValue rather than value as the event name, unlike the other enum-based
        // trackers.
        logEvent(event.firebaseValue, params)
    }

    fun trackPremiumScreen(source: AnalyticsMgrCommon.ScreenSource, purchaseState: AnalyticsMgrCommon.PurchaseState) {
        val bundle = Bundle().apply {
            putString("source", source.value)
            // The purchase state is sent as an int parameter named "success", paired with the
            // screen source string.
            putInt("success", purchaseState.value)
        }

        logEvent("premium_screen_source", bundle)
    }

    @JvmStatic
    fun trackRingtoneEvent(event: AnalyticsMgrCommon.RingtoneEvent) {
       logEvent(event.value)
    }

    fun trackSearchClick(event: AnalyticsMgrCommon.SearchClickEvents) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackRawEvent(event: String, bundle: Bundle?) {
        logEvent(event, bundle)
    }

    @JvmStatic
    fun trackEventByName(event: String) {
        logEvent(event)
    }

    /**
     * All search clicks share the event name "search". The type, the query text "q" and the list
     * position tell them apart.
     */
    fun trackSearchClickedItem(eventType: AnalyticsMgrCommon.SearchClickedItemEventType, action: String, position: Int) {
        val bundle = Bundle().apply {
            putString("search_type", eventType.value)
            putString("q", action)
            putInt("position", position)
        }

        logEvent("search", bundle)
    }

    @JvmStatic
    fun trackSettingsEvent(event: AnalyticsMgrCommon.SettingsEvent) {
        logEvent(event.value)
    }

    @JvmStatic
    fun trackSettingsTheme(event: AnalyticsMgrCommon.SettingsTheme) {
        logEvent(event.value)
    }

    fun trackShare(event: AnalyticsMgrCommon.ShareEvent) {
        logEvent(event.value)
    }

    fun trackShortcut(action: String) {
        // The event name is built by concatenation: action "open" gives "shortcut_open".
        logEvent("shortcut_$action")
    }

    /**
     * Each upper bound is inclusive. So 10 maps to "1_10", 11 to "11_50", 2000 to "501_2k", and
     * 20001 to "20k". Zero and negative counts map to "0".
     */
    private fun songCountBucket(numSongs: Int): String {
        return when {
            numSongs <= 0      -> "0"
            numSongs <= 10     -> "1_10"
            numSongs <= 50     -> "11_50"
            numSongs <= 100    -> "51_100"
            numSongs <= 200    -> "101_200"
            numSongs <= 500    -> "201_500"
            numSongs <= 2_000  -> "501_2k"
            numSongs <= 5_000  -> "2k_5k"
            numSongs <= 20_000  -> "5k_20k"
            else               -> "20k"
        }
    }

    fun trackTotalSongs(totalSongs: Int, whatsappNumber: Int) {
        // Logs two events whose names carry the bucket as a suffix. With totalSongs 120 and
        // whatsappNumber 30, the first gets "_101_200" and the second, using 90, gets "_51_100".
        // If whatsappNumber exceeds totalSongs, the difference is negative and buckets to "0".
        logEvent(AnalyticsMgrCommon.SongStatsAction.TOTAL_SONGS.value + "_" + songCountBucket(totalSongs))
        logEvent(AnalyticsMgrCommon.SongStatsAction.TOTAL_SONGS_WITHOUT_WHATSAPP.value + "_" + songCountBucket(totalSongs - whatsappNumber))
    }

    fun trackSongStats(action: AnalyticsMgrCommon.SongStatsAction) {
        logEvent(action.value)
    }

    @JvmStatic
    fun trackSpotifyEvent(event: AnalyticsMgrCommon.SpotifyEvent) {
        logEvent(event.value)
    }

    // region User Properties
    fun syncCcidUserProperty() {
        // A missing userId becomes 0. toInt() keeps only the low 32 bits of the Long, and a result
        // of 0 takes the clearing branch.
        val ccidLong = CCIDManager.userId ?: 0
        val ccid = ccidLong.toInt()

        if (ccid != 0) {
            getAnalytics().setUserId("$ccid")
            setUserProperty(ValueHolder5.IntHolder(ccid), AnalyticsMgrCommon.UserProperties.CCID.value)
        } else {
            // Null clears both the Firebase user id and the CCID user property.
            getAnalytics().setUserId(null)
            setUserProperty(null, AnalyticsMgrCommon.UserProperties.CCID.value)
        }
    }

    private fun getAnalytics(): FirebaseAnalytics = analyticsLazy.value

    /**
     * Only the three listed view types have names. Any other value Settings returns is reported as
     * "not_defined".
     */
    private fun setTranslationModeProperty(firebaseAnalytics: FirebaseAnalytics, context: Context) {

        val translationViewType = Settings.getTranslationViewType(context)

        val value = when (translationViewType) {
            LyricsViewType.DEFAULT_TRANSLATED -> "only_translate"
            LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> "translate_original"
            LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION -> "original_translate"
            else -> "not_defined"
        }

        firebaseAnalytics.setUserProperty(AnalyticsMgrCommon.UserProperties.TRANSLATION_MODE.value, value)
    }

    /**
     * Function object used as the lazy initializer, so invoke runs at most once per process.
     */
    private class FirebaseAnalyticsProvider : () -> FirebaseAnalytics {
        override fun invoke(): FirebaseAnalytics {

            val appContext = AppContextHolder.requireAppContext()
            val isMainProcess = ProcessUtils.isMainProcess(appContext)

            // Runs before the process check, so `locale` is filled in every process, not just the
            // main one.
            locale = LocationManager.getInstance(appContext).resolveRegionSid()

            // user properties are only set up from the main process
            if (isMainProcess) {
                // This instance is used only to set properties. The instance handed to the lazy
                // holder comes from a second create call at the end, which runs in every process.
                val firebaseAnalytics= FirebaseAnalyticsFactory.create(FirebaseAppHolder.instance)

                firebaseAnalytics.setUserProperty(
                    AnalyticsMgrCommon.UserProperties.ANDROID_GO.value,
                    DeviceInformation().isLowRamDevice(appContext).toString()
                )

                var defaultTheme = Settings.getUIThemeString(appContext, Settings.UIThemeStringSetting.DARK_THEME_AS_DEFAULT)
                // FOLLOW_SYSTEM is replaced by the night-mode bits of the current configuration at
                // the moment analytics is first used. A later system theme change does not update
                // this property.
                if (defaultTheme == Settings.UIThemeSetting.FOLLOW_SYSTEM.value){
                    defaultTheme = if ((appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) "system_dark" else "system_light"
                }
                firebaseAnalytics.setUserProperty(AnalyticsMgrCommon.UserProperties.USER_THEME.value, defaultTheme)
                firebaseAnalytics.setUserProperty(AnalyticsMgrCommon.UserProperties.BUILD_VERSION.value, "260000008")

                // Asynchronous: the genre properties are set by the callback after invoke has
                // already returned.
                SongRepository.getAllSources()
                    .executeAsync(GenreUserPropertiesCallback(firebaseAnalytics))

                firebaseAnalytics.setUserProperty(AnalyticsMgrCommon.UserProperties.DEBUGGER.value, "false")

                setTranslationModeProperty(firebaseAnalytics, appContext)
            }

            return FirebaseAnalyticsFactory.create(FirebaseAppHolder.instance)
        }

        /**
         * A null or non-Success result leaves the genre properties unchanged. A Success list with
         * fewer than four entries sets the missing slots to null. For example, two genres set
         * FIRST and SECOND and null out THIRD and FOURTH.
         */
        class GenreUserPropertiesCallback(private val analytics: FirebaseAnalytics): (AsyncQuery.Result<List<GenreHitCount>>?) -> Unit {
            override fun invoke(result: AsyncQuery.Result<List<GenreHitCount>>?) {
                applyGenreProperties(result)
            }

            private  fun applyGenreProperties(result: AsyncQuery.Result<List<GenreHitCount>>?) {
                (result as? AsyncQuery.Result.Success<List<GenreHitCount>>)
                    ?.value
                    ?.let { genres ->
                        analytics.setUserProperty(AnalyticsMgrCommon.UserProperties.FIRST_GENRE.value, genres.getOrNull(0)?.genreSlug)
                        analytics.setUserProperty(AnalyticsMgrCommon.UserProperties.SECOND_GENRE.value, genres.getOrNull(1)?.genreSlug)
                        analytics.setUserProperty(AnalyticsMgrCommon.UserProperties.THIRD_GENRE.value, genres.getOrNull(2)?.genreSlug)
                        analytics.setUserProperty(AnalyticsMgrCommon.UserProperties.FOURTH_GENRE.value, genres.getOrNull(3)?.genreSlug)
                    }
            }
        }
    }

    /**
     * Calls Firebase directly rather than logEvent, always using the event name "page_view". Page
     * "login" becomes the parameter "ccid_login".
     */
    @JvmStatic
    fun trackCcidPage(page: String) {
        val bundle = Bundle().apply {
            putString("page", "ccid_$page")
        }
        getAnalytics().logEvent("page_view", bundle)
        Log.d(TAG, "trackCCIDPage: $page")
    }

    /**
     * A null value is passed to Firebase as null, which syncCcidUserProperty relies on to clear
     * the CCID property.
     */
    fun setUserProperty(value: ValueHolder5?, userProperties: String) {
        getAnalytics().setUserProperty(userProperties, value?.toString())
        Log.d(TAG, "Analytics UserProperty: $userProperties | $value")
    }

    private fun toBundle(params: List<AnalyticsEvents>): Bundle {
        return Bundle().apply {
            putParams(params)
        }
    }

    @JvmStatic
    fun trackPushNotification(intent: Intent, event: AnalyticsMgrCommon.PushNotificationEvent) {
        // CONSUMED passes the intent extras, or an empty Bundle when there are none, to
        // logNotificationOpen. DISMISSED and RECEIVED pass the whole Intent. NOT_ALLOWED logs its
        // own event with the extras as parameters, which may be null. Any other value is ignored.
        when (event) {
            AnalyticsMgrCommon.PushNotificationEvent.CONSUMED -> {
                val bundle = intent.extras ?: Bundle()
                MessagingAnalytics.logNotificationOpen(bundle)
            }
            AnalyticsMgrCommon.PushNotificationEvent.DISMISSED -> MessagingAnalytics.logNotificationDismiss(intent)
            AnalyticsMgrCommon.PushNotificationEvent.RECEIVED -> MessagingAnalytics.logNotificationReceived(intent)
            AnalyticsMgrCommon.PushNotificationEvent.NOT_ALLOWED ->  {
                logEvent(event.value, intent.extras)
            }
            else -> { }
        }
    }
}

/*
 * Gives the app one singleton entry point for analytics, with each method passing its input to
 * AnalyticsTracker, in some cases after packing extra parameters into a Bundle or picking an enum
 * constant from plain arguments. sendEvent is the path for generic AnalyticsEvent objects: it logs
 * the name, then hands the event to AnalyticsTracker and then to MixpanelAnalyticsMgr, and
 * handle() from EventHandler2 reaches the same path. setUserProperty also writes to both backends.
 * The object's init block runs once on first access, so the CCID user property sync happens before
 * the first call made through this object does its work.
 */
package com.fennenex.player.letras.backend.analytics

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fennenex.player.letras.Services.PlayerWidgetProvider
import com.fennenex.player.letras.backend.MoreItemType
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight
import java.util.Locale
import unnamed.AnalyticsEvent
import unnamed.AppContextHolder
import unnamed.EventHandler2
import unnamed.LyricsEvent
import unnamed.LyricsMedia
import unnamed.MixpanelAnalyticsMgr
import unnamed.ValueHolder5

/**
 * Also registered as an EventHandler2; handle() routes into sendEvent.
 */
object AnalyticsMgr : EventHandler2 {

    /**
     * Holds the object's simple class name, "AnalyticsMgr", used as the log tag in sendEvent and
     * exposed read-only through tag. It is declared above init, so it is already set when init
     * runs.
     */
    private val TAG = AnalyticsMgr::class.java.simpleName

    val tag: String
        get() = TAG

    /**
     * Runs once, on the first access to the object from Kotlin or Java, and finishes before the
     * method that triggered that access starts.
     */
    init {
        AnalyticsTracker.syncCcidUserProperty()
    }

    @JvmStatic
    fun trackIgnoredEvent() {}

    @JvmStatic
    fun trackLyricsMediaEvent(media: LyricsMedia?) {
        AnalyticsTracker.trackPlayerPackage(media)
    }

    @JvmStatic
    fun trackPlaylistsEvent(action: AnalyticsMgrCommon.PlaylistsEvent) {
        AnalyticsTracker.trackPlaylistsEvent(action)
    }

    fun trackPurchase(
        source: AnalyticsMgrCommon.ScreenSource,
        purchaseState: AnalyticsMgrCommon.PurchaseState,
    ) {
        AnalyticsTracker.trackPremiumScreen(source, purchaseState)
    }

    @JvmStatic
    fun trackPushNotification(
        intent: Intent,
        event: AnalyticsMgrCommon.PushNotificationEvent,
    ) {
        AnalyticsTracker.trackPushNotification(intent, event)
    }


    @JvmStatic
    fun trackRingtone(event: AnalyticsMgrCommon.RingtoneEvent) {
        AnalyticsTracker.trackRingtoneEvent(event)
    }


    @JvmStatic
    fun trackSearchClick(event: AnalyticsMgrCommon.SearchClickEvents) {
        AnalyticsTracker.trackSearchClick(event)
    }

    @JvmStatic
    fun trackSearchClickedItem(
        event: AnalyticsMgrCommon.SearchClickedItemEventType,
        query: String,
        position: Int,
    ) {
        AnalyticsTracker.trackSearchClickedItem(event, query, position)
    }

    @JvmStatic
    fun trackSettings(event: AnalyticsMgrCommon.SettingsEvent?) {
        // A null event is dropped without any tracking, which lets Java callers pass null.
        if (event != null) {
            AnalyticsTracker.trackSettingsEvent(event)
        }
    }

    @JvmStatic
    fun trackSettingsTheme(event: AnalyticsMgrCommon.SettingsTheme) {
        AnalyticsTracker.trackSettingsTheme(event)
    }

    /** Whether the player widget is on the home screen, sent when the first is added or the last removed. */
    @JvmStatic
    fun trackWidgetState() {
        val context = AppContextHolder.requireAppContext()
        // getAppWidgetIds lists the ids of every instance of PlayerWidgetProvider on the home
        // screen and is empty when there is none.
        val widgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, PlayerWidgetProvider::class.java))
        // enabled is true whenever at least one id exists, so one widget and two widgets both send
        // true and zero sends false; the event goes out on every call, whatever the previous state
        // was.
        AnalyticsTracker.trackRawEvent("widget_state", Bundle().apply { putBoolean("enabled", widgetIds.isNotEmpty()) })
    }

    @JvmStatic
    fun trackShortcut(event: AnalyticsMgrCommon.ShortcutEventType) {
        // The tracker receives the result of the event's value(), not the enum constant itself.
        AnalyticsTracker.trackShortcut(event.value())
    }

    @JvmStatic
    fun trackSongStats(event: AnalyticsMgrCommon.SongStatsAction) {
        AnalyticsTracker.trackSongStats(event)
    }


    @JvmStatic
    fun trackCounts(libraryCount: Int, youtubeCount: Int) {
        AnalyticsTracker.trackTotalSongs(libraryCount, youtubeCount)
    }

    @JvmStatic
    fun trackSpotify(event: AnalyticsMgrCommon.SpotifyEvent) {
        AnalyticsTracker.trackSpotifyEvent(event)
    }

    @JvmStatic
    fun trackPlaylistTop4Clicked(letrasId: Int?, playlistTitle: String?) {
        // A null letrasId is stored as a null string under item_id, while a null title becomes an
        // empty string; trackCuratedPlaylistSongHit instead turns a null id into an empty string
        // too.
        val bundle = Bundle().apply {
            putString("item_id", letrasId?.toString())
            putString("item_name", playlistTitle ?: "")
        }
        AnalyticsTracker.trackPlaylistsEvent(
            event = AnalyticsMgrCommon.PlaylistsEvent.PLAYLISTS_TOP_4_CLICKED,
            params = bundle,
        )
    }

    @JvmStatic
    fun trackPage(page: String) {
        AnalyticsTracker.trackCcidPage(page)
    }

    @JvmStatic
    fun trackSkippedEvent() {}

    @JvmStatic
    fun trackAutoplayAcceptance(autoplay: Boolean, accepted: Boolean) {
        // The two flags pick one of four constants; for example autoplay true with accepted false
        // gives AUTO_PLAY_ON_REJECTED, and autoplay false with accepted true gives
        // AUTO_PLAY_OFF_ACCEPTED.
        val action = if (autoplay) {
            if (accepted) AnalyticsMgrCommon.AutoplayAcceptance.AUTO_PLAY_ON_ACCEPTED else AnalyticsMgrCommon.AutoplayAcceptance.AUTO_PLAY_ON_REJECTED
        } else {
            if (accepted) AnalyticsMgrCommon.AutoplayAcceptance.AUTO_PLAY_OFF_ACCEPTED else AnalyticsMgrCommon.AutoplayAcceptance.AUTO_PLAY_OFF_REJECTED
        }
        AnalyticsTracker.trackAutoplayAcceptance(action)
    }

    @JvmStatic
    fun trackDisabledEvent() {}

    @JvmStatic
    fun trackContribVideoSubtitle(event: AnalyticsMgrCommon.ContribVideoSubtitleEvent) {
        AnalyticsTracker.trackContribVideoSubtitle(event)
    }

    @JvmStatic
    fun trackCuratedPlaylistSongHit(letrasId: String?, playlistTitle: String?) {
        val bundle = Bundle().apply {
            putString("item_id", letrasId ?: "")
            putString("item_name", playlistTitle ?: "")
        }
        AnalyticsTracker.trackPlaylistsEvent(
            event = AnalyticsMgrCommon.PlaylistsEvent.CURATED_PLAYLIST_SONG_HIT,
            params = bundle,
        )
    }

    @JvmStatic
    fun trackDatabaseCorrupted() {
        AnalyticsTracker.trackDatabaseEvent(AnalyticsMgrCommon.Database.DATABASE_CORRUPTED)
    }

    @JvmStatic
    fun sendEvent(event: AnalyticsEvent) {
        // Logs at debug level, then sends the same event to AnalyticsTracker and afterwards to
        // Mixpanel; if the first call throws, Mixpanel never sees the event.
        Log.d(TAG, "sendEvent: " + event.eventName)
        AnalyticsTracker.trackEventWithParams(event)
        MixpanelAnalyticsMgr.trackEvent(event)
    }

    @JvmStatic
    fun trackGenresItemClick(event: AnalyticsMgrCommon.GenresItemClick, genreSlug: String) {
        AnalyticsTracker.trackGenreItemClick(event, genreSlug)
    }

    @JvmStatic
    fun trackHighlightView(highlight: Highlight, position: Int) {
        AnalyticsTracker.trackHighlightClicked(highlight, position)
    }

    @JvmStatic
    fun trackHighlight(highlight: Highlight, position: Int) {
        AnalyticsTracker.trackHighlightDisplayed(highlight, position)
    }

    @JvmStatic
    fun trackHomeItemClick(event: AnalyticsMgrCommon.HomeItemClick, itemType: String?, itemValue: String?) {
        AnalyticsTracker.trackHomeItemClick(event, itemType, itemValue)
    }

    @JvmStatic
    fun trackScreenSource(source: AnalyticsMgrCommon.ScreenSource) {
        // Each call reaches AnalyticsTracker as an in-app purchase success credited to source.
        AnalyticsTracker.trackInAppPurchaseSuccess(source)
    }

    @JvmStatic
    fun trackNoOpEvent() {}

    @JvmStatic
    fun trackLockScreen(event: AnalyticsMgrCommon.LockScreenEvent) {
        AnalyticsTracker.trackLockScreenEvent(event)
    }

    @JvmStatic
    fun trackLyrics(event: AnalyticsMgrCommon.Lyrics) {
        AnalyticsTracker.trackLyrics(event)
    }

    @JvmStatic
    fun trackLyricsFromAlbum(event: AnalyticsMgrCommon.LyricsFromAlbumEventType) {
        AnalyticsTracker.trackLyricsFromAlbum(event)
    }

    @JvmStatic
    fun trackLyricsFromArtist(event: AnalyticsMgrCommon.LyricsFromArtistEventType) {
        AnalyticsTracker.trackLyricsFromArtist(event)
    }

    @JvmStatic
    fun trackLyricsFromPlaylist(event: AnalyticsMgrCommon.LyricsFromPlaylistEventType) {
        AnalyticsTracker.trackLyricsFromPlaylist(event)
    }

    @JvmStatic
    fun trackLyricsFromPlaylistSource(event: AnalyticsMgrCommon.LyricsFromPlaylistSourceEventType) {
        AnalyticsTracker.trackLyricsFromPlaylistSource(event)
    }


    /**
     * Track lyrics' size.
     *
     * @param event the event type
     * @param size  the lyrics length
     */
    @JvmStatic
    fun trackLyricsSize(event: AnalyticsMgrCommon.Lyrics, size: Int) {
        // The length goes under the key "size" and is sent through the two-argument trackLyrics
        // overload with the same event type.
        val bundle = Bundle().apply {
            putInt("size", size)
        }
        AnalyticsTracker.trackLyrics(event, bundle)
    }

    @JvmStatic
    fun trackSongEvent(event: LyricsEvent) {
        // The event's name is used unchanged as the raw event name, with its own toBundle() output
        // as the parameters.
        AnalyticsTracker.trackRawEvent(event.name, event.toBundle())
    }

    @JvmStatic
    fun trackMorePageClick(itemType: MoreItemType) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so a toString of
        // "SETTINGS" always yields more_page_click_settings, even on locales with special casing
        // rules such as Turkish.
        val name = "more_page_click_${itemType.toString().lowercase(Locale.ROOT)}"
        AnalyticsTracker.trackEventByName(name)
    }

    @JvmStatic
    fun trackServiceEvent(
        openedMusic: Boolean,
        artistName: String?,
        musicName: String?,
        serviceName: String,
    ) {
        // Artist and title are joined as "artist - title"; the string template writes a null part
        // as the text null, so a null artist with the title Song gives "null - Song".
        AnalyticsTracker.trackOtherPlayerSong(openedMusic, "$artistName - $musicName", serviceName)
    }

    @JvmStatic
    fun trackPlayerEvent(event: AnalyticsMgrCommon.PlayerEventType) {
        AnalyticsTracker.trackPlayerEvent(event)
    }

    fun trackInAppPurchase(event: AnalyticsMgrCommon.InAppPurchaseEvent) {
        AnalyticsTracker.trackInAppPurchaseEvent(event)
    }

    fun trackShare(type: AnalyticsMgrCommon.ShareType, destination: AnalyticsMgrCommon.ShareDestination) {
        // When findEvent returns null for the type and destination pair, nothing is tracked.
        AnalyticsMgrCommon.ShareEvent.findEvent(type, destination)?.let {
            AnalyticsTracker.trackShare(it)
        }
    }

    fun trackSongChanged() {
        AnalyticsTracker.trackPlayerEvent(AnalyticsMgrCommon.PlayerEventType.PLAYER_SONG_CHANGED)
    }

    fun trackSongEnded() {
        AnalyticsTracker.trackPlayerEvent(AnalyticsMgrCommon.PlayerEventType.PLAYER_SONG_ENDED)
    }

    /**
     * The same value and property string go to Mixpanel first and then to AnalyticsTracker.
     */
    fun setUserProperty(value: ValueHolder5, userProperties: String) {
        MixpanelAnalyticsMgr.setUserProperty(value, userProperties)

        AnalyticsTracker.setUserProperty(value, userProperties)
    }

    override fun handle(event: AnalyticsEvent) = sendEvent(event)
}

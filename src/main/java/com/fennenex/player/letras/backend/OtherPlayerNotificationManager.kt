/*
 * Decides whether a track reported by another music player should trigger a lyrics search and
 * notification, and starts that search. One shared instance from obtain takes each report through
 * handleOtherPlayerSong. That method filters by time since boot, a missing track and a per-service
 * repeat check, stores the report as that service's last song in process preferences, then starts
 * an asynchronous search. The SongSearchListener made for that search records analytics. It
 * updates the notification only if its report is still the service's stored last song. The stored
 * song and time pair for each service is the state that both the filter and the listener read.
 */
package com.fennenex.player.letras.backend

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.fennenex.player.letras.backend.api.SongSearcher
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.broadcastreceivers.NotificationTimeoutReceiver
import com.fennenex.player.letras.frontend.notification.otherplayers.OtherPlayerLyricsNotification
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import unnamed.LyricsMedia
import unnamed.ProcessPreferences
import unnamed.ProcessUtils
import unnamed.Stopwatch

class OtherPlayerNotificationManager private constructor(context: Context) {

    companion object {
        private val LOG_TAG: String = OtherPlayerNotificationManager::class.java.simpleName

        /**
         * Creates the instance under the companion's lock, so concurrent first calls cannot build
         * two, and keeps only the application context.
         */
        @Synchronized
        fun obtain(context: Context): OtherPlayerNotificationManager {
            if (instance == null) {
                instance = OtherPlayerNotificationManager(context.applicationContext)
            }
            return instance!!
        }

        private var instance: OtherPlayerNotificationManager? = null
    }

    private val appContext: Context = context.applicationContext
    /**
     * Resolved on first use for the process the code is running in; getLastSong and saveLastSong
     * lock on this object.
     */
    private val prefs by lazy { ProcessPreferences(appContext).get(ProcessUtils.currentProcess(context)) }

    private val songSearcher = SongSearcher()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    /**
     * Built once per instance; scheduleAlarm cancels and re-arms this same PendingIntent.
     */
    private val alarmIntent = createAlarmPendingIntent(context)

    data class OtherPlayerData(
        val action: String?,
        val artist: String?,
        val track: String?,
        val cmd: String?,
        val serviceName: String?,
        val packageName: String?
    )

    private fun buildSongKey(serviceName: String?): String {
        // Example: service "radio" gives "radio:song"; null and empty names all share "Unknown
        // Service Name:song", so such players overwrite each other's last song.
        return "${if (!serviceName.isNullOrEmpty()) serviceName else "Unknown Service Name"}:song"
    }

    private fun buildTimeKey(serviceName: String?): String {
        return "${if (!serviceName.isNullOrEmpty()) serviceName else "Unknown Service Name"}:time"
    }

    /**
     * Comparison key for repeat detection: artist "A" and track "B" give "A - B". A null artist
     * becomes an empty string, so null and empty artists compare equal.
     */
    private fun buildSongIdentity(data: OtherPlayerData) = "${data.artist ?: ""} - ${data.track ?: ""}"

    private fun createSearchListener(
        data: OtherPlayerData,
        track: LyricsMedia,
        source: OtherPlayerLyricsNotification.OtherPlayerSource
    ): SongSearcher.SearchResultListener =
        SongSearchListener(data, this, track, source)

    /**
     * Callbacks for one search. Each listener holds the report it was created for and re-checks it
     * against the stored last song before touching the notification, so results of a superseded
     * search are only logged.
     */
    private class SongSearchListener(
        private val data: OtherPlayerData,
        private val manager: OtherPlayerNotificationManager,
        private val lyricsMedia: LyricsMedia,
        private val source: OtherPlayerLyricsNotification.OtherPlayerSource
    ) : SongSearcher.SearchResultListener {

        // @Synchronized here locks this listener instance, not the manager.
        @Synchronized
        override fun onResult(song: BaseSong) {
            recordAnalytics(true)
            if (manager.isSameAsLastSong(data)) {
                // The lyrics-notification setting is consulted only on a successful search; a null
                // value counts as disabled. The found song's slugs are written into the shared
                // lyricsMedia just before it is shown.
                Settings.observeFilteredGlobalBooleanSetting(manager.appContext, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS) { lyricsNotificationEnabled ->
                    if (lyricsNotificationEnabled != true) {
                        manager.logMessage("Skipped: the lyrics notification is disabled")
                        return@observeFilteredGlobalBooleanSetting
                    }
                    lyricsMedia.artistSlug = song.artistSlug
                    lyricsMedia.songSlug = song.songSlug
                    manager.logMessage("Show notification for \"${data.track} - ${data.artist ?: ""}\".")
                    manager.showNotification(lyricsMedia = lyricsMedia, source = source)
                }
                return
            }
            manager.logMessage("onSongFound: The OtherPlayerSongData is outdated")
        }

        @Synchronized
        override fun onError(e: RetrofitError) {
            recordAnalytics(false)
            if (manager.isSameAsLastSong(data)) {
                manager.logMessage("${data.packageName}: Lyrics for \"${data.track} - ${data.artist ?: ""}\" not found. Reason: $e.")
                // Shows the notification with declared = false and, unlike onResult, does not
                // consult the lyrics-notification setting.
                manager.showNotification(lyricsMedia = lyricsMedia, declared = false, source = source)
                return
            }
            manager.logMessage("onNotificationSongNotFound: The OtherPlayerSongData is outdated")
        }

        @Synchronized
        override fun onResults(songs: List<BaseSong>) {
            // Several candidate songs count as a failed search, both for analytics and for the
            // notification.
            recordAnalytics(false)
            if (manager.isSameAsLastSong(data)) {
                manager.logMessage("${data.packageName}: Lyrics for \"${data.track} - ${data.artist ?: ""}\" not found. Reason: uncertainty.")
                manager.showNotification(lyricsMedia = lyricsMedia, declared = false, source = source)
                return
            }
            manager.logMessage("onNotificationSongNotFound: The OtherPlayerSongData is outdated")
        }

        override fun onInvalidParam(param: SongSearcher.InvalidParam) {
            // An invalid parameter is handled like an ambiguous result: failure analytics, plus a
            // declared = false notification if the report is still current.
            onResults(emptyList())
        }

        private fun recordAnalytics(success: Boolean) {
            AnalyticsMgr.trackServiceEvent(
                success,
                data.track,
                data.artist,
                if (!data.serviceName.isNullOrEmpty()) data.serviceName else "Unknown Service Name"
            )
        }
    }

    /**
     * Returns null unless both the identity and the time are stored. Locking prefs keeps this read
     * from interleaving with saveLastSong's two-key write.
     */
    private fun getLastSong(serviceName: String?): Pair<String, Long>? {
        synchronized(prefs) {
            val songKey = buildSongKey(serviceName)
            val timeKey = buildTimeKey(serviceName)

            val lastSong = prefs.getString(songKey, null)
            val lastTime = prefs.getLong(timeKey, -1)

            // Stored times come from currentTimeMillis, so -1 marks a missing time key.
            return if (!lastSong.isNullOrEmpty() && lastTime != -1L) lastSong to lastTime else null
        }
    }

    /**
     * Overwrites the service's pair with this report and the current wall-clock time. It runs
     * before the search starts, so listeners of older searches for that service find themselves
     * outdated.
     */
    private fun saveLastSong(data: OtherPlayerData) {
        synchronized(prefs) {
            val songKey = buildSongKey(data.serviceName)
            val songValue = buildSongIdentity(data)
            val timeKey = buildTimeKey(data.serviceName)
            val timeValue = System.currentTimeMillis()

            prefs.edit()
                .putString(songKey, songValue)
                .putLong(timeKey, timeValue)
                .apply()
        }
    }

    /**
     * Example: saved at time T, a check at T+599999 ms with the same identity gives true; at
     * T+600000 ms the difference is not below the limit, so false. Wall-clock time is used, so a
     * clock change shifts this window.
     */
    private fun isSameAsLastSong(data: OtherPlayerData): Boolean {
        val last = getLastSong(data.serviceName) ?: return false
        // Same song only counts while its notification could still be showing (10 minute timeout).
        return last.first == buildSongIdentity(data) && System.currentTimeMillis() - last.second < 10*60*1000
    }

    private fun showNotification(
        lyricsMedia: LyricsMedia,
        declared: Boolean = true,
        source: OtherPlayerLyricsNotification.OtherPlayerSource
    ) {
        OtherPlayerLyricsNotification.updateNotification(appContext, lyricsMedia, declared, source)
    }

    /**
     * The repeat check must run before saveLastSong, because after the save every report would
     * look like a repeat. Example: the same artist and track from one service twice within 10
     * minutes starts one search. A different track in between replaces the stored identity, and
     * the earlier search's result is then only logged as outdated.
     */
    @Synchronized
    fun handleOtherPlayerSong(data: OtherPlayerData, otherPlayerSource: OtherPlayerLyricsNotification.OtherPlayerSource) {
        if (!hasRebootGracePassed()) {
            logMessage("Skipped: not enough time since since reboot")
            return
        }

        if (data.track.isNullOrEmpty()) {
            logMessage("package: ${data.packageName}: Skipped: the song track has incomplete data")
            return
        }

        // The artist may be null here; only the track is required.
        val lyricsMedia = LyricsMedia(data.track, data.artist, data.packageName)
        logMessage("${data.packageName}: ${data.action}  -  ${lyricsMedia.getSearchableId()}")

        if (isSameAsLastSong(data)) {
            logMessage("${data.packageName}: Skipped: song is the same as the last one")
            return
        }
        saveLastSong(data)
        songSearcher.searchSong(lyricsMedia, appContext, createSearchListener(data, lyricsMedia, otherPlayerSource))
        CrashlyticsHelper.log(Log.INFO, "Other players song handled", lyricsMedia.toString())
        logMessage("Song being handled")
    }

    /**
     * Each message goes both to Stopwatch.i and to the debug log.
     */
    private fun logMessage(message: String) {
        Stopwatch.i(LOG_TAG, message)
        Log.d(LOG_TAG, message)
    }

    fun scheduleAlarm() {
        // Cancelling first replaces any pending timeout, so repeated calls leave one alarm, 10
        // minutes after the latest call.
        alarmManager.cancel(alarmIntent)

        val in10Minutes = SystemClock.elapsedRealtime() + 10*60*1000

        // ELAPSED_REALTIME counts from boot including sleep but does not wake the device, so
        // delivery can be delayed while it sleeps.
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME,
            in10Minutes,
            alarmIntent
        )
    }

    // 1 minute grace period after reboot
    private fun hasRebootGracePassed(): Boolean =
        SystemClock.elapsedRealtime() > 1*60*1000

    private fun createAlarmPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, NotificationTimeoutReceiver::class.java).apply {
            putExtra("notificationId", 9102)
        }
        // FLAG_CANCEL_CURRENT cancels any existing matching broadcast PendingIntent before
        // creating this one; FLAG_IMMUTABLE stops senders changing its extras.
        return PendingIntent.getBroadcast(context, 0, intent, getPendingIntentFlags())
    }

    private fun getPendingIntentFlags(): Int {
        return PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}

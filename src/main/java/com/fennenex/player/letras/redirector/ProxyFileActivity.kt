/*
 * Opens a media file handed over by another app and starts playing it. The intent is handled once
 * the player service is available, and again for each new intent delivered to the running
 * activity. A non-file intent, or a file that yields no song, finishes the activity. If the media
 * permission is missing, it is requested first: the file is opened again once the permission is
 * granted, and the activity finishes on denial.
 */
package com.fennenex.player.letras.redirector

import android.content.Intent
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.LyricsSourceAction
import com.fennenex.player.letras.backend.models.media.Media
import unnamed.AnalyticsPage
import unnamed.FileIntentHelper
import unnamed.PermissionHelper
import unnamed.PlayerLoadTask
import unnamed.PlayerStarter

class ProxyFileActivity : LetrasBaseActivity() {

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that processIntent, which reads intent, works on the new
        // one rather than the one that first started the activity.
        setIntent(intent)
        processIntent()
    }

    override fun onPlayerServiceAvailable(playerService: PlayerService) {
        super.onPlayerServiceAvailable(playerService)
        // There is no onCreate override here, so this is where the intent from a fresh launch is
        // first processed.
        processIntent()
    }

    private fun processIntent() {
        val fileIntent = intent
        val isFileIntent = FileIntentHelper.isFileIntent(fileIntent)
        if (isFileIntent) {
            openFile(fileIntent)
        } else {
            finish()
        }
    }

    private fun openFile(fileIntent: Intent) {
        // Clears the action on the activity's own intent object, so any later read of intent sees
        // it without an action.
        fileIntent.action = null

        val permissions = requiredPermissions
        if (!PermissionHelper.hasPermissions(this, permissions)) {
            // The listener stays registered until it is removed in onRequestPermissionsResult.
            // isFulfilled re-enters openFile with the permission now held, so that call skips the
            // request and goes straight to loading the song.
            PermissionHelper.requestPermissions(this, permissions, object : PermissionHelper.PermissionListenerAdapter() {

                // Results count only while the activity is alive and a required permission is
                // still missing.
                override fun isActive(): Boolean {
                    return !isFinishing && !PermissionHelper.hasPermissions(this@ProxyFileActivity, requiredPermissions)
                }

                override fun isFulfilled(permissions: List<String>): Boolean {
                    val success = PermissionHelper.hasPermissions(this@ProxyFileActivity, requiredPermissions)
                    if (success) {
                        openFile(fileIntent)
                    }
                    return success
                }

                override fun onRequestPermissionsResult(
                        requestCode: Int,
                        permissions: Array<String>,
                        grantResults: IntArray,
                ) {
                    // The permission is still missing after the user answered, so the listener is
                    // removed before finishing and gets no further callbacks.
                    if (!PermissionHelper.hasPermissions(this@ProxyFileActivity, requiredPermissions)) {
                        PermissionHelper.removeListener(this)
                        finish()
                    }
                }
            })
        } else {
            val song = FileIntentHelper.loadSong(this, fileIntent)
            if (song != null) {
                // Picks the analytics action from where the song came from: a local file, a
                // content-provider stream, or anything else as an external song.
                val action = when (song.source) {
                    Media.Source.LOCAL -> LyricsSourceAction.FILE_EXPLORER
                    Media.Source.LOCAL_STREAM -> LyricsSourceAction.CONTENT_PROVIDER
                    else -> LyricsSourceAction.EXTERNAL_SONG
                }
                // Starts playback at once without opening the lyrics screen; the activity is not
                // finished in this branch.
                PlayerStarter.start(this, PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
                        .setPersist(true)
                        .setOpenLyricsActivity(false)
                        .setAutoPlay(true)
                        .setSourceAction(action)
                        .build(this))
            } else {
                finish()
            }
        }
    }

    companion object {
        /**
         * A single array shared by every permission check and request in this class, holding only
         * the media permission.
         */
        private val requiredPermissions = arrayOf(PermissionHelper.mediaPermission)
    }
}

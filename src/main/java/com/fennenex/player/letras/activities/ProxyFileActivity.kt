/*
 * Opens a song carried by an incoming intent, first asking for external storage write permission
 * if it is missing. Handling starts when the player service is ready, and again on each new
 * intent, which replaces the stored one first. Intents that are not song intents, or whose song
 * cannot be resolved, just close the activity. A resolved song is opened with autoplay on, shuffle
 * off and the queue replaced.
 */
package com.fennenex.player.letras.Activities

import android.Manifest
import android.content.Intent
import com.fennenex.player.letras.Services.PlayerService
import unnamed.Analytics
import unnamed.IntentSongs
import unnamed.PermissionHelper
import unnamed.SongLocation
import unnamed.SongOpenRequest
import unnamed.SongOpener

class ProxyFileActivity : LetrasBaseActivity() {

    override fun onPlayerServiceReady(service: PlayerService) {
        super.onPlayerServiceReady(service)
        handleCurrentIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored first because handleCurrentIntent reads getIntent(), not this parameter.
        setIntent(intent)
        handleCurrentIntent()
    }

    private fun handleCurrentIntent() {
        val intent = getIntent()
        if (IntentSongs.isSongIntent(intent)) {
            handleIntent(intent)
        } else {
            finish()
        }
    }

    private fun handleIntent(intent: Intent) {
        // Clears the action on the activity's current intent object before the permission check;
        // the retry in onRationale reuses this same object.
        intent.action = null
        if (!PermissionHelper.hasPermissions(this, PERMISSIONS)) {
            PermissionHelper.requestPermissions(this, PERMISSIONS, REQUEST_CODE, object : PermissionHelper.Callback {
                override fun shouldContinue(): Boolean {
                    // Keeps the request going only while the activity is alive and the permission
                    // is still missing.
                    return !isFinishing && !PermissionHelper.hasPermissions(this@ProxyFileActivity, PERMISSIONS)
                }

                override fun onRationale(permissions: MutableList<String>): Boolean {
                    val hasPermission = PermissionHelper.hasPermissions(this@ProxyFileActivity, PERMISSIONS)
                    if (hasPermission) {
                        // Permission is already granted here, so this retries with the same
                        // intent, which now passes the check above.
                        handleIntent(intent)
                    }
                    return hasPermission
                }

                override fun onResult(requestCode: Int, permissions: Array<out String>, results: IntArray) {
                    val hasPermission = PermissionHelper.hasPermissions(this@ProxyFileActivity, PERMISSIONS)
                    // On denial, shows a settings prompt and then closes the activity.
                    if (!hasPermission) {
                        // Receives the activity, not this callback
                        PermissionHelper.showSettingsPrompt(this@ProxyFileActivity)
                        finish()
                    }
                }
            })
            return
        }
        val song = IntentSongs.getSong(this, intent)
        if (song != null) {
            // Example: a LOCAL song is tagged FILE_EXPLORER, a LOCAL_STREAM song CONTENT_PROVIDER,
            // and any other type EXTERNAL_SONG.
            val entryPoint = when (song.locationType) {
                SongLocation.Type.LOCAL -> Analytics.Source.FILE_EXPLORER
                SongLocation.Type.LOCAL_STREAM -> Analytics.Source.CONTENT_PROVIDER
                else -> Analytics.Source.EXTERNAL_SONG
            }
            val source = SongOpenRequest.Builder.Source.SongSource(song)
            val builder = SongOpenRequest.Builder(source)
            builder.setAutoPlay(true)
            builder.setShuffle(false)
            builder.setReplaceQueue(true)
            builder.setAnalyticsSource(entryPoint)
            // The request is built against this activity and handed to SongOpener; the activity is
            // not finished on this path.
            val songOpenRequest = builder.build(this)
            SongOpener.open(this, songOpenRequest)
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Request code sent with the storage permission request.
         */
        private val REQUEST_CODE = 6541
        private val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
